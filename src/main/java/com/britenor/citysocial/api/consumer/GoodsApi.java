/*
 * Declares Retrofit endpoint definitions for goods data: details, descriptions, categories, paged
 * and location-filtered listings, share links, ratings and two keyword searches. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. The JsonResult
 * wrapper is decoded by whatever converter the Retrofit instance is built with. Every method posts
 * form-encoded fields, so boxed parameters passed as null are left out of the body while
 * primitives are always sent.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.CategoriesDto;
import com.britenor.citysocial.dto.consumer.GoodsDesc;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.dto.consumer.RateDto;
import com.britenor.citysocial.dto.consumer.SearchDto;
import com.britenor.citysocial.dto.consumer.ShareUrlDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodsApi {

    /**
     * Paths carry no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than the host root.
     */
    @FormUrlEncoded
    @POST("api/goods/detail.json")
    Call<JsonResult<GoodsDetailsDto>> goodsDetails(@Field("itemId") long itemId);

    /**
     * A null categoryId omits the only field, so the request body is then empty.
     */
    @FormUrlEncoded
    @POST("api/goods/categories.json")
    Call<JsonResult<List<CategoriesDto>>> goodsCategories(@Field("categoryId") Long categoryId);

    @FormUrlEncoded
    @POST("api/goods/desc.json")
    Call<JsonResult<GoodsDesc>> goodsDesc(@Field("itemId") long itemId);

    /**
     * pageNumber and pageSize are always sent, while areaId, categoryId and orderType are optional
     * filters omitted when null.
     */
    @FormUrlEncoded
    @POST("api/goods/list.json")
    Call<JsonResult<List<GoodsDto>>> goodsList(@Field("type") int type, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize,
                                               @Field("areaId") Long areaId, @Field("categoryId") Long categoryId, @Field("orderType") Long orderType);

    /**
     * The fields match goodsList plus coordinates, in a different order. Longitude and latitude
     * are primitives, so a value, 0.0 included, is always posted even when no location is known.
     */
    @FormUrlEncoded
    @POST("api/goods/listNearby.json")
    Call<JsonResult<List<GoodsDto>>> listNearby(@Field("type") int type, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("categoryId") Long categoryId
            , @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("areaId") Long areaId, @Field("orderType") Long orderType);

    /**
     * 商品详情分享获取分享路径
     * @param itemId 商品id
     * @return
     */
    @FormUrlEncoded
    @POST("api/goods/detail/share.json")
    Call<JsonResult<ShareUrlDto>> detailShare(@Field("itemId") Long  itemId);

    /**
     * 商品评价列表
     * @param pageNumber
     * @param pageSize
     * @param itemId    商品id
     * @return
     */
    @FormUrlEncoded
    @POST("api/goods/rate/list.json")
    Call<JsonResult<RateDto>> rateList(@Field("itemId") long itemId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * This overload posts to the shop search path and filters by areaId and orderType. It takes
     * seven parameters against six for the next overload, so the argument count decides which one
     * a call binds to.
     */
    @FormUrlEncoded
    @POST("api/shop/search.json")
    Call<JsonResult<List<SearchDto>>> search(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("longitude") double longitude,
                                             @Field("latitude") double latitude, @Field("areaId") Long areaId, @Field("keyword") String keyword, @Field("orderType") Long orderType);


    /**
     * The keyword argument is posted under the field name key, not keyword, and the int type is
     * always sent.
     */
    @FormUrlEncoded
    @POST("api/byTimeApiController/search.json")
    Call<JsonResult<List<SearchDto>>> search(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("longitude") double longitude,
                                             @Field("latitude") double latitude, @Field("key") String keyword,@Field("type") int type);


}
