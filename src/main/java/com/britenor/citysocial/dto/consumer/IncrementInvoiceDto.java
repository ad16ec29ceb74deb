/*
 * Holds six string fields with plain accessors; none is validated or trimmed, so empty or
 * malformed values pass through as set.
 */
package com.britenor.citysocial.dto.consumer;

/**
 * 增值税发票信息，以 JSON 交回确认订单页。bank 是开户行代码。
 */
public class IncrementInvoiceDto {
    private String unitName;
    private String code;
    private String address;
    /**
     * phone is a string, so separators and a leading zero are kept as typed.
     */
    private String phone;
    private String bank;
    /**
     * account is a string, so leading zeros are kept; "0012" stays "0012", where a numeric type
     * would make it 12.
     */
    private String account;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
