/*
 * Wraps a list named object of ObjectBean goods: int itemId, barcode, title, image and BigDecimal
 * price. itemId and barcode have setters so callers can rewrite them on existing beans, while
 * title, image and price stay read-only.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class GatherGoodDto {
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        private int itemId;
        private String barcode;
        private String title;
        private String image;
        private BigDecimal price;

        public int getItemId() {
            return itemId;
        }

        /**
         * An int itemId cannot be null; an unset value reads 0.
         */
        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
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
