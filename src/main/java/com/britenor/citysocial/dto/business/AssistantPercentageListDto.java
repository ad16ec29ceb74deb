/*
 * Holds a list of rows, each with bn, a creation time as a long, four BigDecimal amounts and a pay
 * type code. Amounts stay exact and are null when absent. No relation between the amounts is
 * computed here; for example, payment is not derived from totalFee and adjustFee.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class AssistantPercentageListDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String bn;
        private long createdTime;
        private BigDecimal totalFee;
        private BigDecimal adjustFee;
        private BigDecimal payment;
        private BigDecimal twoAssetsPrice;
        /**
         * payType is a primitive int and reads 0 when absent.
         */
        private int payType;

        public String getBn() {
            return bn;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public BigDecimal getAdjustFee() {
            return adjustFee;
        }

        public BigDecimal getPayment() {
            return payment;
        }

        public BigDecimal getTwoAssetsPrice() {
            return twoAssetsPrice;
        }

        public int getPayType() {
            return payType;
        }
    }
}
