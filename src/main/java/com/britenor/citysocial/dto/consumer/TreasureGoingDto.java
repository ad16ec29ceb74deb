package com.britenor.citysocial.dto.consumer;

/**
 * Plain data holder for one treasure round that is still running, with its target, joined count
 * and lottery time; it has accessors only.
 */
public class TreasureGoingDto {
    private long id;
    private int status;
    private String image;
    private String name;
    private String price;
    /**
     * target and joined are separate ints and nothing here keeps joined at or below target;
     * dividing joined by target for progress needs target to be non-zero, because 0 is not
     * prevented.
     */
    private int target;
    private int joined;
    /**
     * An int, unlike lotteryDate in TreasureEndDto, so it holds at most 2147483647.
     */
    private int lotteryTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(int lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
