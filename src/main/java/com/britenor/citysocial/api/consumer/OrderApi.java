package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.ExpressDto;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.dto.RefundDetailDto;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.dto.RepayDto;
import com.britenor.citysocial.dto.consumer.PlafCouponDto;
import com.britenor.citysocial.dto.consumer.StatementDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Boxed parameters (Long, Integer) may be null, and Retrofit then omits that field; primitives
 * always go out, so 0 is sent as "0". Values are converted with toString and percent-encoded by
 * Retrofit, so callers pass raw text. The JSON in orderItemRates and the comma-joined ids or URLs
 * must not be pre-encoded, or they end up encoded twice. totalPrice is sent as
 * BigDecimal.toString, which keeps its scale: 12.50 goes as "12.50", and a negative scale prints
 * in exponent form, e.g. "1E+3". orderDetail takes a primitive orderId, while orderDetailByCancel
 * and orderCancelDetail take a nullable orderCancelId. In orderSubmit, skuId and quantity are sent
 * beside itemList only when non-null. Each returned Call runs once; clone() it to retry.
 */
public interface OrderApi {
    /**
     * 订单列表
     * @param orderStatus 订单状态
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/list.json")
    Call<JsonResult<List<OrderDto>>> orderList(@Field("orderStatus") int orderStatus, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 订单详情
     * @param orderId 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/detail.json")
    Call<JsonResult<OrderDto>> orderDetail(@Field("orderId") long orderId);

    /**
     * 订单详情
     * @param orderCancelId 退货id
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/orderDetailByCancel.json")
    Call<JsonResult<OrderDto>> orderDetailByCancel(@Field("orderCancelId") Long orderCancelId);

    /**
     * 退货详情
     * @param orderCancelId 退货id
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/orderCancelDetail.json")
    Call<JsonResult<RefundDetailDto>> orderCancelDetail(@Field("orderCancelId") Long orderCancelId);

    /**
     * 发满减券
     * @param orderIds 订单ids，多个逗号拼接
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/plafcoupon/get.json")
    Call<JsonResult<PlafCouponDto>> plafcouponGet(@Field("orderIds") String orderIds);

    /**
     * 商品结算
     * @param skuId
     * @param quantity
     * @param addressId
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/checkout.json")
    Call<JsonResult<StatementDto>> checkout(@Field("skuId") long skuId, @Field("quantity") int quantity, @Field("addressId") Long addressId);


    /**
     * 提交订单
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/submit.json")
    Call<JsonResult<long[]>> orderSubmit(@Field("addressId") long addressId, @Field("invoiceType") int invoiceType, @Field("invoiceContent") String invoiceContent,
                                         @Field("invoiceTitle") String invoiceTitle, @Field("totalPrice") BigDecimal totalPrice, @Field("seller") String seller,
                                         @Field("itemList") String itemList,@Field("skuId") Long skuId, @Field("quantity") Integer quantity);

    /**
     * 支付
     * @param orderIds
     * @param payType
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/pay.json")
    Call<JsonResult<RepayDto>> pay(@Field("orderIds") String orderIds, @Field("payType") int payType, @Field("password") String password);

    /**
     * 取消订单
     * @param orderId 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/cancel.json")
    Call<JsonResult<Object>> cancel(@Field("orderId") long orderId);

    /**
     * 删除订单
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delete.json")
    Call<JsonResult<Object>> delete(@Field("orderId") long orderId);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("api/order/confirm.json")
    Call<JsonResult<Object>> confirm(@Field("orderId") long orderId);

    /**
     * 提醒发货
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/delivery/remind.json")
    Call<JsonResult<Object>> deliveryRemind(@Field("orderId") long orderId);

    /**
     * 评论提交
     * @param orderId
     * @param logisticsServiceScore 物流评分
     * @param attitudeScore 服务态度评分
     * @param orderItemRates json序列化字符串
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/comment/submit.json")
    Call<JsonResult<Object>> commentSubmit(@Field("orderId") long orderId, @Field("logisticsServiceScore") int logisticsServiceScore
            , @Field("attitudeScore") int attitudeScore, @Field("orderItemRates") String orderItemRates);

    /**
     * 申请退款
     * @param orderItemId 订单项id
     * @param reason 原因
     * @param reasonDesc 原因描述
     * @param imageList 多个url逗号拼接
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/applyRefund.json")
    Call<JsonResult<Object>> applyRefund(@Field("orderItemId") long orderItemId, @Field("reason") String reason,
                                         @Field("reasonDesc") String reasonDesc, @Field("imageList") String imageList);

    /**
     * 订单取消列表
     * @param pageNumber
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/orderCancellist.json")
    Call<JsonResult<List<RefundDto>>> orderCancellist(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    /**
     * 填写运单号
     *  @param orderCancelId 订单取消id
     * @param corpCode 物流公司编码
     * @param logiNo 物流单号
     */
    @FormUrlEncoded
    @POST("api/order/refundLogi.json")
    Call<JsonResult<String>> refundLogi(@Field("orderCancelId") long orderCancelId, @Field("corpCode") String corpCode, @Field("logiNo") String logiNo);


    /**
     * 物流信息
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("api/order/shipping.json")
    Call<JsonResult<ExpressDto>> orderShipping(@Field("orderId") Long orderId);
}
