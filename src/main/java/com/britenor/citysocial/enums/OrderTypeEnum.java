package com.britenor.citysocial.enums;

/**
 * 订单状态（服务端 status / orderStatus）：1 待付款，10 待发货，20 已发货，30 已完成，50 退货退款
 */
public enum OrderTypeEnum {
    PAYED(10),//待发货
    SENDED(20),//已发货
    AFTERSALE(50);//退货退款

    private int orderTypeCode;

    OrderTypeEnum(int orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public int getOrderTypeCode() {
        return orderTypeCode;
    }
}
