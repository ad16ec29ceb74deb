/*
 * Shows the shop's user list with pull-to-refresh, and switches to a separate empty view when the
 * server returns no users. init builds the API, wires both refresh layouts to this activity and
 * loads once. Every load goes through initData, whose callback fills shopUserList and then posts
 * to mHandler. mHandler closes the loading dialog and either creates the adapter on first use or
 * tells it the rows changed. Pulling down, pulling up and pulling the empty view all call
 * initData(1).
 */
package com.britenor.citysocial.activity.business.main.shop;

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
import com.britenor.citysocial.adapter.ShopUserAdapter;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.ShopUsersDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家用户列表
 */
public class ShopUserManageActivity extends BasicActivity implements RefreshLayout.OnRefreshListener{
    @InjectView(R.id.lv_shop_user) ListView mListView;
    @InjectView(R.id.refresh) RefreshLayout refresh;//刷新布局--xml文件
    @InjectView(R.id.empty_view) RefreshLayout emptyView;//刷新布局--xml文件

    /**
     * Filled in place by clear and addAll and never reassigned, so the list object given to the
     * adapter when it is created stays the one being updated.
     */
    private List<ShopUsersDto.Content> shopUserList = new ArrayList<>();
    private ShopApi mShopApi;
    private ShopUserAdapter mShopUserAdapter;

    /**
     * Reset to 1 by every load asked for page 1; the callback reads it to choose between replacing
     * and appending rows.
     */
    private int pageNum = 1;
    /**
     * Row count of a full answer: fewer rows than this means there is nothing more to load, so
     * pull-up is switched off.
     */
    private int pageMax = 10;

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_user;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        mShopApi = Http.http.createApi(ShopApi.class);

        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);//设置方向 BOTH:上拉加载下拉刷新 BOTTOM:上拉加载 TOP：下拉刷新
        refresh.setOnRefreshListener(this);

        RefreshLayoutSet.set(emptyView);
        // The empty view only offers pull-down, so the user can retry from the no-users screen.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        initData(1);
    }

    private void initData( final int pageNum) {
        showLoadingDialog();
        // Only the value 1 is copied into the field; any other argument leaves the previous page
        // number in place.
        if (pageNum == 1){
            this.pageNum = pageNum;
        }
        mShopApi.shopUsersList().enqueue(new CallBack<ShopUsersDto>() {

            @Override
            public void success(ShopUsersDto response) {
                // Stop both spinners, since either layout may have started this load.
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // For example, 7 users is below pageMax of 10, so only pull-down remains; 10 or
                // more users keep both directions.
                if (response.getContent().size() < pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // On page 1 the old rows are dropped first, and the result decides which layout
                // shows: 0 users hides the list layout and shows emptyView, any other count does
                // the reverse.
                if (ShopUserManageActivity.this.pageNum == 1) {
                    shopUserList.clear();
                    shopUserList.addAll(response.getContent());
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    shopUserList.addAll(response.getContent());
                }
                // Refreshing the adapter is left to mHandler, which also closes the loading dialog
                // opened in initData.
                mHandler.sendEmptyMessage(0);
            }
            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A failure keeps the current rows; the message still goes to mHandler so that the
                // loading dialog is closed.
                ToastUtils.showToast(context, code);
                mHandler.sendEmptyMessage(0);
                LogUtil.v("xxx", "失败");
            }
        });
    }
    /**
     * Handles message 0 from both callbacks; the message content is never read.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is built on the first answer, whether it succeeded or failed; later
            // answers only notify it, because shopUserList is the same object it was given.
            if (mShopUserAdapter == null) {
                mShopUserAdapter = new ShopUserAdapter(context, shopUserList, R.layout.layout_shop_user_item);
                mListView.setAdapter(mShopUserAdapter);
            } else {
                mShopUserAdapter.notifyDataSetChanged();
            }
        }
    };

    //RefreshLayout.OnRefreshListener接口
    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // The user list has no pages: every answer is the whole list, so it replaces the rows.
        initData(1);
    }
}
