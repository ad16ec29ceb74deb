/*
 * Collects shop operation figures: a complete degree string, credit and service scores, follower,
 * sale and view counts, a total amount string and two int totals.
 */
package com.britenor.citysocial.dto.business;

public class ShopOpDto {
    private String completeDegree;
    private double creditScore;
    private double serviceScore;
    private long followerCount;
    /**
     * The saleCount field is a long and saleTotal is an int, and nothing here relates the two.
     */
    private long saleCount;
    private long viewCount;
    private String totalAmount;
    private int assertsTwoTotal;
    private int saleTotal;

    public String getCompleteDegree() {
        return completeDegree;
    }

    public double getCreditScore() {
        return creditScore;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getAssertsTwoTotal() {
        return assertsTwoTotal;
    }

    public int getSaleTotal() {
        return saleTotal;
    }
}
