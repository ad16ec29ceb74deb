/*
 * Declares the Retrofit POST endpoints for password and social sign-in, registration, password
 * reset, loading home info for a location, and binding a mobile number. Each one returns an
 * unstarted Call whose reply is parsed into JsonResult.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.consumer.IndexInfoDto;
import com.britenor.citysocial.dto.consumer.LoginDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * The location fields are boxed Doubles, so a login without coordinates can pass null, and
     * those fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("api/auths/login.json")
    Call<JsonResult<LoginDto>> login(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("latitude") Double latitude,
            @Field("longitude") Double longitude,
            @Field("addr") String addr);

    /**
     * type is a primitive int, so it is always sent along with the three strings.
     */
    @FormUrlEncoded
    @POST("api/auths/socialLogin.json")
    Call<JsonResult<LoginDto>> socialLogin(
            @Field("openid") String openid,
            @Field("avatar") String avatar,
            @Field("nickname") String nickname,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("api/auths/register.json")
    Call<JsonResult<Object>> register(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("vcode") String vcode,
            @Field("type") Integer type);

    @FormUrlEncoded
    @POST("api/auths/resetPassword.json")
    Call<JsonResult<Object>> resetPassword(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("vcode") String vcode,
            @Field("type") Integer type);

    @FormUrlEncoded()
    @POST("api/index/getInfo.json")
    Call<JsonResult<IndexInfoDto>> indexGetInfo(
            @Field("longitude") Double longitude,
            @Field("latitude") Double latitude,
            @Field("areaId") Long areaId);

    /**
     * Posts to the same bindingMobile.json path as bindingMobile but sends no form fields, so the
     * server receives neither mobile nor vcode.
     */
    @POST("api/user/profile/bindingMobile.json")
    Call<JsonResult<String>> get();

    @FormUrlEncoded
    @POST("api/user/profile/bindingMobile.json")
    Call<JsonResult<String>> bindingMobile(@Field("mobile")String mobile,@Field("vcode")String vcode);
}
