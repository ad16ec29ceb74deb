/*
 * Describes one good in a list: ids, title, image, three BigDecimal prices, stock, modification
 * time, visit and sold counts, barcode, url and description, all read-only. The selected flag is
 * the only mutable field and starts false, so a caller can mark goods without altering their data.
 */
package com.britenor.citysocial.dto.business;

import java.math.BigDecimal;

public class GoodDto {
    private long itemId;
    private long catId;
    private String title;
    private String image;
    /**
     * costPrice, price and mktPrice are independent values; no ordering between them is enforced
     * here.
     */
    private BigDecimal costPrice;
    private BigDecimal price;
    private BigDecimal mktPrice;
    private int store;
    /**
     * modifiedTime is a raw long; this class fixes no unit or epoch.
     */
    private long modifiedTime;
    private int visit;
    private int soldQuantity;
    private String barcode;
    private String url;
    private String itemDesc;
    private boolean selected;

    public long getItemId() {
        return itemId;
    }

    public long getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getMktPrice() {
        return mktPrice;
    }

    public int getStore() {
        return store;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public int getVisit() {
        return visit;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getUrl() {
        return url;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
