/*
 * Wraps a list of ContentBean records, each with ids, a name, a BigDecimal price, joined and
 * target counts, two int status codes, a long createDate and a memo, all read-only. The nested
 * bean is Serializable while the wrapper is not.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class FightPurchaseDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private int id;
        private int itemId;
        private String name;
        private BigDecimal price;
        /**
         * joined and target are independent ints; this class keeps no relation between them, and
         * both read 0 when unset.
         */
        private int joined;
        private int target;
        private int auditStatus;
        private int status;
        /**
         * createDate is a raw long with no unit fixed by this class.
         */
        private long createDate;
        private String memo;

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getJoined() {
            return joined;
        }

        public int getTarget() {
            return target;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getMemo() {
            return memo;
        }
    }
}
