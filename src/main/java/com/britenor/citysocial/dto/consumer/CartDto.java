/*
 * Groups a shop name with the list of CartGoodsDto items under it; the list reference is stored
 * and returned as is, so edits made to it through the getter change this object too.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

/**
 * 购物车里一个店铺的商品。
 */
public class CartDto {
    private String shopName;
    private List<CartGoodsDto> itemList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<CartGoodsDto> getItemList() {
        return itemList;
    }

    public void setItemList(List<CartGoodsDto> itemList) {
        this.itemList = itemList;
    }
}
