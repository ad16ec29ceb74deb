/*
 * Holds one earnings row (amount, business info, shop name and creation time) as text fields with
 * plain accessors.
 */
package com.britenor.citysocial.dto.consumer;

public class ProfitListDto {
    /**
     * Text, so totals need parsing, for example BigDecimal "1.20" plus "3.05" gives 4.25.
     */
    private String amount;
    private String bizInfo;
    private String shopName;
    private String createTime;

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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
