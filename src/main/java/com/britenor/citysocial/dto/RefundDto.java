/*
 * Holds one row of a refund list: a cancel record id, two status codes, shop data, the item's
 * title, spec text and picture, and two money strings. Unlike RefundDetailDto, status and
 * refundStatus are ints here, so comparisons use numbers such as 4 rather than "4".
 */
package com.britenor.citysocial.dto;

public class RefundDto {
    /**
     * orderCancelId is a primitive long and reads 0 when absent.
     */
    private long orderCancelId;
    private int status;
    private int refundStatus;
    private String shopId;
    private String shopName;
    private String title;
    private String skuInfo;
    private String pic;
    /**
     * payment and refund are strings; parse them before comparing or summing.
     */
    private String payment;
    private String refund;

    public long getOrderCancelId() {
        return orderCancelId;
    }

    public void setOrderCancelId(long orderCancelId) {
        this.orderCancelId = orderCancelId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }
}
