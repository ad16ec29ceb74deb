/*
 * Holds a goods list whose entries carry an id, name, image and price.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class TaskChoseActivity {
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        /**
         * The id field is the only one with a setter, so it can change after the entry is built
         * while the rest stay read-only.
         */
        private long id;
        private String name;
        private String image;
        private BigDecimal price;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
