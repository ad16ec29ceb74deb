/*
 * Holds one loan record read-only: contract and template ids, applied and granted amounts, an
 * account description, repayment and total repayment, interest, a cycle string, creation time, an
 * int status and its alias text.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class LoanDto {
    private long contractId;
    private int tmplId;
    private BigDecimal applyAmount;
    private BigDecimal amount;
    private String accountDesc;
    /**
     * repayment, totalRepayment and interest are stored as given; nothing here derives one from
     * another, so check them together when any of them changes.
     */
    private BigDecimal repayment;
    private BigDecimal totalRepayment;
    private BigDecimal interest;
    private String cycle;
    private long createDate;
    private int status;
    private String statusAlias;

    public long getContractId() {
        return contractId;
    }

    public int getTmplId() {
        return tmplId;
    }

    public BigDecimal getApplyAmount() {
        return applyAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public BigDecimal getRepayment() {
        return repayment;
    }

    public BigDecimal getTotalRepayment() {
        return totalRepayment;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public String getCycle() {
        return cycle;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusAlias() {
        return statusAlias;
    }
}
