/*
 * Declares Retrofit endpoints for the current user's account. It covers profile read and edit,
 * shipping addresses, red packets and coupons, messages, favourites, share reporting, and a lookup
 * by hxId. Calls with no fields omit @FormUrlEncoded, and the rest post form fields in which null
 * boxed values are dropped. Each method returns a Call that does nothing until it is executed or
 * enqueued.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.HxUserDto;
import com.britenor.citysocial.dto.SystemMsgDto;
import com.britenor.citysocial.dto.consumer.AddressDto;
import com.britenor.citysocial.dto.consumer.BriberyMoneyDto;
import com.britenor.citysocial.dto.consumer.CouponDto;
import com.britenor.citysocial.dto.consumer.GoodFavDto;
import com.britenor.citysocial.dto.consumer.ProfileDto;
import com.britenor.citysocial.dto.consumer.ShopFavDto;
import com.britenor.citysocial.dto.consumer.UserDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @POST("api/user/detail.json")
    Call<JsonResult<UserDto>> detail();

    @POST("api/user/profile.json")
    Call<JsonResult<ProfileDto>> profile();

    /**
     * All five fields are posted on every call, since sex, birthday and areaId are primitives, so
     * an edit must supply values for all of them.
     */
    @FormUrlEncoded
    @POST("api/user/profile/edit.json")
    Call<JsonResult<Object>> edit(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("sex") int sex, @Field("birthday") long birthday, @Field("areaId") long areaId);

    @POST("api/user/addrs/getDefault.json")
    Call<JsonResult<AddressDto>> addrsGetDefault();

    /**
     * This list is paged, unlike addrsGetDefault, which takes no fields and returns a single
     * AddressDto.
     */
    @FormUrlEncoded
    @POST("api/user/addrs/list.json")
    Call<JsonResult<List<AddressDto>>> addresList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/user/addrs/add.json")
    Call<JsonResult<Object>> addrsAdd(@Field("name") String name, @Field("mobile") String mobile, @Field("addr") String addr, @Field("areaId") long areaId, @Field("zip") String zip);

    @FormUrlEncoded
    @POST("api/user/addrs/setDefault.json")
    Call<JsonResult<Object>> addrsSetDefault(@Field("addrId") long addrId);

    @FormUrlEncoded
    @POST("api/user/addrs/remove.json")
    Call<JsonResult<Object>> addrsRemove(@Field("addrId") long addrId);

    /**
     * The parameter order differs from addrsAdd: name, areaId, addr, zip, mobile here versus name,
     * mobile, addr, areaId, zip there. Mobile, addr and zip are all Strings, so swapping them
     * still compiles.
     */
    @FormUrlEncoded
    @POST("api/user/addrs/update.json")
    Call<JsonResult<Object>> addrsUpdate(@Field("addrId") long addrId, @Field("name") String name, @Field("areaId") long areaId, @Field("addr") String addr, @Field("zip") String zip, @Field("mobile") String mobile);

    /**
     * status is always sent, and a null shopId drops the shop filter.
     */
    @FormUrlEncoded
    @POST("api/user/hongbao/list.json")
    Call<JsonResult<List<BriberyMoneyDto>>> briberyMoneyList(@Field("status") int status, @Field("shopId") Long shopId);

    @FormUrlEncoded
    @POST("api/user/coupon/list.json")
    Call<JsonResult<List<CouponDto>>> couponList(@Field("status") int status, @Field("shopId") Long shopId);

    /**
     * totalPrice is a BigDecimal here but a double in couponListValid. Each is posted via its
     * string form, so a BigDecimal 12.50 goes out as 12.50 while a double 12.50 goes out as 12.5.
     */
    @FormUrlEncoded
    @POST("api/user/hongbao/listValid.json")
    Call<JsonResult<List<BriberyMoneyDto>>> briberyMoneyListValid(@Field("shopId") long shopId, @Field("totalPrice") BigDecimal totalPrice);

    @FormUrlEncoded
    @POST("api/user/coupon/listValid.json")
    Call<JsonResult<List<CouponDto>>> couponListValid(@Field("shopId") long shopId, @Field("totalPrice") double totalPrice);

    @POST("api/user/getHongbao.json")
    Call<JsonResult<Object>> getHongbao();

    @POST("api/user/message/list.json")
    Call<JsonResult<List<SystemMsgDto>>> messageList();

    /**
     * All ids travel in the single objectIds string, so the caller joins them before the call. The
     * one objectType applies to every id in it.
     */
    @FormUrlEncoded
    @POST("api/user/fav/multiAdd.json")
    Call<JsonResult<Object>> multiAdd(@Field("objectIds") String objectIds, @Field("objectType") int objectType);

    /**
     * type is boxed and targId is a String, so either can be null and is then left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("api/goods/detail/shareSuccessful.json")
    Call<JsonResult<Object>> shareSuccessful(@Field("type") Integer type, @Field("targId") String targId);

    /**
     * Looks up an HxUserDto by the hxId string. A null hxId leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("api/user/getHxUserInfo.json")
    Call<JsonResult<HxUserDto>> getHxUserInfo(@Field("hxId") String hxId);



    /**
     * @param objectType 类别
     * @param objectId   收藏项id
     */
    @FormUrlEncoded
    @POST("api/user/fav/add.json")
    Call<JsonResult<String>> favAdd(@Field("objectId") long objectId, @Field("objectType") int objectType);

    /**
     * Single-item counterpart of multiRemove, taking the same objectId and objectType fields as
     * favAdd.
     */
    @FormUrlEncoded
    @POST("api/user/fav/remove.json")
    Call<JsonResult<String>> favRemove(@Field("objectId") long objectId, @Field("objectType") int objectType);

    /**
     * 多选取消
     *
     * @param objectType
     * @param objectIds
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/fav/multiRemove.json")
    Call<JsonResult<String>> multiRemove(@Field("objectIds") String objectIds, @Field("objectType") int objectType);

    /**
     * Goods and shop favourites are listed on separate paths with their own DTOs, and each list is
     * paged.
     */
    @FormUrlEncoded
    @POST("api/user/fav/goods/list.json")
    Call<JsonResult<List<GoodFavDto>>> favGoodList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/user/fav/shop/list.json")
    Call<JsonResult<List<ShopFavDto>>> favShopList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


}
