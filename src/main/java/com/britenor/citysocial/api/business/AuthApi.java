/*
 * Retrofit declarations for account calls: login for two roles, registration in two forms,
 * password reset, and a check whether a mobile number is registered. Every call posts form fields.
 * Apart from the check, each returns a SessionDto inside a JsonResult.
 */
package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.business.IsRegisterDto;
import com.britenor.citysocial.dto.business.SessionDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {
    @FormUrlEncoded
    @POST("api/seller/auths/login.json")
    Call<JsonResult<SessionDto>> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/seller/auths/sellerLogin.json")
    Call<JsonResult<SessionDto>> clerkLogin(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/seller/auths/register.json")
    Call<JsonResult<SessionDto>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("api/seller/auths/resetPassword.json")
    Call<JsonResult<SessionDto>> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode, @Field("type") Integer type);

    /**
     * register and newRegister post to different endpoints. newRegister adds userno and type, and
     * a null type is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/seller/auths/registers.json")
    Call<JsonResult<SessionDto>> newRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode, @Field("userno") String userno, @Field("type") Integer type);

    /**
     * The form key is spelled moblie as written, so the server receives that key rather than
     * mobile.
     */
    @FormUrlEncoded
    @POST("api/seller/auths/searchMobile.json")
    Call<JsonResult<IsRegisterDto>> isRegister(@Field("moblie") String mobile);
}
