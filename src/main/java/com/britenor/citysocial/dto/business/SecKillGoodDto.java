/*
 * Holds a list of goods entries, each with an id, item id, title, default image, spec info and
 * price.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class SecKillGoodDto {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Unlike the other fields, itemId and title have setters, so callers can change those two on
     * an entry after it is built.
     */
    public static class ContentBean {
        /**
         * The id and itemId fields are separate ints, and the class does not tie one to the other.
         */
        private int id;
        private int itemId;
        private String title;
        private String defaultImage;
        private String specInfo;
        private BigDecimal price;

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDefaultImage() {
            return defaultImage;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
