/*
 * Combines a summary of one user's money (AssetsUser) with the list of that user's orders
 * (OrderList) in a single response object. Both are static nested classes, so each can be created
 * and filled on its own. Amounts are BigDecimal for exact decimals, but the commission percent is
 * a double. There are no checks or derived values: every field is just stored and returned.
 */
package com.britenor.citysocial.dto.oneclerk;

import java.math.BigDecimal;
import java.util.List;

public class FinancialDetailsDto {
    /**
     * Null until set; the getter returns the stored object itself, so edits to it change this DTO.
     */
    private AssetsUser assetsUser;
    /**
     * Same rule as assetsUser: null until set, and the list is shared rather than copied.
     */
    private List<OrderList> orderList;

    public AssetsUser getAssetsUser() {
        return assetsUser;
    }

    public void setAssetsUser(AssetsUser assetsUser) {
        this.assetsUser = assetsUser;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }

    public static class AssetsUser {
        private String avatar;
        private String nickname;
        private String mobile;
        /**
         * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal; compareTo returns
         * 0 for them.
         */
        private BigDecimal totalPrice;
        private BigDecimal canPrice;
        private BigDecimal discountMax;
        /**
         * discountMax and discountQouta are stored side by side; nothing here checks one against
         * the other.
         */
        private BigDecimal discountQouta;
        private int levelTwoNum;
        /**
         * A double, unlike the BigDecimal amounts, so combining it with them means converting it;
         * new BigDecimal(0.1) keeps the binary error of 0.1, while BigDecimal.valueOf(0.1) gives
         * exactly 0.1.
         */
        private double secondCommissionPercent;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            this.totalPrice = totalPrice;
        }

        public BigDecimal getCanPrice() {
            return canPrice;
        }

        public void setCanPrice(BigDecimal canPrice) {
            this.canPrice = canPrice;
        }

        public BigDecimal getDiscountMax() {
            return discountMax;
        }

        public void setDiscountMax(BigDecimal discountMax) {
            this.discountMax = discountMax;
        }

        public BigDecimal getDiscountQouta() {
            return discountQouta;
        }

        public void setDiscountQouta(BigDecimal discountQouta) {
            this.discountQouta = discountQouta;
        }

        public int getLevelTwoNum() {
            return levelTwoNum;
        }

        public void setLevelTwoNum(int levelTwoNum) {
            this.levelTwoNum = levelTwoNum;
        }

        public double getSecondCommissionPercent() {
            return secondCommissionPercent;
        }

        public void setSecondCommissionPercent(double secondCommissionPercent) {
            this.secondCommissionPercent = secondCommissionPercent;
        }
    }

    /**
     * One order row; static, so a list of them can be built without an outer instance.
     */
    public static class OrderList {
        private String bn;
        private String nickname;
        /**
         * belong and payType are raw ints; PayType lists codes for the server's payType, but no
         * mapping to it is done here.
         */
        private int belong;
        private int payType;
        /**
         * A long number, so no date format is applied here.
         */
        private long createdTime;
        /**
         * totalFee, discountFee and payment are stored independently; nothing checks that payment
         * equals totalFee minus discountFee.
         */
        private BigDecimal totalFee;
        private BigDecimal discountFee;
        private BigDecimal payment;
        /**
         * Another BigDecimal amount stored as given, with no rounding or scale set here.
         */
        private BigDecimal oneAssetsPrice;

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getBelong() {
            return belong;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public BigDecimal getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(BigDecimal totalFee) {
            this.totalFee = totalFee;
        }

        public BigDecimal getDiscountFee() {
            return discountFee;
        }

        public void setDiscountFee(BigDecimal discountFee) {
            this.discountFee = discountFee;
        }

        public BigDecimal getPayment() {
            return payment;
        }

        public void setPayment(BigDecimal payment) {
            this.payment = payment;
        }

        public BigDecimal getOneAssetsPrice() {
            return oneAssetsPrice;
        }

        public void setOneAssetsPrice(BigDecimal oneAssetsPrice) {
            this.oneAssetsPrice = oneAssetsPrice;
        }
    }
}
