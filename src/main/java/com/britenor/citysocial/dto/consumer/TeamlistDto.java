/*
 * Describes one team member entry (apply time, avatar, nickname, user id and an amount) as a plain
 * bean without checks.
 */
package com.britenor.citysocial.dto.consumer;

import java.math.BigDecimal;

public class TeamlistDto {
    private long applyTime;
    private String avatar;
    /**
     * moeny is a BigDecimal, so it keeps decimal amounts exactly, unlike a double. It is null
     * until set, and its spelling is part of its getter and setter names.
     */
    private BigDecimal moeny;
    private String nickname;
    private int uesrId;

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BigDecimal getMoeny() {
        return moeny;
    }

    public void setMoeny(BigDecimal moeny) {
        this.moeny = moeny;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUesrId() {
        return uesrId;
    }

    public void setUesrId(int uesrId) {
        this.uesrId = uesrId;
    }
}
