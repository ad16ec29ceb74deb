/*
 * Holds one comment's avatar, nickname, content, a long createdTime and an array of ratePic
 * strings, all with plain accessors.
 */
package com.britenor.citysocial.dto.consumer;

public class CommentDto {
    private String avatar;
    private String nickname;
    private String content;
    /**
     * createdTime is a bare long with no unit fixed here, and it reads 0 when unset.
     */
    private long createdTime;
    /**
     * The array is stored and returned by reference, so writing into the array a getter returns
     * changes this object too; it is null until set.
     */
    private String[] ratePic;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String[] getRatePic() {
        return ratePic;
    }

    public void setRatePic(String[] ratePic) {
        this.ratePic = ratePic;
    }
}
