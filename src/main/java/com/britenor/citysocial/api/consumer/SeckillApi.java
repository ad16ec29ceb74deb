/*
 * Declares two paged listing endpoints: one selected by timeSlot, and one filtered by category,
 * location, area and order type.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.dto.consumer.SeckillDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SeckillApi {

    /**
     * timeSlot is a primitive int, so a slot value is always posted.
     */
    @FormUrlEncoded
    @POST("api/goods/seckill/list.json")
    Call<JsonResult<List<SeckillDto>>> list(@Field("timeSlot") int timeSlot, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Returns GoodsDto rather than SeckillDto, and null categoryId, areaId or orderType are left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("api/goods/seckill/listNearby.json")
    Call<JsonResult<List<GoodsDto>>> listNearby(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize
            , @Field("categoryId") Long categoryId, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("areaId") Long areaId, @Field("orderType") Long orderType);


}
