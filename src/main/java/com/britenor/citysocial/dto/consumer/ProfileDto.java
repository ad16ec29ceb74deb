/*
 * Holds a user profile (area id and area text, nickname, a long birthday, an int sex code and an
 * avatar) as plain mutable fields.
 */
package com.britenor.citysocial.dto.consumer;

public class ProfileDto {
    /**
     * areaId and area are set separately, and nothing here keeps the text in step with the id.
     */
    private long areaId;
    private String area;
    private String nickname;
    /**
     * A raw long with no unit fixed here, and 0 is also what an unset field reads as.
     */
    private long birthday;
    private int sex;
    private String avatar;

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
