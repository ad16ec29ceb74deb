/*
 * Holds a list of seckill activity entries, each pairing an item with an activity price, quantity
 * limits, a time window and review state. The outer class only exposes the list, and every entry
 * is read through getters on ContentBean.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SecKillDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Implements Serializable, and every field is a primitive, String or BigDecimal, so a whole
     * entry can go through Java serialization.
     */
    public static class ContentBean implements Serializable {
        private int id;
        private int itemId;
        private String activityName;
        private String title;
        /**
         * The activityPrice and price fields are separate BigDecimal values, and nothing here
         * enforces any ordering between them.
         */
        private BigDecimal activityPrice;
        private BigDecimal price;
        /**
         * The salesCount, activityQuantity and limitQuantity fields are independent ints with no
         * bounds or cross-checks in this class, and each reads 0 when absent.
         */
        private int salesCount;
        private int activityQuantity;
        private int limitQuantity;
        private long startTime;
        private long endTime;
        private int timeSlot;
        private int verifyStatus;
        private int disabled;
        private String reason;

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getTitle() {
            return title;
        }

        public BigDecimal getActivityPrice() {
            return activityPrice;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public int getActivityQuantity() {
            return activityQuantity;
        }

        public int getLimitQuantity() {
            return limitQuantity;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getTimeSlot() {
            return timeSlot;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public int getDisabled() {
            return disabled;
        }

        public String getReason() {
            return reason;
        }
    }
}
