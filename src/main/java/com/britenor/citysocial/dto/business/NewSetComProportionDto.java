/*
 * Collects a min and max money bound and two BigDecimal commission percentages through setters
 * only. With no getters, the fields can be read only by reflection or from within the class, and
 * the setters store values as given without comparing min and max.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class NewSetComProportionDto {
    private BigDecimal minMoney;
    private BigDecimal maxMoney;
    private BigDecimal oneCommissionPercent;
    private BigDecimal secondCommissionPercent;

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    public void setMaxMoney(BigDecimal maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setOneCommissionPercent(BigDecimal oneCommissionPercent) {
        this.oneCommissionPercent = oneCommissionPercent;
    }

    public void setSecondCommissionPercent(BigDecimal secondCommissionPercent) {
        this.secondCommissionPercent = secondCommissionPercent;
    }
}
