/*
 * Holds a goods listing with a barcode: category and price data, stock, delivery options, a sort
 * order, a list image, spec definitions and the products built from them. Each spec property lists
 * its values with ids, text and an optional image. Each product carries its own price, stock, spec
 * strings and a list of valueId and value pairs. Nothing here checks that a product's value ids
 * appear in specItemList, or that product figures agree with the top-level ones.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class BarcodeGoodDto {
    /**
     * Wrapper types let an absent catId, freeDeliver, ziqu, deliveryTmplId or orderSort stay null,
     * while the primitive store reads 0.
     */
    private Long catId;
    private String title;
    /**
     * Prices are strings at both levels. A product's price may differ from this one, and nothing
     * here reconciles them.
     */
    private String price;
    private String mktPrice;
    private String costPrice;
    /**
     * This is the top-level stock. Each product has its own store, and no sum of those is kept.
     */
    private int store;
    private String desc;
    private Integer freeDeliver;
    private Integer ziqu;
    private Long deliveryTmplId;
    private Integer orderSort;
    private String barcode;
    private String listImage;
    private List<SpecItemListBean> specItemList;
    private List<ProductsBean> products;

    public Long getCatId() {
        return catId;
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

    public String getDesc() {
        return desc;
    }

    public Integer getFreeDeliver() {
        return freeDeliver;
    }

    public Integer getZiqu() {
        return ziqu;
    }

    public Long getDeliveryTmplId() {
        return deliveryTmplId;
    }

    public Integer getOrderSort() {
        return orderSort;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getListImage() {
        return listImage;
    }

    public List<SpecItemListBean> getSpecItemList() {
        return specItemList;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * One spec property with its values in the order received. Each value may carry an image
     * string.
     */
    public static class SpecItemListBean {
        private long propId;
        private String propName;
        private List<ValuesBean> values;

        public long getPropId() {
            return propId;
        }

        public String getPropName() {
            return propName;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public static class ValuesBean {
            private long valueId;
            private String value;
            private String image;

            public long getValueId() {
                return valueId;
            }

            public String getValue() {
                return value;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * One product built from spec values. Its store reads 0 when absent.
     */
    public static class ProductsBean {
        private String barcode;
        private String price;
        private String mktPrice;
        private String costPrice;
        private int store;
        private String specInfo;
        /**
         * specValueIDS is a single string while specValueList is a list of pairs. The two are
         * stored separately and may disagree.
         */
        private String specValueIDS;
        private List<SpecValueListBean> specValueList;

        public String getBarcode() {
            return barcode;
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

        public String getSpecInfo() {
            return specInfo;
        }

        public String getSpecValueIDS() {
            return specValueIDS;
        }

        public List<SpecValueListBean> getSpecValueList() {
            return specValueList;
        }

        /**
         * One valueId and its text as chosen for this product.
         */
        public static class SpecValueListBean {
            private long valueId;
            private String value;

            public long getValueId() {
                return valueId;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
