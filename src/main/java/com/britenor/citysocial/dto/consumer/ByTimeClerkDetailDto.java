/*
 * Wraps one UserInfoBean that holds a user's identity fields and a set of paired counters. The
 * outer class only stores and returns that single reference, which is null until setUserInfo is
 * called. The bean does no arithmetic, so figures such as a count divided by its total must be
 * computed by callers.
 */
package com.britenor.citysocial.dto.consumer;

import java.io.Serializable;

public class ByTimeClerkDetailDto {

    /**
     * The same reference goes in and comes out with no copy made, so edits made through
     * getUserInfo affect this object.
     */
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This bean implements Serializable while the wrapping class does not. Its int fields read 0
     * and its String fields read null when never set.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * Each xxxCount field has a matching xxxCountTotal, for complete, efficiency, industry,
         * level, sales and task. Nothing enforces count <= total, so completeCount 7 with
         * completeCountTotal 5 is stored as is. A total of 0 would make a caller's integer ratio
         * throw ArithmeticException.
         */
        private int completeCount;
        private int completeCountTotal;
        private int efficiencyCount;
        private int efficiencyCountTotal;
        /**
         * grade and shopSart are Strings rather than ints, so no numeric range is implied or
         * checked for them.
         */
        private String grade;
        private int industryCount;
        private int industryCountTotal;
        private int levelCount;
        private int levelCountTotal;
        private int salesCount;
        private int salesCountTotal;
        private String shopSart;
        private int taskCount;
        private int taskCountTotal;
        /**
         * userId is an int here, while several other types in this package hold their ids as long,
         * so passing an id between them may need a narrowing cast.
         */
        private int userId;
        private String userMobile;
        private String userName;
        private String userPic;

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getCompleteCountTotal() {
            return completeCountTotal;
        }

        public void setCompleteCountTotal(int completeCountTotal) {
            this.completeCountTotal = completeCountTotal;
        }

        public int getEfficiencyCount() {
            return efficiencyCount;
        }

        public void setEfficiencyCount(int efficiencyCount) {
            this.efficiencyCount = efficiencyCount;
        }

        public int getEfficiencyCountTotal() {
            return efficiencyCountTotal;
        }

        public void setEfficiencyCountTotal(int efficiencyCountTotal) {
            this.efficiencyCountTotal = efficiencyCountTotal;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getIndustryCount() {
            return industryCount;
        }

        public void setIndustryCount(int industryCount) {
            this.industryCount = industryCount;
        }

        public int getIndustryCountTotal() {
            return industryCountTotal;
        }

        public void setIndustryCountTotal(int industryCountTotal) {
            this.industryCountTotal = industryCountTotal;
        }

        public int getLevelCount() {
            return levelCount;
        }

        public void setLevelCount(int levelCount) {
            this.levelCount = levelCount;
        }

        public int getLevelCountTotal() {
            return levelCountTotal;
        }

        public void setLevelCountTotal(int levelCountTotal) {
            this.levelCountTotal = levelCountTotal;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public int getSalesCountTotal() {
            return salesCountTotal;
        }

        public void setSalesCountTotal(int salesCountTotal) {
            this.salesCountTotal = salesCountTotal;
        }

        public String getShopSart() {
            return shopSart;
        }

        public void setShopSart(String shopSart) {
            this.shopSart = shopSart;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getTaskCountTotal() {
            return taskCountTotal;
        }

        public void setTaskCountTotal(int taskCountTotal) {
            this.taskCountTotal = taskCountTotal;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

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
    }
}
