/*
 * Holds couponValue as a read-only string rather than a number, so any arithmetic needs it parsed
 * first.
 */
package com.britenor.citysocial.dto.business;

public class CouponMoneyDto {
    private String couponValue;

    public String getCouponValue() {
        return couponValue;
    }
}
