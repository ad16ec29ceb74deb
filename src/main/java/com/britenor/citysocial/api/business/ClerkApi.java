/*
 * Retrofit declarations for managing clerks at two levels. They cover listing first-level clerks;
 * listing, approving and rejecting second-level applications; listing clerks by level; commission
 * and sales details; registering clerks at either level; and fetching a join link. Every method
 * posts form fields and returns a Call wrapping a JsonResult.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.ApplyTwoClerkDto;
import com.britenor.citysocial.dto.business.BecTwoUrlDto;
import com.britenor.citysocial.dto.business.ClerkListDto;
import com.britenor.citysocial.dto.business.OneClerkDto;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.http.JsonResult;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClerkApi {
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/list.json")
    Call<JsonResult<OneClerkDto>> getAllOneClerk(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/applyList.json")
    Call<JsonResult<ApplyTwoClerkDto>> applyTwoClerk(@Field("filter_parentName") String filter_parentName, @Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize);

    /**
     * applyTwoClerk and allTwoClerk post the same three keys to the same endpoint. Form fields are
     * sent by key, so only the Java parameter order differs.
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/applyList.json")
    Call<JsonResult<ApplyTwoClerkDto>> allTwoClerk(@Field("pageNumber") Integer pageNumber, @Field("pageSize") Integer pageSize,@Field("filter_parentName") String searchNikeName);

    /**
     * approve and reject take a primitive id, so an id is always sent.
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/approve.json")
    Call<JsonResult<Object>> approve(@Field("id") long id);
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/reject.json")
    Call<JsonResult<Object>> reject(@Field("id") long id);
    @FormUrlEncoded
    @POST("api/seller/market/assetsList.json")
    Call<JsonResult<ClerkListDto>> clerkLists(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("level") int level);
    /**
     * The three methods below share commissionDetail.json and differ only in the extra key: id for
     * one clerk, allId for the volume details, or none for the first-level total.
     */
    @FormUrlEncoded
    @POST("api/seller/market/commissionDetail.json")
    //佣金动态 也是销售业绩明细
    Call<JsonResult<TwoClerkComDetDto>> twoClerkCom(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("id") long id);

    @FormUrlEncoded
    @POST("api/seller/market/commissionDetail.json")
    //一级店员二级店员销量
    Call<JsonResult<TwoClerkComDetDto>> saleVolumeDetails(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("allId") long allId);

    @FormUrlEncoded
    @POST("api/seller/market/commissionDetail.json")
    //一级店员总销量
    Call<JsonResult<TwoClerkComDetDto>> salePersonVolume(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    //一级店员添加二级店员
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/addLevelTwo.json")
    Call<JsonResult<Object>> registerTwoClerk(@Field("nickname") String nickname, @Field("userAccount") String userAccount, @Field("password") String password, @Field("parentId") Long parentId, @Field("vcode") String vcode);

    /**
     * id is boxed, and Retrofit skips null field values, so a null id posts no id key.
     */
    @FormUrlEncoded
    @POST("api/goods/share/getJoinUrl.json")
    Call<JsonResult<BecTwoUrlDto>> getBecTwoUrl(@Field("id") Long id);

    /**
     * discountMax is a BigDecimal and is sent as its string form, keeping the decimal digits the
     * caller set. secondCommissionPercent is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/addLevelOne.json")
    Call<JsonResult<Object>> registerOneClerk(@Field("nickname") String nickname, @Field("userAccount") String userAccount, @Field("password") String password, @Field("secondCommissionPercent") Double secondCommissionPercent, @Field("discountMax") BigDecimal discountMax, @Field("vcode") String vcode);
}
