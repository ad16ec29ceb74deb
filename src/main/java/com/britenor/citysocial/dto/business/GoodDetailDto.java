/*
 * Describes one good: list image, stock count, description, delivery options, a barcode, a list of
 * spec properties each with its values, and a list of product variants. Each ProductsEntity
 * carries its own barcode, string prices, stock, spec text and a list of spec value id/value
 * pairs. Everything is read-only and lists are returned as stored.
 */
package com.britenor.citysocial.dto.business;

import java.util.List;

public class GoodDetailDto {
    private String listImage;
    /**
     * store appears here at good level and again on each product; this class does not keep the two
     * in step.
     */
    private int store;
    private String desc;
    /**
     * freeDeliver, ziqu, deliveryTmplId and orderSort are boxed, so they can be null; unboxing a
     * null into int or long throws NullPointerException.
     */
    private Integer freeDeliver;
    private Integer ziqu;
    private Long deliveryTmplId;
    private Integer orderSort;
    private String barcode;
    private List<SpecItemListEntity> specItemList;
    private List<ProductsEntity> products;

    public String getListImage() {
        return listImage;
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

    public List<SpecItemListEntity> getSpecItemList() {
        return specItemList;
    }

    public List<ProductsEntity> getProducts() {
        return products;
    }

    /**
     * propId and each valueId are primitive longs, so a missing id reads 0 rather than null.
     */
    public static class SpecItemListEntity {
        private long propId;
        private String propName;
        private List<ValuesEntity> values;

        public long getPropId() {
            return propId;
        }

        public String getPropName() {
            return propName;
        }

        public List<ValuesEntity> getValues() {
            return values;
        }

        public static class ValuesEntity {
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

    public static class ProductsEntity {
        private String barcode;
        /**
         * Prices here are strings, unlike the BigDecimal prices elsewhere in this package; parse
         * them, for example with new BigDecimal(text), before arithmetic, and expect
         * NumberFormatException on malformed text.
         */
        private String price;
        private String mktPrice;
        private String costPrice;
        private int store;
        private String specInfo;
        /**
         * specValueIDS is a single string kept apart from specValueList; this class checks no
         * agreement between them.
         */
        private String specValueIDS;
        private List<SpecValueListEntity> specValueList;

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

        public List<SpecValueListEntity> getSpecValueList() {
            return specValueList;
        }

        public static class SpecValueListEntity {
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
