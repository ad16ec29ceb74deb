/*
 * Turns a stored withdrawal account into the icon, title and number shown in a list. The three
 * display getters branch on accountType. The icon and title share findBank, which scans every
 * GHTBankCodeType constant. For type 1 it matches cardType against the constant's code as text;
 * for any other type it matches cardType against the constant's alias. When accountDesc or
 * cardType is null, each getter uses its fallback.
 */
package com.britenor.citysocial.dto;

import com.britenor.citysocial.R;
import com.britenor.citysocial.enums.GHTBankCodeType;

/**
 * 提现账户。accountDesc 是添加账户时上传的账户内容（AccountDescEntity 的 JSON）。
 * getImageResource、getAccountTitle、getAccountContent 按账户类型（0 支付宝、1 银行卡、2 财付通、3 对公账号）
 * 从 accountDesc 得出列表里显示的图标、标题和账号。
 */
public class AccountDto {
    private Long accountId;
    private int accountType;
    private AccountDescEntity accountDesc;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public AccountDescEntity getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(AccountDescEntity accountDesc) {
        this.accountDesc = accountDesc;
    }

    /**
     * 银行卡按 cardType 里的银行代码取银行图标，对公账号按 cardType 里的银行名称取；找不到时用通用银行卡图标。
     */
    public int getImageResource() {
        // Types 0 and 2 get fixed icons without reading accountDesc. Every other value, unknown
        // ones included, goes through findBank and falls back to the generic bank icon.
        switch (accountType) {
            case 0:
                return R.drawable.account_alipay;
            case 2:
                return R.drawable.account_tenpay;
            default:
                GHTBankCodeType bank = findBank();
                return bank == null ? R.drawable.account_bank : bank.getRes();
        }
    }

    public String getAccountTitle() {
        switch (accountType) {
            case 0:
                return "支付宝";
            case 2:
                return "财付通";
            case 1:
                // A matched bank card shows the constant's alias. For example, a cardType of "12"
                // shows as a bank name rather than the digits.
                GHTBankCodeType bank = findBank();
                return bank == null ? "银行卡" : bank.getAlias();
            default:
                // Type 3 and any unlisted type show cardType verbatim, which is the same text
                // findBank compares with aliases.
                return accountDesc == null || accountDesc.getCardType() == null ? "对公账号" : accountDesc.getCardType();
        }
    }

    public String getAccountContent() {
        if (accountDesc == null) {
            return "";
        }
        // The account field is used only for types 0 and 2. Every other type shows cardNo, and
        // either field may be null even when accountDesc is set.
        return accountType == 0 || accountType == 2 ? accountDesc.getAccount() : accountDesc.getCardNo();
    }

    /**
     * The scan runs in enum declaration order and the first match wins, so duplicate codes or
     * aliases resolve to the earlier constant. It returns null when nothing matches.
     */
    private GHTBankCodeType findBank() {
        if (accountDesc == null || accountDesc.getCardType() == null) {
            return null;
        }
        for (GHTBankCodeType type : GHTBankCodeType.values()) {
            if (accountType == 1 ? String.valueOf(type.getCode()).equals(accountDesc.getCardType())
                    : type.getAlias().equals(accountDesc.getCardType())) {
                return type;
            }
        }
        return null;
    }

    /**
     * The outer class reads only account, cardNo and cardType from this description.
     */
    public static class AccountDescEntity {
        private String account;
        private String name;
        private String cardNo;
        private String cardType;
        private String license;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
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

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }
    }
}
