/*
 * Declares Retrofit endpoints around shops. It covers paged shop lists by location, shop detail, a
 * shop's categories and goods, the coupons it offers and taking one, and its task data. It also
 * covers its promotion and round listings. Every method is form-encoded, so null boxed filters are
 * dropped and primitives are always sent.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.CategoriesDto;
import com.britenor.citysocial.dto.consumer.CouponDto;
import com.britenor.citysocial.dto.consumer.GoodsDto;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.dto.consumer.SeckillDto;
import com.britenor.citysocial.dto.consumer.ShopDetailMissionDto;
import com.britenor.citysocial.dto.consumer.ShopDetailsDto;
import com.britenor.citysocial.dto.consumer.ShopDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopApi {

    /**
     * The category filter is named catId here, unlike categoryId elsewhere in this interface.
     * Coordinates are always posted, even when zero.
     */
    @FormUrlEncoded
    @POST("api/shop/list.json")
    Call<JsonResult<List<ShopDto>>> shopList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("longitude") double longitude,
                                             @Field("latitude") double latitude, @Field("areaId") Long areaId, @Field("catId") Long catId, @Field("orderType") Long orderType);

    @FormUrlEncoded
    @POST("api/shop/detail.json")
    Call<JsonResult<ShopDetailsDto>> detail(@Field("shopId") long shopId);

    /**
     * Both ids are boxed and may be null, and if both are null the form body is empty.
     */
    @FormUrlEncoded
    @POST("api/shop/listCategories.json")
    Call<JsonResult<List<CategoriesDto>>> listCategories(@Field("shopId") Long shopId, @Field("categoryId") Long categoryId);

    /**
     * shopId is a primitive and always sent, while categoryId and orderType narrow the page only
     * when non-null.
     */
    @FormUrlEncoded
    @POST("api/shop/listGoods.json")
    Call<JsonResult<List<GoodsDto>>> listGoods(@Field("shopId") long shopId, @Field("categoryId") Long categoryId, @Field("pageNumber") int pageNumber,
                                               @Field("pageSize") int pageSize, @Field("orderType") Long orderType);

    /**
     * 店铺可获得的优惠券列表
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("api/shop/coupon/list.json")
    Call<JsonResult<List<CouponDto>>> couponList(@Field("shopId") long shopId);

    /**
     * Only the coupon id identifies what is taken; no shop id is posted.
     */
    @FormUrlEncoded
    @POST("api/shop/coupon/take.json")
    Call<JsonResult<String>> couponTake(@Field("couponId") long couponId);

    /**
     * Uses boxed Integer paging, unlike the other paged calls here, so a null pageNumber or
     * pageSize drops that field from the request.
     */
    @FormUrlEncoded
    @POST("api/task/shopTask.json")
    Call<JsonResult<ShopDetailMissionDto>> shopTask(@Field("shopId") Long shopId,@Field("pageNumber") Integer pageNumber,@Field("pageSize") Integer pageSize);

    /**
     * 获取商家促销列表
     * @param pageNumber
     * @param pageSize
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("api/shop/listSeckill.json")
    Call<JsonResult<List<SeckillDto>>> listSeckill(@Field("pageNumber") int pageNumber,@Field("pageSize") int pageSize,@Field("shopId") long shopId);

    /**
     * 获取该商家的夺宝列表
     * @param pageNumber
     * @param pageSize
     * @param shopId
     * @return
     */
    @FormUrlEncoded
    @POST("api/shop/listGo.json")
    Call<JsonResult<List<PanicGoingDto>>> listGo(@Field("pageNumber") int pageNumber,@Field("pageSize") int pageSize,@Field("shopId") long shopId);
}
