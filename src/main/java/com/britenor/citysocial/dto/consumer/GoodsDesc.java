/*
 * Pairs an item id with its description text in a plain bean; itemId reads 0 and appDesc reads
 * null until set.
 */
package com.britenor.citysocial.dto.consumer;

public class GoodsDesc {
    private String appDesc;
    private int itemId;

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
