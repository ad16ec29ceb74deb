/*
 * Holds one participation row (avatar, nickname, a count and a creation date string) as plain
 * mutable fields.
 */
package com.britenor.citysocial.dto.consumer;

public class PanicRecordDto {
    private String avatar;
    private String nickname;
    private int count;
    /**
     * Text, not a parsed date, so sorting by it follows string order.
     */
    private String createDate;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
