/*
 * Reads the notification status and switches notifications on or off. None of the three calls
 * sends a field, so none is form-encoded.
 */
package com.britenor.citysocial.api.consumer;

import com.britenor.citysocial.dto.PushStatusDto;
import com.britenor.citysocial.http.JsonResult;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 推送
 */
public interface PushApi {

    @POST("api/notice/status.json")
    Call<JsonResult<PushStatusDto>> noticeStatus();

    /**
     * 打开推送
     * @return
     */
    @POST("api/notice/on.json")
    Call<JsonResult<String>> noticeOn();

    /**
     * 关闭推送
     * @return
     */
    @POST("api/notice/off.json")
    Call<JsonResult<String>> noticeOff();

}
