/*
 * Holds an id, image, price string and two int counters, target and joined, with plain accessors.
 */
package com.britenor.citysocial.dto.consumer;

public class NearPanicDto {
    private long id;
    private String image;
    private String price;
    private int target;
    /**
     * target and joined are independent, so progress must be computed by the caller: joined 3 of
     * target 10 gives 0 in int division but 0.3 with a double, and a target of 0 must be guarded
     * before dividing.
     */
    private int joined;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }
}
