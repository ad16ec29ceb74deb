/*
 * Lists, page by page, the commission details of one second-level clerk, chosen by the item id and
 * nickname the clerk list puts in the launch bundle. onGetBundle also loads the current one-clerk
 * info from Hawk, and its user account is sent with each request. initData fetches pageMax rows
 * for a page number, and the callback replaces or appends mDatas and posts to mHandler. The
 * handler creates or refreshes the adapter and closes the loading dialog. Pull-down restarts at
 * page 1, and pull-up advances pageNum.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.TwoClerkManageDetailsAdapter;
import com.britenor.citysocial.api.oneclerk.ColleagueApi;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 *  二级店员佣金明细
 */
public class TwoManageDetailsActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    public static final String ITEMID = "itemId";
    @InjectView(R.id.lv_twocommssion_list)
    ListView mCommssionLv;
    private TwoClerkManageDetailsAdapter mTwoClerkComDetailsAdapter;
    private List<TwoClerkComDetDto.Content> mDatas = new ArrayList<>();
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private int pageNum = 1;
    private int pageMax = 10;
    private long mItemId;
    private ColleagueApi mClerkApi;
    @InjectView(R.id.tv_title)
    TextView mTitle;
    private String mName;
    private OneClerkInfoDto mInfo;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // getLong returns 0 when the key is absent, so a missing id is sent as 0.
            mItemId = bundle.getLong(ITEMID);
            mName = bundle.getString("two_manage_name");
        }
        // This sits outside the null check, so the info is loaded even when the activity starts
        // without extras.
        mInfo = (OneClerkInfoDto) Hawk.get("one_clerk_info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_two_commission_details;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ColleagueApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        initData(1);
        // The title can be set after the request starts because the response only arrives later
        // through the callback.
        mTitle.setText(mName);

    }

    private void initData(int i) {
        showLoadingDialog();
        if (i == 1) {
            pageNum = i;
        }
        // This has the same endpoint name as the clerk list, but it is a four-argument overload
        // taking the item id and the current user's account.
        mClerkApi.twoClerkManage(i, pageMax, mItemId, mInfo.getUserAccount()).enqueue(new CallBack<TwoClerkComDetDto>() {
            @Override
            public void success(TwoClerkComDetDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a page of 4 rows disables pull-up; a full page of 10 leaves
                // both directions on.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }

                // pageNum, not i, decides between replacing and appending; both are 1 on a refresh
                // because initData resets pageNum first.
                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    mDatas.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // A failed page above 1 rolls pageNum back so the next pull-up retries it; page 1
                // stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx", "错误");
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // mDatas is handed to the adapter once and then changed in place, so
            // notifyDataSetChanged shows the new rows.
            if (mTwoClerkComDetailsAdapter == null) {
                mTwoClerkComDetailsAdapter = new TwoClerkManageDetailsAdapter(context, mDatas, R.layout.two_commssion_details_item);
                mCommssionLv.setAdapter(mTwoClerkComDetailsAdapter);
            } else {
                mTwoClerkComDetailsAdapter.notifyDataSetChanged();
            }

        }
    };


    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        pageNum++;
        initData(pageNum);
    }
}
