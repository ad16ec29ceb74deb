/*
 * Wraps a single UserInfoBean holding four strings; the outer object adds nothing but the
 * reference, so getUserInfo returns null until setUserInfo is called.
 */
package com.britenor.citysocial.dto.consumer;

public class ByTimeNormalUserDetailDto {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * All four fields are strings with plain accessors; userMobile and address are stored as
     * given, with no format check.
     */
    public static class UserInfoBean {
        private String userName;
        private String userPic;
        private String userMobile;
        private String address;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
