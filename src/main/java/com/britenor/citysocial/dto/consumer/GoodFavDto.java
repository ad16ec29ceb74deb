/*
 * Holds an itemId, image, title and price string, plus a boolean selected flag, all with plain
 * accessors.
 */
package com.britenor.citysocial.dto.consumer;

public class GoodFavDto {
    private long itemId;
    private String image;
    private String title;
    /**
     * price is a string kept exactly as set, with no parsing or format check.
     */
    private String price;
    /**
     * selected starts false and changes only through setSelected; no other member reads or writes
     * it.
     */
    private boolean selected;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
