/*
 * Pairs each repayment status with a numeric code and a display label; codes step by tens per
 * stage, with 10/11 and 20/21 as the two outcomes of one stage.
 */
package com.britenor.citysocial.enums;

/**
 * 白条状态
 */
public enum RepaymentEnum {
    NEW(0, "申请中"),
    APPROVAL(10, "待确认"),
    REFUSE(11, "已拒绝"),
    CONFIRM(20, "确认贷款"),
    CANCEL(21, "取消贷款"),
    LOANED(30, "使用中"),
    COMPLETE(40, "已还完");

    private Integer statusCode;
    private String status;

    RepaymentEnum(Integer statusCode, String status) {
        this.statusCode = statusCode;
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }
}
