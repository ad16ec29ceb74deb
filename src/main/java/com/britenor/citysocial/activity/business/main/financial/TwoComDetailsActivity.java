/*
 * Shows a paged list of TwoClerkComDetDto rows for one item, ten rows per page, using the id from
 * the starting bundle as the filter for ClerkApi.twoClerkCom. init loads page 1, pull-down reloads
 * page 1, and pull-up advances pageNum and loads the next page. Each callback fills mDatas and
 * posts to mHandler, which dismisses the loading dialog and either creates the adapter or notifies
 * it. If page 1 returns no rows, emptyView is shown in place of the list layout.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.TwoClerkComDetailsAdapter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TwoComDetailsActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    @InjectView(R.id.lv_twocommssion_list)
    ListView mCommssionLv;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    /**
     * Bundle key for the item id. TwoClerkListActivity puts the tapped row's id under this same
     * string.
     */
    public static final String ITEMID = "itemId";
    private ClerkApi mClerkApi;
    private TwoClerkComDetailsAdapter mTwoClerkComDetailsAdapter;
    /**
     * The adapter is built over this list object, so it is cleared and refilled in place.
     */
    private List<TwoClerkComDetDto.Content> mDatas = new ArrayList<>();
    private long mItemId;
    private int pageNum = 1;
    private int pageMax = 10;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // If the bundle is null or lacks the key, mItemId stays 0, and 0 is then sent as the
        // filter.
        if (bundle != null) {
            mItemId = bundle.getLong(ITEMID);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_two_commission_details;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        initData(1);

    }

    private void initData(final int pageNumber){
        showLoadingDialog();
        if (pageNumber==1){
            pageNum=pageNumber;
        }
        // mItemId is sent with every page, so all pages come from the same item.
        mClerkApi.twoClerkCom(pageNumber,pageMax,mItemId).enqueue(new CallBack<TwoClerkComDetDto>() {
            @Override
            public void success(final TwoClerkComDetDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // This is the same end-of-list rule as before. A reply of 4 rows against pageMax
                // 10 turns off pull-up, while a full page keeps it on.
                if (response.getContent().size()<pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getContent());
                    // An empty first page swaps in emptyView, which allows only pull-down, so the
                    // user can retry.
                    if (response.getContent().size()==0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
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
                // Undoes a failed pull-up. If page 2 fails, pageNum goes back to 1 and the next
                // pull-up requests page 2 again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx","错误");
            }
        });
    }

    /**
     * All loads end here. The first message creates the adapter over mDatas, and later messages
     * only notify it of changes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mTwoClerkComDetailsAdapter == null){
                mTwoClerkComDetailsAdapter = new TwoClerkComDetailsAdapter(context,mDatas,R.layout.two_commssion_details_item);
                mCommssionLv.setAdapter(mTwoClerkComDetailsAdapter);
            }else {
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
