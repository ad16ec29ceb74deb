/*
 * Retrofit declarations for shared service calls: SMS messages, version check, advertising and
 * area data, feedback, courier list, withdrawal minimum, device binding, system config and an
 * upload token. Each method returns a Call whose body is a JsonResult wrapping the payload type.
 * Nothing is sent until the caller executes or enqueues that Call.
 */
package com.britenor.citysocial.api;

import com.britenor.citysocial.dto.ExpressCompanyDto;
import com.britenor.citysocial.dto.VersionDto;
import com.britenor.citysocial.dto.business.SysConfDto;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {
    @FormUrlEncoded
    @POST("api/common/newMsg.json")
    Call<JsonResult<String>> msg(@Field("mobile") String mobile, @Field("msgType") Integer msgType, @Field("signature") String signature, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/common/version.json")
    Call<JsonResult<VersionDto>> version(@Field("version") String versionName, @Field("device") String device);

    @POST("api/common/advertise.json")
    Call<JsonResult<String>> advertise();

    @POST("api/common/area.json")
    Call<JsonResult<String>> area();

    @FormUrlEncoded
    @POST("api/common/feedback.json")
    Call<JsonResult<String>> feedback(@Field("mobile") String mobile, @Field("content") String content);

    @POST("api/common/logiCorp/list.json")
    Call<JsonResult<List<ExpressCompanyDto>>> logiCorpList();

    @POST("api/seller/assets/minWithdrawalAmount.json")
    Call<JsonResult<Double>> minWithdrawalAmount();

    /**
     * type is boxed, and Retrofit skips null field values, so a null type leaves that key out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api/seller/device/bind.json")
    Call<JsonResult<Object>> bindDevice(@Field("sn") String sn, @Field("type") Integer type);

    @POST("api/common/getSysConf.json")
    Call<JsonResult<SysConfDto>> getSysConf();

    @POST("api/common/getQiniuToken.json")
    Call<JsonResult<String>> getToken();
}
