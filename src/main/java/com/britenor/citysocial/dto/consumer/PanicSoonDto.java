/*
 * Holds one upcoming list row (id, image, name, text price and an int time value) as plain mutable
 * fields.
 */
package com.britenor.citysocial.dto.consumer;

public class PanicSoonDto {
    private long id;
    private String image;
    private String name;
    private String price;
    /**
     * An int with no unit fixed here, unlike the long time fields in sibling classes.
     */
    private int lotteryTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(int lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
