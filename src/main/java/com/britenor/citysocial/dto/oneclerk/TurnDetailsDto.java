/*
 * Details of one withdrawal: the amount, the account holder's name, the card number and the audit
 * outcome with its time.
 */
package com.britenor.citysocial.dto.oneclerk;

public class TurnDetailsDto {
    /**
     * The amount is text, not the BigDecimal used in FinancialDetailsDto, so any sums need parsing
     * first.
     */
    private String amount;
    private String name;
    private String cardNo;
    /**
     * AuditStatusEnum declares its constants in the same 0, 1, 2 order as this code, but nothing
     * maps between them here.
     */
    private int auditStatus;
    private long auditTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }
}
