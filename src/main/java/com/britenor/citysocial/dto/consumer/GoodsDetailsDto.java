/*
 * Gathers one item's ids, price strings, counters, two flags and three lists under plain
 * accessors, with no logic linking them. The lists are stored and returned by reference and are
 * null until set. Nothing here ties store to products or specItemList, or checks isNoSpec against
 * specItemList.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class GoodsDetailsDto {
    private long itemId;
    private long shopId;
    /**
     * hxId is a plain string carried alongside the item ids, unchecked; LoginDto holds a field of
     * the same name.
     */
    private String hxId;
    private String title;
    /**
     * price, mktPrice and expressFee are strings, so adding them needs parsing first; joining
     * "12.50" and "3" as text gives "12.503", not 15.50.
     */
    private String price;
    private String mktPrice;
    private String expressFee;
    /**
     * monthlySoldQty and store are ints that read 0 when unset.
     */
    private int monthlySoldQty;
    private int store;
    private String defaultImage;
    /**
     * These flags are read through getIsFav and getIsNoSpec rather than isFav(), so JavaBeans
     * introspection sees properties named isFav and isNoSpec; renaming the accessors changes those
     * property names.
     */
    private boolean isFav;
    private boolean isNoSpec;
    /**
     * listImage, products and specItemList are null, not empty, until their setters run.
     */
    private List<String> listImage;
    private List<ProductsDto> products;
    private List<SpecItemDto> specItemList;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public int getMonthlySoldQty() {
        return monthlySoldQty;
    }

    public void setMonthlySoldQty(int monthlySoldQty) {
        this.monthlySoldQty = monthlySoldQty;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public boolean getIsNoSpec() {
        return isNoSpec;
    }

    public void setIsNoSpec(boolean isNoSpec) {
        this.isNoSpec = isNoSpec;
    }

    public List<String> getListImage() {
        return listImage;
    }

    public void setListImage(List<String> listImage) {
        this.listImage = listImage;
    }

    public List<ProductsDto> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsDto> products) {
        this.products = products;
    }

    public List<SpecItemDto> getSpecItemList() {
        return specItemList;
    }

    public void setSpecItemList(List<SpecItemDto> specItemList) {
        this.specItemList = specItemList;
    }
}
