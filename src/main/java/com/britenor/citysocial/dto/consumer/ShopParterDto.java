/*
 * Holds two text figures and a list of shop entries. Each entry has an int id, an image, a name
 * and a show flag. Only the nested ShopListBean implements Serializable, so entries can go through
 * Java serialization on their own while the outer object cannot.
 */
package com.britenor.citysocial.dto.consumer;

import java.io.Serializable;
import java.util.List;

public class ShopParterDto {
    /**
     * number and totalShop are strings, so any count arithmetic needs Integer.parseInt or similar
     * first.
     */
    private String number;
    private String totalShop;
    private List<ShopListBean> shopList;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotalShop() {
        return totalShop;
    }

    public void setTotalShop(String totalShop) {
        this.totalShop = totalShop;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Static nested and Serializable, with no declared serialVersionUID, so changing its fields
     * changes the derived one.
     */
    public static class ShopListBean implements Serializable {
        private int shopId;
        private String image;
        private String name;
        /**
         * A mutable boolean that defaults to false and is read through isShow.
         */
        private boolean show;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
