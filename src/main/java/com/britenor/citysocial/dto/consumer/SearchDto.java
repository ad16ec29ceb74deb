/*
 * Holds one search result shop (id, name, score, address, distance, image, a task flag) and a
 * nested list of its items. Each item has an id, an image and a text price. Fields are plain
 * get/set pairs. The item list is null until set, and the setter keeps the caller's list
 * reference.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class SearchDto {
    private long shopId;
    private String name;
    /**
     * score and distance are doubles, and this class fixes no range or unit for either.
     */
    private double score;
    private String addr;
    private double distance;
    private String image;
    /**
     * An int flag rather than a boolean, so callers compare it to a value.
     */
    private int isTask;
    /**
     * May be null as well as empty, and readers should handle both.
     */
    private List<ItemListEntity> itemList;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public List<ItemListEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListEntity> itemList) {
        this.itemList = itemList;
    }

    /**
     * Static nested, so items can be created without a SearchDto and added to any list.
     */
    public static class ItemListEntity {
        private long itemId;
        private String image;
        /**
         * Text price, parsed by callers before any arithmetic.
         */
        private String price;

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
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
    }
}
