/*
 * Declares Retrofit POST endpoints for the cart: add, list, update, remove and checkout.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.CartDto;
import com.britenor.citysocial.dto.consumer.StatementDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CartApi {

    @FormUrlEncoded
    @POST("api/cart/add.json")
    Call<JsonResult<Object>> add(@Field("itemId") long itemId, @Field("skuId") long skuId, @Field("quantity") int quantity);

    @POST("api/cart/list.json")
    Call<JsonResult<List<CartDto>>> cartList();

    /**
     * carts and cartIds are each one string, so the caller must encode several entries into a
     * single value before calling update or remove.
     */
    @FormUrlEncoded
    @POST("api/cart/update.json")
    Call<JsonResult<String>> update(@Field("carts") String carts);

    @FormUrlEncoded
    @POST("api/cart/remove.json")
    Call<JsonResult<String>> remove(@Field("cartIds") String cartIds);

    /**
     * A null addressId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("api/cart/checkout.json")
    Call<JsonResult<StatementDto>> checkout(@Field("addressId") Long addressId);
}
