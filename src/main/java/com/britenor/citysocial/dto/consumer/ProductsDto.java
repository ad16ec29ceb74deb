/*
 * Holds one purchasable variant: sku id, a flag int, two text prices, a long countdown, spec ids
 * and info as text, and a stock count. All fields are plain get/set pairs with nothing validated
 * or computed.
 */
package com.britenor.citysocial.dto.consumer;

public class ProductsDto {
    private long skuId;
    /**
     * An int rather than a boolean, so callers compare it to a value instead of testing it
     * directly.
     */
    private int isSeckill;
    /**
     * price and mktPrice are text, so any comparison or discount must parse them first.
     */
    private String price;
    private String mktPrice;
    /**
     * A long with no unit fixed here, and nothing stops it from being negative.
     */
    private long countdown;
    /**
     * One string for all spec value ids, so matching a selection means splitting it in whatever
     * format the sender used.
     */
    private String specValueIDS;
    private String specInfo;
    /**
     * Nothing here keeps store at or above zero.
     */
    private int store;

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public void setIsSeckill(int isSeckill) {
        this.isSeckill = isSeckill;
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

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getSpecValueIDS() {
        return specValueIDS;
    }

    public void setSpecValueIDS(String specValueIDS) {
        this.specValueIDS = specValueIDS;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }
}
