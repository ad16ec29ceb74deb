/*
 * Holds one hongbao record as a plain bean: a usable time window, a deduction amount, a limit and
 * a shop name, all set and read through accessors without checks.
 */
package com.britenor.citysocial.dto.consumer;

public class BriberyMoneyDto {
    /**
     * The start and end times are raw longs. Nothing here states their unit or checks that
     * canuseStartTime is not after canuseEndTime.
     */
    private long canuseEndTime;
    private long canuseStartTime;
    /**
     * deductMoney is a double while limitMoney is a String, so comparing the two needs the caller
     * to parse limitMoney first.
     */
    private double deductMoney;
    private long hongbaoId;
    private String hongbaoName;
    private String limitMoney;
    private String shopName;

    public long getCanuseEndTime() {
        return canuseEndTime;
    }

    public void setCanuseEndTime(long canuseEndTime) {
        this.canuseEndTime = canuseEndTime;
    }

    public long getCanuseStartTime() {
        return canuseStartTime;
    }

    public void setCanuseStartTime(long canuseStartTime) {
        this.canuseStartTime = canuseStartTime;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public long getHongbaoId() {
        return hongbaoId;
    }

    public void setHongbaoId(long hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public String getHongbaoName() {
        return hongbaoName;
    }

    public void setHongbaoName(String hongbaoName) {
        this.hongbaoName = hongbaoName;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
