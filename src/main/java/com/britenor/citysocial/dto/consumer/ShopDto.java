/*
 * Holds one shop list row (id, name, score, category, distance, address, image and a task flag) as
 * plain mutable fields.
 */
package com.britenor.citysocial.dto.consumer;

public class ShopDto {
    /**
     * A long here, while ShopFavDto and ShopParterDto.ShopListBean hold shop ids as int. Moving an
     * id from here to them with a cast drops the high bits of values above Integer.MAX_VALUE.
     */
    private long shopId;
    private String name;
    private double score;
    private String category;
    /**
     * A double with no unit fixed here.
     */
    private double distance;
    private String addr;
    private String image;
    /**
     * An int flag compared by value, not a boolean.
     */
    private int isTask;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsTask() {
        return isTask;
    }

    public void setIsTask(int isTask) {
        this.isTask = isTask;
    }
}
