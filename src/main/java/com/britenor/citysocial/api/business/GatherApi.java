/*
 * Retrofit declarations for the checkout counter. They cover listing goods, adding items by
 * barcode or by selection, deleting items, applying a discount, listing and editing an order,
 * paying by cash, scanned code or card, and saving and printing the card slip. Most calls carry a
 * bn string, which the caller must pass consistently across these steps. Each method returns an
 * unexecuted Call wrapping a JsonResult.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.ApplyDiscountDto;
import com.britenor.citysocial.dto.business.GatherAddGoodDto;
import com.britenor.citysocial.dto.business.GatherAddGoodSearchCodeDto;
import com.britenor.citysocial.dto.business.GatherBarCodeGoodDto;
import com.britenor.citysocial.dto.business.GatherGoodDto;
import com.britenor.citysocial.dto.business.GatherOrderDetailDto;
import com.britenor.citysocial.dto.business.OrderEditDto;
import com.britenor.citysocial.dto.business.OrderPrintDto;
import com.britenor.citysocial.dto.business.PrintOrderDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GatherApi {
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/itemList.json")
    Call<JsonResult<GatherGoodDto>> itemList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Two overloads share the name scanCodeAddItems but hit different endpoints. This one posts
     * barcode with bn; the next posts barcode with paging and returns search results. Java picks
     * the overload by argument types.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/scanCodeAddItems.json")
    Call<JsonResult<GatherAddGoodDto>> scanCodeAddItems(@Field("barcode") String barcode, @Field("bn") String bn);

    @FormUrlEncoded
    @POST("api/seller/shopReceipt/selectBarcode.json")
    Call<JsonResult<GatherAddGoodSearchCodeDto>> scanCodeAddItems(@Field("barcode") String barcode, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * itemId and num are primitive, so both are always sent alongside bn and barcode.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/addSelectItem.json")
    Call<JsonResult<GatherAddGoodDto>> addSelectItem(@Field("itemId") int itemId, @Field("num") int num, @Field("bn") String bn, @Field("barcode") String barcode);

    /**
     * skuId is boxed, and Retrofit skips null field values, so a null skuId posts only bn.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/deleteItem.json")
    Call<JsonResult<Object>> deleteItem(@Field("bn") String bn, @Field("skuId") Integer skuId);

    /**
     * discountFee is a String, so the caller decides its number format.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/applyDiscount.json")
    Call<JsonResult<ApplyDiscountDto>> applyDiscount(@Field("bn") String bn, @Field("discountFee") String discountFee, @Field("userAccount") String userAccount);

    @FormUrlEncoded
    @POST("api/seller/shopReceipt/cashPayment.json")
    Call<JsonResult<Object>> cashPayment(@Field("bn") String bn, @Field("assetsAccount") String assetsAccount);

    @FormUrlEncoded
    @POST("api/seller/shopReceipt/orederItemList.json")
    Call<JsonResult<GatherOrderDetailDto>> orederItemList(@Field("bn") String bn, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/seller/shopReceipt/barcodeItemList.json")
    Call<JsonResult<GatherBarCodeGoodDto>> barcodeItemList(@Field("barcode") String barcode);

    /**
     * str is posted as a single string; its layout is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/orderEdit.json")
    Call<JsonResult<OrderEditDto>> orderEdit(@Field("bn") String bn, @Field("str") String str);

    /**
     * Returns an OrderPrintDto for the given bn.
     */
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/comeOrder.json")
    Call<JsonResult<OrderPrintDto>> comeOrder(@Field("bn") String bn);

    //扫码支付
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/scanPayment.json")
    Call<JsonResult<Object>> scanPayment(@Field("bn") String bn, @Field("payType") Integer payType, @Field("code") String code, @Field("assetsAccount") String assetsAccount);

    //保存签购单
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/saveSign.json")
    Call<JsonResult<Object>> saveSign(@Field("bn") String bn, @Field("merchantName") String merchantName, @Field("merchantNo") String merchantNo, @Field("terminalNo") String terminalNo, @Field("operator") String operator, @Field("cardNo") String cardNo, @Field("transType") String transType, @Field("batchNo") String batchNo, @Field("voucherNo") String voucherNo, @Field("time") String time, @Field("refNo") String refNo, @Field("authNo") String authNo, @Field("amount") String amount, @Field("reference") String reference);


    //向pos传数据
    @FormUrlEncoded
    @POST("api/seller/shopReceipt/printSign.json")
    Call<JsonResult<PrintOrderDto>> printSign(@Field("bn") String bn);

    //银联刷卡支付
    @FormUrlEncoded
    @POST("api/seller/order/unionpayPayment.json")
    Call<JsonResult<Object>> unionpayPayment(@Field("bn") String bn, @Field("assetsAccount") String assetsAccount);
}
