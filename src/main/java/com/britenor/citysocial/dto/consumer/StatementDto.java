/*
 * Holds a checkout statement: receiver and address fields, a total count, invoice settings, a
 * total payment string and a list of per-shop orders. Each order nests its delivery options and
 * its line items. Every level is plain get/set pairs, so no totals are computed or cross-checked
 * here. Readers must reconcile figures themselves, for example summing order totals against
 * totalPayment, and handle any list that was never set and so is null.
 */
package com.britenor.citysocial.dto.consumer;

import java.math.BigDecimal;
import java.util.List;

public class StatementDto {
    /**
     * Kept as text, unlike the numeric ids in sibling classes.
     */
    private String addressId;
    private String receiverName;
    private String receiverMobile;
    private String area;
    private String receiverAddr;
    /**
     * Set on its own, and nothing ties it to the sum of OrderItemEntity.num across all orders.
     */
    private int totalNum;
    /**
     * ptInvoice is an int and ptInvoiceBool a boolean. They are set separately, and nothing here
     * keeps them agreeing.
     */
    private int ptInvoice;
    private boolean ptInvoiceBool;
    private boolean vatInvoiceBool;
    /**
     * A string here, while each order's total is a BigDecimal, so comparing them needs new
     * BigDecimal on this value first.
     */
    private String totalPayment;
    /**
     * Null until set; the setter stores the caller's list reference as is.
     */
    private List<OrderListEntity> orderList;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPtInvoice() {
        return ptInvoice;
    }

    public void setPtInvoice(int ptInvoice) {
        this.ptInvoice = ptInvoice;
    }

    /**
     * Uses the get prefix for a boolean, so bean introspection names the property ptInvoiceBool.
     * The same holds for getVatInvoiceBool.
     */
    public boolean getPtInvoiceBool() {
        return ptInvoiceBool;
    }

    public void setPtInvoiceBool(boolean ptInvoiceBool) {
        this.ptInvoiceBool = ptInvoiceBool;
    }

    public boolean getVatInvoiceBool() {
        return vatInvoiceBool;
    }

    public void setVatInvoiceBool(boolean vatInvoiceBool) {
        this.vatInvoiceBool = vatInvoiceBool;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public List<OrderListEntity> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListEntity> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested, one per shop, grouping that shop's delivery choices and ordered items.
     */
    public static class OrderListEntity {
        /**
         * A string shop id, so matching it against long or int shop ids in other classes needs a
         * parse.
         */
        private String shopId;
        private String shopName;
        /**
         * A BigDecimal, so adding the per-shop totals is exact, for example 12.50 plus 3.10 gives
         * 15.60.
         */
        private BigDecimal totalPaymen;
        /**
         * An int count with no range enforced.
         */
        private int couponNum;
        private List<DeliveryType> deliveryTypeList;
        private List<OrderItemEntity> orderItem;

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

        public BigDecimal getTotalPaymen() {
            return totalPaymen;
        }

        public void setTotalPaymen(BigDecimal totalPaymen) {
            this.totalPaymen = totalPaymen;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public List<DeliveryType> getDeliveryTypeList() {
            return deliveryTypeList;
        }

        public void setDeliveryTypeList(List<DeliveryType> deliveryTypeList) {
            this.deliveryTypeList = deliveryTypeList;
        }

        public List<OrderItemEntity> getOrderItem() {
            return orderItem;
        }

        public void setOrderItem(List<OrderItemEntity> orderItem) {
            this.orderItem = orderItem;
        }

        /**
         * Static nested under OrderListEntity and built independently of it.
         */
        public static class DeliveryType {
            /**
             * Boxed, so it may be null, and auto-unboxing a null into a long throws
             * NullPointerException.
             */
            private Long deliveryTmplId;
            private String name;
            /**
             * A double. Adding it to a BigDecimal total should go through BigDecimal.valueOf,
             * which gives 0.1 for 0.1, whereas new BigDecimal(0.1) keeps the full binary
             * expansion.
             */
            private double postFee;
            private int deliveryStatus;
            /**
             * A per-option flag. Nothing here stops several options in one list from all being
             * selected, or none of them.
             */
            private boolean selected;

            public Long getDeliveryTmplId() {
                return deliveryTmplId;
            }

            public void setDeliveryTmplId(Long deliveryTmplId) {
                this.deliveryTmplId = deliveryTmplId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPostFee() {
                return postFee;
            }

            public void setPostFee(double postFee) {
                this.postFee = postFee;
            }

            public int getDeliveryStatus() {
                return deliveryStatus;
            }

            public void setDeliveryStatus(int deliveryStatus) {
                this.deliveryStatus = deliveryStatus;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Static nested line item with a title, sku text, picture, text price and quantity.
         */
        public static class OrderItemEntity {
            private String title;
            private String skuInfo;
            private String pic;
            /**
             * Text, so a line total needs parsing, for example "12.50" times 3 gives 37.50.
             */
            private String price;
            /**
             * An int quantity with no lower bound enforced here.
             */
            private int num;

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
        }
    }
}
