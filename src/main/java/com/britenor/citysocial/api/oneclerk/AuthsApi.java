/*
 * Two seller-side Retrofit calls: one fetches the level-one clerk info, and the other posts a
 * mobile number under the form field "value" and returns an Integer judgement.
 */
package com.britenor.citysocial.api.oneclerk;

import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthsApi {
    /**
     * There is no FormUrlEncoded annotation here, so the request carries no form body.
     */
    @POST("api/seller/shopAssetsUser/levelOneMessage.json")
    Call<JsonResult<OneClerkInfoDto>> getOneClerkInfo();


    /**
     * 添加店员的判断
     */
    @FormUrlEncoded
    @POST("api/seller/shopAssetsUser/addLevelOneJudge.json")
    Call<JsonResult<Integer>> addLevelOneJudge(@Field("value") String mobile);

}
