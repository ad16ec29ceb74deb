/*
 * Holds one int status with accessors; an unset status reads as 0, the same as a refusal.
 */
package com.britenor.citysocial.dto.oneclerk;

/**
 * 提现资格：0 拒绝，1 可提现，2 需先实名验证，3 审核中。
 */
public class JudgeStatusDto {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
