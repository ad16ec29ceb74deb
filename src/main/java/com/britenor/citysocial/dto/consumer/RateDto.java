/*
 * Pairs a total count with a list of CommentDto entries.
 */
package com.britenor.citysocial.dto.consumer;

import java.util.List;

public class RateDto {
    /**
     * Set independently of rateList, so it can differ from rateList.size(), for example 25 while
     * the list holds 10.
     */
    private int totalCount;
    private List<CommentDto> rateList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentDto> getRateList() {
        return rateList;
    }

    public void setRateList(List<CommentDto> rateList) {
        this.rateList = rateList;
    }
}
