/*
 * Holds one wallet ledger entry: a direction code, amount text, a description string and a
 * creation time. It implements Serializable so an entry can go through Java serialization as one
 * object.
 */
package com.britenor.citysocial.dto;

import java.io.Serializable;

/**
 * 钱包收支记录。opType 0 收入，1 支出。
 */
public class PaymentDto implements Serializable {
    private int opType;
    private String amount;
    private String bizInfo;
    /**
     * createTime is a long, unlike the string times in OrderDto, and reads 0 when absent.
     */
    private long createTime;

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
