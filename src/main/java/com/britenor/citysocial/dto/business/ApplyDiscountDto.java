/*
 * Holds one record's string bn, creation time, item count and three money amounts (discount,
 * payment and total), with plain getters and setters. The amounts use BigDecimal for exact decimal
 * values. The class does no arithmetic between them, so any relation among total, discount and
 * payment depends on whoever fills it.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class ApplyDiscountDto {
    private String bn;
    private long createdTime;
    /**
     * The BigDecimal fields are null until set, unlike the primitive fields, which default to 0.
     */
    private BigDecimal discountFee;
    private int itemnum;
    private BigDecimal payment;
    private BigDecimal totalFee;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public BigDecimal getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(BigDecimal discountFee) {
        this.discountFee = discountFee;
    }

    public int getItemnum() {
        return itemnum;
    }

    public void setItemnum(int itemnum) {
        this.itemnum = itemnum;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public void setPayment(BigDecimal payment) {
        this.payment = payment;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }
}
