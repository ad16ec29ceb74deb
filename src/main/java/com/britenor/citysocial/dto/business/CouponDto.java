/*
 * Wraps a list of ContentBean coupon records exposed read-only. Only the nested bean implements
 * Serializable and the outer wrapper does not, so an ObjectOutputStream accepts the beans but
 * rejects the wrapper with NotSerializableException.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CouponDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing fields stops previously serialized instances from loading.
     */
    public static class ContentBean implements Serializable {
        private int id;
        private String couponName;
        private String couponPrefix;
        private String couponDesc;
        /**
         * Amounts are BigDecimal; compare them with compareTo, since equals also weighs scale and
         * treats 5.0 and 5.00 as different.
         */
        private BigDecimal limitMoney;
        private BigDecimal deductMoney;
        private int circulation;
        private int sendQuantity;
        private long canuseStartTime;
        private long canuseEndTime;
        private long createdTime;
        private int couponStatus;

        public int getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponPrefix() {
            return couponPrefix;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public BigDecimal getLimitMoney() {
            return limitMoney;
        }

        public BigDecimal getDeductMoney() {
            return deductMoney;
        }

        public int getCirculation() {
            return circulation;
        }

        public int getSendQuantity() {
            return sendQuantity;
        }

        public long getCanuseStartTime() {
            return canuseStartTime;
        }

        public long getCanuseEndTime() {
            return canuseEndTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public int getCouponStatus() {
            return couponStatus;
        }
    }
}
