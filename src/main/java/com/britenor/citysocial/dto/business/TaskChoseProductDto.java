/*
 * Holds a goods list whose entries carry an item id, title, image and price. The entries have the
 * same shape as those in TaskChoseActivity but use different field names.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class TaskChoseProductDto {
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        /**
         * Only itemId has a setter, so title, image and price can only be read.
         */
        private long itemId;
        private String title;
        private String image;
        private BigDecimal price;

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
