/*
 * Retrofit calls for a level-one clerk who manages second-level clerks. The clerk can add one,
 * which needs a nickname, account, password, parent id and verification code. The clerk can also
 * fetch invited clerks and their commission details, paged by pageNumber and pageSize and scoped
 * by assetsAccount.
 */
package com.britenor.citysocial.api.oneclerk;

import com.britenor.citysocial.dto.business.ClerkListDto;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two twoClerkManage methods are overloads that differ only by the extra long id parameter.
 * That parameter also switches the endpoint path and the result type.
 */
public interface ColleagueApi {

    /**
     * 一级店员添加二级店员
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/levelOneAddLevelTwo.json")
    Call<JsonResult<Object>> oneAddTwoClerk(@Field("nickname") String nickname, @Field("userAccount") String UserAccount, @Field("password") String password, @Field("parentId") Long parentId, @Field("vcode") String vcode);

    /**
     * 单个已邀请店员信息
     */
    @FormUrlEncoded
    @POST("api/seller/assets/commissionTwoDetail.json")
    Call<JsonResult<TwoClerkComDetDto>> twoClerkManage(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("id") long id, @Field("assetsAccount") String assets_account);

    /**
     * 已邀请店员列表
     */
    @FormUrlEncoded
    @POST("api/seller/assets/assetsTwoList.json")
    Call<JsonResult<ClerkListDto>> twoClerkManage(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("assetsAccount") String assetsAccount);



    /**
     * Posts to the same commissionTwoDetail path as the twoClerkManage overload that takes an id.
     * It sends the same fields in a different order but decodes the body as ClerkListDto instead
     * of TwoClerkComDetDto.
     */
    @FormUrlEncoded
    @POST("api/seller/assets/commissionTwoDetail.json")
    Call<JsonResult<ClerkListDto>> twoClerkManageDetails(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("assetsAccount") String assetsAccount,@Field("id") long id);


}
