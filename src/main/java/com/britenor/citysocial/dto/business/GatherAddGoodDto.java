/*
 * Holds a string bn, a creation time, an item count and a BigDecimal total, with bean accessors.
 * Because it is Serializable, it can go into a Bundle or an Intent extra, and each of its field
 * types (String, long, int, BigDecimal) is serializable as well.
 */
package com.britenor.citysocial.dto.business;

import java.io.Serializable;
import java.math.BigDecimal;

public class GatherAddGoodDto implements Serializable{

    private String bn;
    private long createdTime;
    private int itemnum;
    private BigDecimal totalFee;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getItemnum() {
        return itemnum;
    }

    public void setItemnum(int itemnum) {
        this.itemnum = itemnum;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }
}
