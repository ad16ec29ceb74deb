/*
 * Carries one read-only BigDecimal payment, null until assigned.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class OrderEditDto {
    private BigDecimal payment;

    public BigDecimal getPayment() {
        return payment;
    }
}
