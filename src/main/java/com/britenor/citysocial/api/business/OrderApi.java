package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.ExpressDto;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.dto.RefundDetailDto;
import com.britenor.citysocial.dto.RefundDto;
import com.britenor.citysocial.dto.business.EvaluateDetailDto;
import com.britenor.citysocial.dto.business.PanicOrderDto;
import com.britenor.citysocial.dto.business.RefundStatusDto;
import com.britenor.citysocial.dto.business.TradeDetailDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 订单模块
 */
public interface OrderApi {
    /**
     * 商品订单列表
     *
     * @param orderStatus 订单状态
     * @param pageNumber  页数
     * @param pageSize
     * @return 订单列表
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/list.json")
    Call<JsonResult<List<OrderDto>>> orderList(@Field("orderStatus") int orderStatus,
                                               @Field("pageNumber") int pageNumber,
                                               @Field("pageSize") int pageSize);

    /**
     * 订单详情
     *
     * @param orderId 订单id
     * @return 订单详情
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/detail.json")
    Call<JsonResult<OrderDto>> orderDetail(@Field("orderId") Long orderId);

    /**
     * 订单取消详情
     *
     * @param orderCancelId
     * @return 订单详情
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/orderDetailByCancel.json")
    Call<JsonResult<OrderDto>> orderDetailByCancel(@Field("orderCancelId") Long orderCancelId);

    /**
     * 售后单列表
     *
     * @param pageNumber 页数
     * @param pageSize
     * @return 售后单列表
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/orderCancellist.json")
    Call<JsonResult<List<RefundDto>>> orderCancellist(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    /**
     * 售后单详情
     *
     * @param orderCancelId  售后单id
     * @return 售后单详情
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/orderCancelDetail.json")
    Call<JsonResult<RefundDetailDto>> orderCancelDetail(@Field("orderCancelId") Long orderCancelId);

    /**
     * 退款审核
     *
     * @param status       状态 1审核通过，2审核拒绝
     * @param orderCancelId 订单退货编号
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/refundAudit.json")
    Call<JsonResult<RefundStatusDto>> refundAudit(@Field("orderCancelId") Long orderCancelId, @Field("status") Integer status,@Field("refuseReason") String reason);

    /**
     * 确认收货
     *
     * @param orderCancelId 售后单id
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/shop/order/confirm.json")
    Call<JsonResult<String>> orderConfirm(@Field("orderCancelId") Long orderCancelId);


    /**
     * 查询售后单物流
     *
     * @param orderCancelId 售后单id
     * @return ExpressDto 物流信息
     */
    @FormUrlEncoded
    @POST("api/seller/order/orderCancel/shipping.json")
    Call<JsonResult<ExpressDto>> orderCancelShipping(@Field("orderCancelId") Long orderCancelId);

    /*
    * 订单发货
    *
    * @param orderId 订单id
    * @param expressCompany 物流公司
    * @param expressCode 物流code
    *
    * @return 是否成功
    * */
    @FormUrlEncoded
    @POST("api/seller/shop/order/send.json")
    Call<JsonResult<String>> orderSend(@Field("orderId") Long orderId,
                                       @Field("expressCompany") String expressCompany,
                                       @Field("expressCode") String expressCode);

    /**
     * 拼购订单
     *
     * @param status          订单状态
     * @param pageNumber      页数
     * @param pageSize
     * @return 拼购订单
     */
    @FormUrlEncoded
    @POST("api/seller/market/goOrderList.json")
    Call<JsonResult<PanicOrderDto>> panicOrderList(@Field("status") int status,
                                               @Field("pageNumber") int pageNumber,
                                               @Field("pageSize") int pageSize);

    /**
     * 拼购发货
     *
     * @param id   订单id
     * @param expressCompany   物流公司名称
     * @param expressCode      物流公司代码
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("api/seller/market/goOrderSends.json")
    Call<JsonResult<String>> goOrderSend(@Field("id") Long id,
                                         @Field("expressCompany") String expressCompany,
                                         @Field("expressCode") String expressCode);

    /**
     * 查询订单物流
     *
     * @param orderId 订单id
     * @return ExpressDto 物流信息
     */
    @FormUrlEncoded
    @POST("api/seller/order/shipping.json")
    Call<JsonResult<ExpressDto>> orderLogistics(@Field("orderId") Long orderId);

    /**
     * 交易详情
     *
     * @return 交易详情
     */
    @FormUrlEncoded
    @POST("api/seller/order/tradeDetail.json")
    Call<JsonResult<TradeDetailDto>> tradeDetail(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 订单评价
     *
     * @param orderId 订单id
     * @return 评价详情
     */
    @FormUrlEncoded
    @POST("api/seller/order/orderEvaluate.json")
    Call<JsonResult<EvaluateDetailDto>> orderEvaluate(@Field("orderId") Long orderId);

}
