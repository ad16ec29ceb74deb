/*
 * Carries one detail record: ids, a name, a lead image plus an image list, two counters, a status,
 * a time value, the caller's code list and a description. Every field is set and read through
 * plain accessors. Nothing is validated or derived here, and a default instance has 0 in each
 * numeric field and null in each object field.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class PanicDetailsDto {
    private long id;
    private long shopId;
    private String name;
    private String goImage;
    private List<String> images;
    private int target;
    /**
     * target and joined are separate ints, and nothing here keeps joined at or below target or
     * either one non-negative.
     */
    private int joined;
    private int status;
    /**
     * Held as an int; this class fixes no unit or epoch for it.
     */
    private int lotteryTime;
    /**
     * Stays null until set, so callers that loop over it must handle null as well as an empty
     * list.
     */
    private List<Integer> myCodes;
    private String itemDesc;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getGoImage() {
        return goImage;
    }

    public void setGoImage(String goImage) {
        this.goImage = goImage;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // Stores the list reference it is given rather than a copy, so later changes to the
        // caller's list show through getImages.
        this.images = images;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(int lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public List<Integer> getMyCodes() {
        return myCodes;
    }

    public void setMyCodes(List<Integer> myCodes) {
        this.myCodes = myCodes;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
