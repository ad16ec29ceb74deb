/*
 * Shows a paged list of clerk rows fetched from ClerkApi.clerkLists, ten rows per page, with 2 as
 * the call's third argument. init sets up both refresh layouts and loads page 1. Pull-down reloads
 * page 1, and pull-up advances pageNum and loads the next page. Each network callback updates
 * twoClerkList and posts to mHandler, which dismisses the loading dialog and either creates the
 * adapter or notifies it. Tapping a row opens TwoComDetailsActivity with that row's id.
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
import com.britenor.citysocial.adapter.TwoClerkLIstAdapter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.ClerkListDto;
import com.britenor.citysocial.dto.business.TwoClerkListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.listview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TwoClerkListActivity extends BasicActivity implements OnItemClickListener, RefreshLayout.OnRefreshListener{
    @InjectView(R.id.lv_twoclerk_list)
    ListView mTwoListV;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * A second refresh layout that takes the place of refresh when page 1 comes back empty, so the
     * user can still pull down to retry.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private ClerkApi mClerkApi;
    private List<TwoClerkListDto> mDatas;
    private TwoClerkLIstAdapter mTwoClerkLIstAdapter;
    /**
     * The last page requested. A page-1 load resets it to 1, pull-up raises it, and a failed
     * pull-up lowers it again.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<ClerkListDto.Content> twoClerkList = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_two_clerk_list;
    }

    @Override
    protected void init() {
        mClerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        // Only pull-down is enabled here, because an empty list has nothing to page past.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        initData(1);

    }

    private void initData(final int pageNumber){
        showLoadingDialog();
        if (pageNumber==1){
            pageNum=pageNumber;
        }
        mClerkApi.clerkLists(pageNumber,pageMax,2).enqueue(new CallBack<ClerkListDto>() {
            @Override
            public void success(final ClerkListDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page marks the end of the data. With pageMax 10, a response of 7 rows
                // leaves refresh with pull-down only, while a full 10 rows keeps pull-up
                // available.
                if (response.getContent().size()<pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Whether the rows replace the list or are appended depends on pageNum as it
                // stands when the response arrives.
                if (pageNum == 1) {
                    twoClerkList.clear();
                    twoClerkList.addAll(response.getContent());
                    if (response.getContent().size()==0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    twoClerkList.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Gives back the pull-up's increment so the next pull-up asks for the same page
                // again. For example, a failed request for page 3 sets pageNum back to 2. A page-1
                // failure leaves pageNum unchanged.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum = pageNumber - 1;
                }
                // Still posted on failure so that the loading dialog is dismissed.
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx","错误");
            }
        });
    }

    /**
     * Every load, whether it succeeds or fails, ends here. The first message attaches an adapter
     * over twoClerkList, and later messages only notify it of changes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mTwoClerkLIstAdapter == null) {
                mTwoClerkLIstAdapter = new TwoClerkLIstAdapter(context, twoClerkList, R.layout.two_clerk_list_item, TwoClerkListActivity.this);
                mTwoListV.setAdapter(mTwoClerkLIstAdapter);
            } else {
                mTwoClerkLIstAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void OnItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped row's id goes under "itemId", the same key TwoComDetailsActivity reads
        // through its ITEMID constant.
        bundle.putLong("itemId", twoClerkList.get(position).getId());
        startActivity(bundle,TwoComDetailsActivity.class);
    }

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
