/*
 * Describes an item by identification, title, default and list images, category id, description,
 * ziqu, freeDeliver, delivery template id and order sort. It also holds a list of products, each
 * with a sku id, title, three price strings, store and barcode. Both the outer class and
 * ProductsBean implement Serializable.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.util.List;

public class getDetailByBarcodeDto implements Serializable {
    private int identification;
    private String title;
    private String defaultImage;
    private String listImage;
    private String catId;
    private String desc;
    /**
     * The ziqu, freeDeliver and orderSort fields are boxed Integers, so they can be null, and
     * unboxing an absent one into an int throws NullPointerException.
     */
    private Integer ziqu;
    private Integer freeDeliver;
    private String deliveryTmplId;
    private Integer orderSort;
    private List<ProductsBean> products;

    public int getIdentification() {
        return identification;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getListImage() {
        return listImage;
    }

    public String getCatId() {
        return catId;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getZiqu() {
        return ziqu;
    }

    public Integer getFreeDeliver() {
        return freeDeliver;
    }

    public String getDeliveryTmplId() {
        return deliveryTmplId;
    }

    public Integer getOrderSort() {
        return orderSort;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Implements Serializable so product entries can be serialized together with the outer object.
     */
    public static class ProductsBean implements Serializable {
        private long skuId;
        private String title;
        /**
         * The price, mktPrice and costPrice fields are strings, so any numeric comparison between
         * them needs parsing first, for example new BigDecimal("9.90").
         */
        private String price;
        private String mktPrice;
        private String costPrice;
        private int store;
        private String barcode;

        public long getSkuId() {
            return skuId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getMktPrice() {
            return mktPrice;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public int getStore() {
            return store;
        }

        public String getBarcode() {
            return barcode;
        }
    }
}
