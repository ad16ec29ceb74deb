/*
 * Basic profile of one clerk account: an id, the account name, a nickname and a mobile number,
 * with accessors only.
 */
package com.britenor.citysocial.dto.oneclerk;

public class OneClerkInfoDto {
    /**
     * Boxed Long, so it may be null, unlike the primitive long ids in the other DTOs of this
     * package.
     */
    private Long id;
    private String userAccount;
    private String nickname;
    private String mobile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
