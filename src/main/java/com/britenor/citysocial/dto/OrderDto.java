/*
 * Holds one order for display: identifiers, status and payment codes, shop and receiver contact
 * data, several time strings and a list of line items. Every field is a plain value with a
 * matching getter and setter. Nothing here validates the fields or links them, so totals are never
 * recomputed from the items. Money values (totalPaymen, postFee and each item's price) are strings
 * and must be parsed before any arithmetic.
 */
package com.britenor.citysocial.dto;

import java.util.List;

public class OrderDto {
    /**
     * orderId and id are separate primitive longs. Both read 0 when the input lacks them, so 0
     * cannot be told apart from an absent value.
     */
    private long orderId;
    private long id;
    private String bn;
    /**
     * status, payType and refundSize are primitive ints, so an absent value reads as 0. This class
     * does not define what their values mean.
     */
    private int status;
    private String shopName;
    private String shopId;
    private String shopPhone;
    private String IM;
    private String userIM;
    private int totalNum;
    private String totalPaymen;
    private String postFee;
    private int payType;
    private int refundSize;
    /**
     * remainTimeSecond is a count of seconds taken as a snapshot. Nothing here counts it down.
     */
    private int remainTimeSecond;
    /**
     * These times are strings, unlike PaymentDto's long createTime. Any formatting or comparison
     * depends on the text format received.
     */
    private String createTime;
    private String payTime;
    private String sendTime;
    private String applyRefundTime;
    private String receiverName;
    private String receiverMobile;
    /**
     * area and receiverAddr are separate strings, so a full address shown to a user needs both.
     */
    private String area;
    private String receiverAddr;
    private String couponUrl;
    /**
     * May be null when the input has no items, so check it before iterating.
     */
    private List<OrderItemEntity> orderItem;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getIM() {
        return IM;
    }

    public void setIM(String IM) {
        this.IM = IM;
    }

    public String getUserIM() {
        return userIM;
    }

    public void setUserIM(String userIM) {
        this.userIM = userIM;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPaymen() {
        return totalPaymen;
    }

    public void setTotalPaymen(String totalPaymen) {
        this.totalPaymen = totalPaymen;
    }

    public String getPostFee() {
        return postFee;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getRefundSize() {
        return refundSize;
    }

    public void setRefundSize(int refundSize) {
        this.refundSize = refundSize;
    }

    public int getRemainTimeSecond() {
        return remainTimeSecond;
    }

    public void setRemainTimeSecond(int remainTimeSecond) {
        this.remainTimeSecond = remainTimeSecond;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public List<OrderItemEntity> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemEntity> orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * One line item. No line total is stored; price and num are kept separately.
     */
    public static class OrderItemEntity {
        private long orderItemId;
        private String itemId;
        private String title;
        private String skuInfo;
        private String pic;
        private String price;
        /**
         * num and refundStatus read 0 when absent.
         */
        private int num;
        private int refundStatus;

        public long getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(long orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }
    }
}
