/*
 * Shows a paged list of UserAccountDetailDto.ListBean rows from MarketingApi.shopExchangeLogList,
 * ten rows per page, optionally filtered by the text in et_order_id. init and the search button
 * both load page 1, which rereads the filter. Pull-down also reloads page 1, and pull-up advances
 * pageNum and loads the next page with the filter already held in bn. Each callback updates
 * shopAssetsLogListBeanList and posts to handler, which dismisses the loading dialog and either
 * creates the adapter or notifies it.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.UserAccountetailAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.UserAccountDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAccountDetailActiviy extends BasicActivity implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.lv_user_account_detail)
    ListView lv_user_account_detail;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    /**
     * A refresh layout that takes the place of refresh when the first page is empty, so the user
     * can still pull down to reload.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    @InjectView(R.id.et_order_id)
    EditText et_order_id;
    /**
     * This filter is sent with every page request and is reread from the text field when page 1 is requested.
     */
    private String bn;

    private MarketingApi marketingApi=null;
    private UserAccountetailAdpter userAccountetailAdpter;
    private int pageNum=1;
    private int pageMax=10;
    /**
     * The adapter is built over this list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<UserAccountDetailDto.ListBean> shopAssetsLogListBeanList=new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_account_detail;
    }

    @Override
    protected void init() {
        marketingApi=Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        // The empty view allows pull-down only, because there are no rows to page past.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        // This first call runs before any pull-up can happen, so bn is set before any later page
        // request reads it.
        shopExchangeLogList(1);
    }


    /**
     * Search always restarts from page 1, so the results for a new filter replace the list instead
     * of being appended to it.
     */
    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                shopExchangeLogList(1);
                break;
            default:
                break;
        }
    }

    private void shopExchangeLogList(final int pageNumber){
        showLoadingDialog();
        // Blank or whitespace-only input is sent as "", and any other input is sent trimmed.
        // The field is read only for page 1, so a pull-up keeps the filter of the rows already shown.
        if (pageNumber==1){
            if (StringUtil.isEmpty(et_order_id.getText().toString().trim())){
                bn="";
            }else {
                bn=et_order_id.getText().toString().trim();
            }
        }
        if (pageNumber==1){
            pageNum=pageNumber;
        }
        marketingApi.shopExchangeLogList(bn,pageNumber,pageMax).enqueue(new CallBack<UserAccountDetailDto>() {
            @Override
            public void success(UserAccountDetailDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page ends paging. With pageMax 10, a reply of 6 rows leaves only
                // pull-down enabled, while 10 rows keeps pull-up available.
                if (response.getList().size()<pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Replace or append is decided by pageNum at the moment the response arrives. An
                // empty first page hides refresh and shows emptyView.
                if (pageNum==1){
                            shopAssetsLogListBeanList.clear();
                            shopAssetsLogListBeanList.addAll(response.getList());
                            if (response.getList().size()==0){
                                refresh.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }else {
                                refresh.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        }else {
                    shopAssetsLogListBeanList.addAll(response.getList());
                        }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context,code);
                // A failed pull-up hands back its increment. For example, a failed request for
                // page 4 sets pageNum to 3, so the next pull-up retries page 4. A page-1 failure
                // changes nothing.
                if (pageNumber>1 && pageNum==pageNumber){
                    pageNum--;
                }
                // Posted on failure too, so the loading dialog is dismissed and the list keeps the
                // rows it already had.
                handler.sendEmptyMessage(0);
            }
        });
    }



    /**
     * Every load ends here. The first message attaches the adapter to the list view, and later
     * messages only notify it of changes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (userAccountetailAdpter == null) {
                userAccountetailAdpter = new UserAccountetailAdpter(UserAccountDetailActiviy.this, shopAssetsLogListBeanList, R.layout.item_user_account_detail);

                lv_user_account_detail.setAdapter(userAccountetailAdpter);
            } else {
                userAccountetailAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onPullDownToRefresh() {
        shopExchangeLogList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // The increment happens before the request and is undone in fail, so a failure leaves
        // pageNum pointing at the last page that loaded.
        pageNum++;
        shopExchangeLogList(pageNum);
    }
}
