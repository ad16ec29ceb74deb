package com.britenor.citysocial.api.business;

import com.britenor.citysocial.dto.PushStatusDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 推送
 */
public interface PushApi {

    /**
     * 关闭推送
     *
     * @return 是否成功
     */
    @POST("api/seller/notice/off.json")
    Call<JsonResult<String>> noticeOff();

    /**
     * 打开推送
     *
     * @return 是否成功
     */
    @POST("api/seller/notice/on.json")
    Call<JsonResult<String>> noticeOn();

    /**
     * 获取推送开关信息
     *
     * @return 推送开关状态
     */
    @POST("api/seller/notice/status.json")
    Call<JsonResult<PushStatusDto>> noticeStatus();
}
