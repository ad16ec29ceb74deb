/*
 * One row of the withdrawal history: an id, the amount as text, a numeric creation time and an int
 * status.
 */
package com.britenor.citysocial.dto.oneclerk;

public class TurnRecordDto {
    private long id;
    private String amount;
    /**
     * Called createTime here but createdTime in FinancialDetailsDto.OrderList, so the two do not
     * share a key.
     */
    private long createTime;
    /**
     * A raw int with no mapping in this class; it reads 0 when unset.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
