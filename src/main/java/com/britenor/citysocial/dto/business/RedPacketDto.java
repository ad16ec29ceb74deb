/*
 * Describes a red packet by its deduct money, shop name, usable start and end times, and a url.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class RedPacketDto {
    private BigDecimal deductMoney;
    private String shopName;
    /**
     * The window bounds are primitive longs, so an absent value reads as 0 rather than null.
     */
    private long canuseStartTime;
    private long canuseEndTime;
    private String url;

    public BigDecimal getDeductMoney() {
        return deductMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public long getCanuseStartTime() {
        return canuseStartTime;
    }

    public long getCanuseEndTime() {
        return canuseEndTime;
    }

    public String getUrl() {
        return url;
    }
}
