/*
 * Holds one withdrawal account as an id, a bank code string and a card number, with accessors
 * only.
 */
package com.britenor.citysocial.dto.oneclerk;

/**
 * 一级店员的提现账户。cardType 是银行代码（GHTBankCodeType.getCode 的字符串）。
 */
public class AccountOneDto {
    private long id;
    private String cardType;
    /**
     * Kept as a String, so a long card number cannot overflow and leading zeros are kept.
     */
    private String cardNo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
