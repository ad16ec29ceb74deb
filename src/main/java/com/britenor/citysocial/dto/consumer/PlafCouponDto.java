/*
 * Holds a haveCoupon int and a url string with plain accessors; nothing limits haveCoupon to
 * particular values.
 */
package com.britenor.citysocial.dto.consumer;

public class PlafCouponDto {

    private int haveCoupon;
    private String url;

    public int getHaveCoupon() {
        return haveCoupon;
    }

    public void setHaveCoupon(int haveCoupon) {
        this.haveCoupon = haveCoupon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
