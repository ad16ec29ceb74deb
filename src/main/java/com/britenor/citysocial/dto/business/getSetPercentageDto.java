/*
 * Holds a list of entries, each with a minMoney and maxMoney bound and two commission percents,
 * all as BigDecimal.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class getSetPercentageDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Nothing here checks that minMoney stays at or below maxMoney, and any of the four
         * amounts may be null.
         */
        private BigDecimal minMoney;
        private BigDecimal maxMoney;
        private BigDecimal oneCommissionPercent;
        private BigDecimal secondCommissionPercent;

        public BigDecimal getMinMoney() {
            return minMoney;
        }

        public BigDecimal getMaxMoney() {
            return maxMoney;
        }

        public BigDecimal getOneCommissionPercent() {
            return oneCommissionPercent;
        }

        public BigDecimal getSecondCommissionPercent() {
            return secondCommissionPercent;
        }
    }
}
