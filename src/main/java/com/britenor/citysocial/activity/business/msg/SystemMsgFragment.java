package com.britenor.citysocial.activity.business.msg;

import com.britenor.citysocial.activity.consumer.main.MsgFragment;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.SystemMsgDto;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonResult;

import java.util.List;

import retrofit2.Call;

/**
 * 系统消息 of the business message tab: the shop's system messages (ShopApi.messageList), shown as
 * the consumer message centre shows its own.
 */
public class SystemMsgFragment extends MsgFragment {

    @Override
    protected Call<JsonResult<List<SystemMsgDto>>> messages() {
        return Http.http.createApi(ShopApi.class).messageList();
    }
}
