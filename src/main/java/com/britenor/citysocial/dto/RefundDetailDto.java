/*
 * Holds one refund's details, all as strings, including the status codes listed in the class
 * comment. Comparisons must therefore use text such as "4", not ints. Nothing here ties fields to
 * a status; for example, a refusal reason and a refund time can both be set at once.
 */
package com.britenor.citysocial.dto;

/**
 * 退款详情。status：1 申请中，2 同意退款，3 拒绝，4 退款流程结束（看 refundStatus）。
 */
public class RefundDetailDto {
    private String status;
    /**
     * Per the class comment, refundStatus matters once status is "4". Its own values are not
     * defined in this class.
     */
    private String refundStatus;
    /**
     * needReturnGoods is a string, not a boolean, so callers must compare its text.
     */
    private String needReturnGoods;
    private String reason;
    private String reasonDesc;
    private String applyTime;
    /**
     * imageList is one string rather than a list. If it holds several images, callers must split
     * it themselves.
     */
    private String imageList;
    private String address;
    private String shopName;
    private String shopPhone;
    /**
     * refund and refundTime are text. Any amount must be parsed before arithmetic, and any time
     * before comparison.
     */
    private String refund;
    private String refundTime;
    private String refuseReason;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getNeedReturnGoods() {
        return needReturnGoods;
    }

    public void setNeedReturnGoods(String needReturnGoods) {
        this.needReturnGoods = needReturnGoods;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
