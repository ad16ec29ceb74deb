/*
 * Describes one repayment entry by id, with an amount, payment, interest, expire time and cycle.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class RecentLoanDto {
    private long repaymentId;
    /**
     * The amount is a String while payment and interest are BigDecimal, so mixing them in
     * arithmetic needs a conversion first.
     */
    private String amount;
    private BigDecimal payment;
    private BigDecimal interest;
    private String expireTime;
    private String cycle;

    public long getRepaymentId() {
        return repaymentId;
    }

    public String getAmount() {
        return amount;
    }

    public BigDecimal getPayment() {
        return payment;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getCycle() {
        return cycle;
    }
}
