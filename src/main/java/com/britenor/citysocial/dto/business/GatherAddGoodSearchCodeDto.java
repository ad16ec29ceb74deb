/*
 * Carries a skuList of SkuListBean entries, each with an int itemId, barcode, title, image and
 * BigDecimal price, all read-only; the list getter returns the stored reference, and the list is
 * null until assigned.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;
import java.util.List;

public class GatherAddGoodSearchCodeDto {
    private List<SkuListBean> skuList;

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public static class SkuListBean {
        private int itemId;
        private String barcode;
        private String title;
        private String image;
        private BigDecimal price;

        public int getItemId() {
            return itemId;
        }

        public String getBarcode() {
            return barcode;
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
