/*
 * Holds a list of store red packet entries. Each entry has an id, a hongbao name, prefix and
 * description, deduct money, circulation and send quantity, a usable time window, a creation time
 * and a hongbao status.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StoreRedPacketDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Every field is a primitive, String or BigDecimal, so entries can pass through Java
     * serialization as they are.
     */
    public static class ContentBean implements Serializable {
        private int id;
        private String hongbaoName;
        private String hongbaoPrefix;
        private String hongbaoDesc;
        private BigDecimal deductMoney;
        /**
         * The circulation and sendQuantity fields are independent ints with no cross-check in this
         * class.
         */
        private int circulation;
        private int sendQuantity;
        private long canuseStartTime;
        private long canuseEndTime;
        private long createdTime;
        /**
         * The hongbaoStatus field is a bare int code, and no constants for it are defined here.
         */
        private int hongbaoStatus;

        public int getId() {
            return id;
        }

        public String getHongbaoName() {
            return hongbaoName;
        }

        public String getHongbaoPrefix() {
            return hongbaoPrefix;
        }

        public String getHongbaoDesc() {
            return hongbaoDesc;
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

        public int getHongbaoStatus() {
            return hongbaoStatus;
        }
    }
}
