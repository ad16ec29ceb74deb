/*
 * Gives each withdrawal audit state a display name. The constants are declared in server code
 * order, so ordinals 0, 1 and 2 line up with those codes.
 */
package com.britenor.citysocial.enums;

/**
 * 提现审核状态（服务端 auditStatus：0 待审核，1 审核通过，2 审核不通过）
 */
public enum AuditStatusEnum {
    PENDING_AUDIT("待审核"),
    AUDIT_THROUGH("审核通过"),
    AUDIT_DISAPPROVED("审核不通过");

    private String auditStatusName;

    AuditStatusEnum(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }
}
