/*
 * Wraps a list of per-entry summary rows, each with a creation time, an item count and several
 * price totals carried as strings.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class PrintFormFightpurseDto {
    /**
     * Stays null until something outside this class assigns it, since no setter or initializer
     * exists here, so callers should check it before iterating.
     */
    private List<GoListBean> goList;

    public List<GoListBean> getGoList() {
        return goList;
    }

    public static class GoListBean {
        private long createdTime;
        /**
         * The totals are strings, so any arithmetic or comparison needs parsing by the caller.
         */
        private String totalPrice;
        private String discountFeeTotalPrice;
        private int numTotal;
        private String exchangeCostTotalPrice;
        private String paymentTotalPrice;

        public long getCreatedTime() {
            return createdTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getDiscountFeeTotalPrice() {
            return discountFeeTotalPrice;
        }

        public int getNumTotal() {
            return numTotal;
        }

        public String getExchangeCostTotalPrice() {
            return exchangeCostTotalPrice;
        }

        public String getPaymentTotalPrice() {
            return paymentTotalPrice;
        }
    }
}
