/*
 * Holds a list of application entries. Each entry carries two long ids plus a shop logo and a shop
 * name, and every field has a plain getter and setter.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class ShopApplyDto {
    /**
     * Null until set; the setter stores the given list reference rather than copying it.
     */
    private List<ApplyAssetsListBean> applyAssetsList;

    public List<ApplyAssetsListBean> getApplyAssetsList() {
        return applyAssetsList;
    }

    public void setApplyAssetsList(List<ApplyAssetsListBean> applyAssetsList) {
        this.applyAssetsList = applyAssetsList;
    }

    /**
     * Static nested, so entries can be built on their own.
     */
    public static class ApplyAssetsListBean {
        private long id;
        /**
         * id and relObjectId are separate longs, and nothing here links them or keeps them
         * non-zero.
         */
        private long relObjectId;
        private String shopLogo;
        private String shopName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getRelObjectId() {
            return relObjectId;
        }

        public void setRelObjectId(long relObjectId) {
            this.relObjectId = relObjectId;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
