/*
 * Holds one item's listing fields, namely ids, title, two image strings, three price strings and a
 * double distance, all with plain accessors.
 */
package com.britenor.citysocial.dto.consumer;

public class GoodsDto {
    private long itemId;
    private long skuId;
    private String title;
    /**
     * image and itemImage are separate fields; a caller choosing one must handle the other being
     * null.
     */
    private String image;
    private String itemImage;
    /**
     * price, mktPrice and activityPrice are strings with no check that they parse or relate to
     * each other; an unset activityPrice is null.
     */
    private String price;
    private String mktPrice;
    private String activityPrice;
    /**
     * distance is a double with no unit fixed here; it reads 0.0 when unset, the same as a real
     * zero distance.
     */
    private double distance;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getMktPrice() {
        return mktPrice;
    }

    public void setMktPrice(String mktPrice) {
        this.mktPrice = mktPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
