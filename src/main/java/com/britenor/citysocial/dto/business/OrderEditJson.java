/*
 * Holds stuId, itemId and num as strings set through setters; there are no getters, and num is
 * text rather than a count.
 */
package com.britenor.citysocial.dto.business;

public class OrderEditJson {
    private String stuId;
    private String itemId;
    private String num;

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
