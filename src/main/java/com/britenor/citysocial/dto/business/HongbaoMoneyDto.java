/*
 * Holds hongbaoValue as a read-only string, so arithmetic needs it parsed first.
 */
package com.britenor.citysocial.dto.business;

public class HongbaoMoneyDto {
    private String hongbaoValue;

    public String getHongbaoValue() {
        return hongbaoValue;
    }
}
