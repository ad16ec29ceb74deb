/*
 * Holds one coupon offer as a plain bean: a usable time window, the coupon's id and name,
 * deduction and limit amounts, a taken flag and the shop name, with no validation.
 */
package com.britenor.citysocial.dto.consumer;

public class CouponDto {

    private long canuseEndTime;
    private long canuseStartTime;
    private long couponId;
    private String couponName;
    /**
     * deductMoney and limitMoney are Strings here, whereas BriberyMoneyDto keeps deductMoney as a
     * double, so moving values between the two needs conversion.
     */
    private String deductMoney;
    /**
     * isTaked is an int rather than a boolean, so it can hold any value, not only 0 or 1.
     */
    private int isTaked;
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

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public int getIsTaked() {
        return isTaked;
    }

    public void setIsTaked(int isTaked) {
        this.isTaked = isTaked;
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
