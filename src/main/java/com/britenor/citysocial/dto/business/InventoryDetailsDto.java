/*
 * Pairs a single ListBean item with a list of ListBean entries of the same shape, each carrying an
 * id, title, image, three BigDecimal prices, stock, an int changeStatus and two long timestamps,
 * all read-only.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class InventoryDetailsDto {
    /**
     * item and list share the ListBean type, so one record shape serves both the single item and
     * each entry; either may be null until assigned.
     */
    private ListBean item;
    private List<ListBean> list;

    public ListBean getItem() {
        return item;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String title;
        private String image;
        private BigDecimal costPrice;
        private BigDecimal price;
        private BigDecimal mktPrice;
        private int store;
        /**
         * changeStatus is a bare int code whose values are not defined in this class.
         */
        private int changeStatus;
        private long createdTime;
        private long modifiedTime;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public BigDecimal getCostPrice() {
            return costPrice;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public BigDecimal getMktPrice() {
            return mktPrice;
        }

        public int getStore() {
            return store;
        }

        public int getChangeStatus() {
            return changeStatus;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }
    }
}
