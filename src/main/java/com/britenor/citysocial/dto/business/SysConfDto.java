/*
 * Carries a tel string, a charge rate and a maximum charge money.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class SysConfDto {
    private String tel;
    /**
     * The chargeRate field is a double and maxChargeMoney is a BigDecimal, so combining them needs
     * a conversion.
     */
    private double chargeRate;
    private BigDecimal maxChargeMoney;

    public String getTel() {
        return tel;
    }

    public double getChargeRate() {
        return chargeRate;
    }

    public BigDecimal getMaxChargeMoney() {
        return maxChargeMoney;
    }
}
