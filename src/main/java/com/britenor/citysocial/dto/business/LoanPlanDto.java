/*
 * Pairs a BigDecimal principal with an expireTime kept as a string rather than a date or number.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class LoanPlanDto {
    private String expireTime;
    private BigDecimal principal;

    public String getExpireTime() {
        return expireTime;
    }

    public BigDecimal getPrincipal() {
        return principal;
    }
}
