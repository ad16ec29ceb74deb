/*
 * Holds one promoted item row (item and sku ids, title, image, regular and activity prices as
 * text, and a sold share as a double) as plain mutable fields.
 */
package com.britenor.citysocial.dto.consumer;

public class SeckillDto {
    private long itemId;
    private long skuId;
    private String title;
    private String itemImage;
    private String price;
    /**
     * Both prices are strings, so comparing them means parsing them first, because string order
     * puts "10.00" before "9.00".
     */
    private String activityPrice;
    /**
     * This class fixes no scale for it, so whether 0.5 or 50 means half depends on the sender.
     */
    private double soldPercent;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getSoldPercent() {
        return soldPercent;
    }

    public void setSoldPercent(double soldPercent) {
        this.soldPercent = soldPercent;
    }
}
