/*
 * Declares the repair-order endpoints: list brands, list models for a brandId, submit an order
 * with brand and model names plus a location, list the user's orders, and mark an order done by
 * its id.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.BrandDto;
import com.britenor.citysocial.dto.consumer.MaintenanceDto;
import com.britenor.citysocial.dto.consumer.ModelDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 快速维修相关接口
 */
public interface MaintenanceApi {

    /**
     * Brand and model are sent as name strings rather than ids, and a null name is dropped from
     * the form.
     */
    @FormUrlEncoded
    @POST("api/repair/order/submit.json")
    Call<JsonResult<Object>> submit(@Field("modelName") String modelName, @Field("brandName") String brandName,
                                    @Field("description") String description,@Field("longitude") double longitude,
                                    @Field("latitude") double latitude);

    @POST("api/user/repair/order/list.json")
    Call<JsonResult<List<MaintenanceDto>>> orderList();

    @POST("api/repair/brand/list.json")
    Call<JsonResult<List<BrandDto>>> brandList();

    @FormUrlEncoded
    @POST("api/repair/model/list.json")
    Call<JsonResult<List<ModelDto>>> modelList(@Field("brandId") long brandId);

    @FormUrlEncoded
    @POST("api/repair/order/done.json")
    Call<JsonResult<Object>> done(@Field("repairOrderId") long repairOrderId);

}
