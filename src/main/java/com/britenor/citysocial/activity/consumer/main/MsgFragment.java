/*
 * Shows a list of system messages fetched over HTTP. init creates the API client and an adapter
 * that fills each row from a SystemMsgDto. Every onResume calls messageList, which enqueues the
 * request from messages() and, on success, replaces the adapter's whole contents with the
 * response, so each visit shows a fresh list rather than a growing one. Failures only show a toast
 * built from the error code.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.library.activity.BasicFragment;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.SystemMsgDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonResult;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

import retrofit2.Call;

public class MsgFragment extends BasicFragment {
    @InjectView(R.id.msg_list)
    RecyclerView mMsgList;

    private QuickAdapter<SystemMsgDto> adapter = null;
    private UserApi api;


    @Override
    protected int getViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(UserApi.class);
        adapter = new QuickAdapter<SystemMsgDto>(context, R.layout.item_system_msg) {
            @Override
            protected void convert(BaseAdapterHelper helper, SystemMsgDto item) {
                // The timestamp and date views both get the same creation time, formatted as
                // year-month-day.
                helper.setText(R.id.timestamp, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"))
                        .setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setText(R.id.date, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"));
            }
        };
        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager with only
        // a context gives a vertical single-column list.
        mMsgList.setLayoutManager(new LinearLayoutManager(context));
        mMsgList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageList();
    }

    /**
     * The list's request: the user's system messages (the business tab's SystemMsgFragment asks
     * for the shop's).
     */
    protected Call<JsonResult<List<SystemMsgDto>>> messages() {
        return api.messageList();
    }

    private void messageList() {
        // Subclasses change only the request, through messages(); the success and failure handling
        // here stays the same for them.
        messages().enqueue(new CallBack<List<SystemMsgDto>>() {
            @Override
            public void success(List<SystemMsgDto> response) {
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

}
