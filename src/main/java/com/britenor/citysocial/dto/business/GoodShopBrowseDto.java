/*
 * Holds four read-only int counts, item, shop, pv and uv, each reading 0 until assigned.
 */
package com.britenor.citysocial.dto.business;

public class GoodShopBrowseDto {
    private int item;
    private int shop;
    private int pv;
    private int uv;

    public int getItem() {
        return item;
    }

    public int getShop() {
        return shop;
    }

    public int getPv() {
        return pv;
    }

    public int getUv() {
        return uv;
    }
}
