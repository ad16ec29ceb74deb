/*
 * Lists the shop's freight templates page by page and swaps in a separate empty-state refresh
 * layout when the first page is empty. initData sends the request, its callbacks update the shared
 * freightlists, and both callbacks then post to mHandler, which creates FreightAdapter on first
 * use and otherwise notifies it. Pull-down, pull-up and EventBus notices of a new, edited or
 * deleted template all lead to initData. The add button and the adapter's item callbacks open the
 * template editor or confirm a delete, and a successful delete is broadcast as an event that
 * reloads page 1.
 */
package com.britenor.citysocial.activity.business.main.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.FreightAdapter;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.FreightListsDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreightActivity extends BasicActivity implements FreightAdapter.Option, RefreshLayout.OnRefreshListener{

    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    @InjectView(R.id.lv_freight)
    ListView mListView;

    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private IOSAlertDialog deleteDialog;

    private FreightAdapter mFreightAdapter;

    private ShopApi mShopApi;
    private int pageNum=1;
    private int pageMax = 10;
    /**
     * The same list object is given to the adapter once and is afterwards only cleared or appended
     * to, never replaced.
     */
    private List<FreightListsDto.Content> freightlists = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_freight;
    }

    @Override
    protected void init() {
        mShopApi = Http.http.createApi(ShopApi.class);
        //下拉刷新
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // 空布局刷新
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        // Both layouts use this activity as their listener, so pulling down on the empty view also
        // reloads page 1.
        emptyView.setOnRefreshListener(this);

        initData(1);
    }

    private void initData(final int pageNumber) {
        // The loading dialog opened here is closed in mHandler, which both callbacks reach.
        context.showLoadingDialog();
        if(pageNumber == 1){
            pageNum = pageNumber;
        }
        mShopApi.freightLists(pageNumber, pageMax).enqueue(new CallBack<FreightListsDto>() {
            @Override
            public void success(FreightListsDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Pull-up is turned off after a short page: with pageMax 10, a reply of 4 rows
                // leaves only TOP.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // On page 1 the list is rebuilt and one of the two layouts is chosen: 0 rows hides
                // refresh and shows the empty view.
                if(pageNum == 1){
                    freightlists.clear();
                    freightlists.addAll(response.getContent());
                    if(response.getContent().size() == 0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else{
                    freightlists.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context,code);
                // Rolls back a failed pull-up so the same page is asked for again next time,
                // unless the counter has been reset since.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
            }

        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is built lazily on the first reply, whether it succeeded or failed, and
            // wraps the shared list.
            if (mFreightAdapter == null) {
                mFreightAdapter = new FreightAdapter(context, freightlists, R.layout.layout_shop_freight_item, FreightActivity.this);
                mListView.setAdapter(mFreightAdapter);
            } else {
                mFreightAdapter.notifyDataSetChanged();
            }
        }
    };


    @OnClick(R.id.freight_plus)
    public void onClick(View view) {
        FreightTemplateActivity.open(this, FreightTemplateActivity.NEW_FREIGHT, null);
    }

    @Override
    public void onItemClick(long id) {
        FreightTemplateActivity.open(context, FreightTemplateActivity.EDIT_FREIGHT,String.valueOf(id));
    }

    @Override
    public void onDelete(final int position) {
        deleteDialog = new IOSAlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion runs only after the positive button; the negative button's
                        // handler does nothing.
                        deleteFreight(position);
                    }
                });
        deleteDialog.show();
    }

    private void deleteFreight(int position) {
        showLoadingDialog();
        // The id is looked up by list position when the user confirms, so the position must still
        // point at the same row.
        Http.http.createApi(ShopApi.class).deleteFreight(freightlists.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                // The row is not removed locally; onEventComing reloads page 1 on this event code,
                // and that reload is how the list drops the row.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.DELETE_FREIGHT));
                showMessage("删除成功");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true asks BasicActivity to bind this screen to EventBus, which onEventComing
        // depends on.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.NEW_FREIGHT || event.getEventCode() == EventBusConstants.EDIT_FREIGHT||event.getEventCode()==EventBusConstants.DELETE_FREIGHT){
            initData(1);
        }
    }


    @Override
    public void onPullDownToRefresh() {
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // The counter is raised first, and initData's fail path takes it back if the page fails.
        pageNum++;
        initData(pageNum);
    }
}
