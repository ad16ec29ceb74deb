/*
 * Gathers a good's editable data: top-level fields hold ids, name, description, prices and stock
 * as text, delivery options and images, while specDesc lists spec properties with their values and
 * skuDesc lists variant rows with spec info, prices and stock. Every class here is Serializable.
 * Every field has a setter except specDesc and SpecDescEntity.values, which start as empty
 * ArrayLists and are filled through their getters, and SpecValueListEntity has setters but no
 * getters.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostGoodDto implements Serializable {
    /**
     * The boxed ids and options (itemId, categoryId, freeDeliver, ziqu, deliveryTmplId, orderSort)
     * can be null; unboxing a null into a primitive throws NullPointerException.
     */
    private Long itemId;
    private Long categoryId;
    private String productName;
    private String productDescribe;
    /**
     * Prices and stock are kept as text with a Str suffix and nothing here validates them; parse
     * before use, for example new BigDecimal("12.50") or Integer.parseInt("3"), both of which
     * throw NumberFormatException on malformed input.
     */
    private String platformPriceStr;
    private String originPriceStr;
    private String costPriceStr;
    private String stockStr;
    private Integer freeDeliver;
    private Integer ziqu;
    private Long deliveryTmplId;
    private Integer orderSort;
    private String barcode;
    /**
     * imageList has no initializer, so it is null until setImageList is called, unlike specDesc
     * and skuDesc.
     */
    private List<String> imageList;
    /**
     * specDesc and skuDesc start as empty ArrayLists, so a fresh object returns non-null lists;
     * setSkuDesc can still replace skuDesc, even with null.
     */
    private List<SpecDescEntity> specDesc = new ArrayList<>();
    private List<SkuDescEntity> skuDesc = new ArrayList<>();

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public String getPlatformPriceStr() {
        return platformPriceStr;
    }

    public void setPlatformPriceStr(String platformPriceStr) {
        this.platformPriceStr = platformPriceStr;
    }

    public String getOriginPriceStr() {
        return originPriceStr;
    }

    public void setOriginPriceStr(String originPriceStr) {
        this.originPriceStr = originPriceStr;
    }

    public String getCostPriceStr() {
        return costPriceStr;
    }

    public void setCostPriceStr(String costPriceStr) {
        this.costPriceStr = costPriceStr;
    }

    public String getStockStr() {
        return stockStr;
    }

    public void setStockStr(String stockStr) {
        this.stockStr = stockStr;
    }

    public Integer getFreeDeliver() {
        return freeDeliver;
    }

    public void setFreeDeliver(Integer freeDeliver) {
        this.freeDeliver = freeDeliver;
    }

    public Integer getZiqu() {
        return ziqu;
    }

    public void setZiqu(Integer ziqu) {
        this.ziqu = ziqu;
    }

    public Long getDeliveryTmplId() {
        return deliveryTmplId;
    }

    public void setDeliveryTmplId(Long deliveryTmplId) {
        this.deliveryTmplId = deliveryTmplId;
    }

    public Integer getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(Integer orderSort) {
        this.orderSort = orderSort;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * With no setter, specDesc is filled by adding to the list this getter returns; no method here
     * replaces that list.
     */
    public List<SpecDescEntity> getSpecDesc() {
        return specDesc;
    }

    public List<SkuDescEntity> getSkuDesc() {
        return skuDesc;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setSkuDesc(List<SkuDescEntity> skuDesc) {
        this.skuDesc = skuDesc;
    }

    /**
     * Describes one spec property by id and name with its values; values starts empty and, lacking
     * a setter, is filled through getValues.
     */
    public static class SpecDescEntity implements Serializable {
        private long propId;
        private String propName;
        private List<ValuesEntity> values = new ArrayList<>();

        public long getPropId() {
            return propId;
        }

        public void setPropId(long propId) {
            this.propId = propId;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public List<ValuesEntity> getValues() {
            return values;
        }

        /**
         * Each value has a long id, text and an image string, all settable; an unset valueId reads
         * 0.
         */
        public static class ValuesEntity implements Serializable {
            private long valueId;
            private String value;
            private String image;

            public long getValueId() {
                return valueId;
            }

            public void setValueId(long valueId) {
                this.valueId = valueId;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * Describes one variant row: spec text, a string of value ids, barcode, three string prices,
     * int stock and a list of spec value entries.
     */
    public static class SkuDescEntity implements Serializable {
        private String specInfo;
        private String specValueIDS;
        private String barcode;
        /**
         * These prices lack the Str suffix but are still strings, so the same parsing rules apply.
         */
        private String price;
        private String mktPrice;
        private String costPrice;
        /**
         * store is a primitive int here, while the top level keeps stock as stockStr text; this
         * class does not reconcile the two.
         */
        private int store;
        /**
         * specValueList starts empty, but setSpecValueList can swap in another list or null, so it
         * is not guaranteed to stay non-null.
         */
        private List<SpecValueListEntity> specValueList = new ArrayList<>();

        public String getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        public String getSpecValueIDS() {
            return specValueIDS;
        }

        public void setSpecValueIDS(String specValueIDS) {
            this.specValueIDS = specValueIDS;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMktPrice() {
            return mktPrice;
        }

        public void setMktPrice(String mktPrice) {
            this.mktPrice = mktPrice;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        public List<SpecValueListEntity> getSpecValueList() {
            return specValueList;
        }

        public void setSpecValueList(List<SpecValueListEntity> specValueList) {
            this.specValueList = specValueList;
        }

        /**
         * Has setters but no getters, so valueId and value can be written but not read back
         * through this class's methods.
         */
        public static class SpecValueListEntity implements Serializable {
            private long valueId;
            private String value;

            public void setValueId(long valueId) {
                this.valueId = valueId;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
