package com.britenor.citysocial.activity.business.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.library.activity.BasicFragment;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.SystemMsgDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * 系统消息 of the business message tab: the shop's system messages (ShopApi.messageList), in the
 * rows of the consumer message centre.
 */
public class SystemMsgFragment extends BasicFragment {
    private RecyclerView mMsgList;
    private QuickAdapter<SystemMsgDto> adapter = null;
    private ShopApi api;

    @Override
    protected int getViewId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void init() {
        mMsgList = (RecyclerView) getView().findViewById(R.id.msg_list);
        api = Http.http.createApi(ShopApi.class);
        adapter = new QuickAdapter<SystemMsgDto>(context, R.layout.item_system_msg) {
            @Override
            protected void convert(BaseAdapterHelper helper, SystemMsgDto item) {
                helper.setText(R.id.timestamp, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"))
                        .setText(R.id.title, item.getTitle())
                        .setText(R.id.content, item.getContent())
                        .setText(R.id.date, DateUtil.parseToString(item.getCreateTime(), "yyyy-MM-dd"));
            }
        };
        mMsgList.setLayoutManager(new LinearLayoutManager(context));
        mMsgList.setAdapter(adapter);
    }

    /**
     * Reloads each time the tab shows, so the list is the server's current one.
     */
    @Override
    public void onResume() {
        super.onResume();
        messageList();
    }

    private void messageList() {
        api.messageList().enqueue(new CallBack<List<SystemMsgDto>>() {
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
