/*
 * Holds one favourite shop entry (an int id, a name and an image) as plain mutable fields.
 */
package com.britenor.citysocial.dto.consumer;

public class ShopFavDto {
    /**
     * An int id, so it defaults to 0 when unset.
     */
    private int shopId;
    private String name;
    private String image;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
