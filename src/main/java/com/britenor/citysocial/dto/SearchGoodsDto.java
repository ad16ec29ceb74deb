/*
 * Carries a shop name and a star rating of 3 preset in the fields; with no setters, every instance
 * returns those same values unless something writes the fields directly.
 */
package com.britenor.citysocial.dto;

public class SearchGoodsDto {
    private String shopName = "测试店铺名";
    private int shopStar = 3;

    public String getShopName() {
        return shopName;
    }

    public int getShopStar() {
        return shopStar;
    }
}
