/*
 * Wraps a list of per-entry summary rows. Next to the count and the overall totals, each row
 * breaks the total down by payment channel, with every amount held as a string.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class PrintFormNormalDto {
    /**
     * Left null when not assigned, since the class has no initializer or setter, so an empty list
     * and a missing list are different cases for callers.
     */
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private long createdTime;
        private String totalPrice;
        /**
         * The four channel totals (aliPayTotalPrice, weixinPayTotalPrice, unionpayTotalPrice,
         * cashTotalPrice) sit beside totalPrice, but nothing here checks that they add up to it.
         */
        private String aliPayTotalPrice;
        private String weixinPayTotalPrice;
        private String unionpayTotalPrice;
        private String cashTotalPrice;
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

        public String getAliPayTotalPrice() {
            return aliPayTotalPrice;
        }

        public String getWeixinPayTotalPrice() {
            return weixinPayTotalPrice;
        }

        public String getUnionpayTotalPrice() {
            return unionpayTotalPrice;
        }

        public String getCashTotalPrice() {
            return cashTotalPrice;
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
