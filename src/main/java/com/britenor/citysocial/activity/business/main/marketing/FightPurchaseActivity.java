/*
 * Lists the merchant's group-purchase items from marketingApi.goList, ten per page, filtered by
 * the trimmed text of et_name, which is sent as null when blank. init, pull-down, search and a
 * BUSSINESS_FIGHT_PURCHASE_CHANGE event all reload page 1, while pull-up loads the next page. Each
 * goList response updates fightPurchaseList and then posts to handler, which stops both spinners,
 * hides the loading dialog and either rebuilds or notifies the adapter. The adapter calls back
 * offsale, reverify and edit with a row position. offsale asks for confirmation, after which
 * goDown takes the item off sale and reloads page 1.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessFightPurchaseAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.FightPurchaseDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 拼购活动
 */
public class FightPurchaseActivity extends BasicActivity implements BusinessFightPurchaseAdpter.Option, RefreshLayout.OnRefreshListener {

    private MarketingApi marketingApi = null;

    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    @InjectView(R.id.lv_fight_purchase)
    ListView lv_fight_purchase;

    private BusinessFightPurchaseAdpter businessFightPurchaseAdpter;

    /**
     * The page now shown, starting at 1. Pull-up raises it before the request, getGoList resets it
     * to 1 for page 1, and a failed later page steps it back.
     */
    private int pageNum = 1;

    /**
     * Page size sent to goList; a response shorter than this is treated as the last page and turns
     * pull-up off.
     */
    private int pageMax = 10;

    private List<FightPurchaseDto.ContentBean> fightPurchaseList = new ArrayList<>();

    @InjectView(R.id.et_name)
    EditText et_name;

    /**
     * Search filter sent with every goList call; kept as null rather than an empty string, so
     * onPullUpToRefresh can compare old and new values with null checks.
     */
    private String name;

    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private IOSAlertDialog offSaleDialog;

    /**
     * Built with the no-argument Handler, so it is bound to the looper of the thread that
     * constructs the activity; both goList callbacks post to it for the list update.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            emptyView.setRefreshing(false);
            dismissLoadingDialog();
            // Page 1 gets a fresh adapter over the same fightPurchaseList; later pages only notify
            // the existing adapter that rows were appended.
            if (businessFightPurchaseAdpter == null || pageNum == 1) {
                businessFightPurchaseAdpter = new BusinessFightPurchaseAdpter(FightPurchaseActivity.this, fightPurchaseList, R.layout.item_bussiness_fight_purchase, FightPurchaseActivity.this);
                lv_fight_purchase.setAdapter(businessFightPurchaseAdpter);
            } else {
                businessFightPurchaseAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_fight_purchase;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        // BOTH allows pull-up for further pages until a short page narrows it to TOP; emptyView
        // only ever allows pull-down.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        getGoList(1);
    }

    /**
     * pageNumber is final so that fail can roll back using the page that was actually requested.
     * Only page 1 is written into pageNum here, so callers must advance pageNum themselves before
     * asking for a later page.
     */
    private void getGoList(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1){
            pageNum = pageNumber;
        }
        marketingApi.goList(pageNumber,pageMax,name).enqueue(new CallBack<FightPurchaseDto>() {
            @Override
            public void success(FightPurchaseDto response) {
                refresh.setRefreshing(false);
                // Example: with pageMax 10, a page of 7 items sets TOP, which stops pull-up. A
                // page of exactly 10 keeps BOTH; if the next pull-up then returns 0 items, that
                // response switches it to TOP.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The choice between replacing and appending reads pageNum as it stands when the
                // response arrives, not the requested pageNumber.
                if (pageNum == 1){
                    fightPurchaseList.clear();
                    fightPurchaseList.addAll(response.getContent());
                }else {
                    fightPurchaseList.addAll(response.getContent());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                // On failure the list keeps its items and a later page's advance of pageNum is undone.
                if (pageNumber > 1) {
                    // Example: pull-up from page 2 requests page 3; if that fails, pageNum is back
                    // to 2, so the next pull-up requests page 3 again.
                    pageNum = pageNumber - 1;
                }
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // The handler still runs so that the spinners and the loading dialog stop even
                // without new data.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * iv_add opens AddFightPurchaseActivity with goStatus -1 and no item; reverify opens the same
     * screen with goStatus 0 and an existing item.
     */
    @OnClick({R.id.iv_add, R.id.iv_instruction, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                Bundle args = new Bundle();
                args.putInt("goStatus",-1);
                args.putSerializable("fightPurchase",null);
                startActivity(args, AddFightPurchaseActivity.class);
                break;
            case R.id.iv_instruction:
                startActivity(null, FightPurchaseExplainActivity.class);
                break;
            case R.id.tv_search:
                // A search always starts again from page 1 with the current text, and blank text
                // clears the filter.
                name = et_name.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    name = null;
                }
                getGoList(1);
                break;
        }
    }

    @Override
    public void offsale(final int position) {
        offSaleDialog = new IOSAlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("如果下架，该拼购活动所得金额将全部退回给用户")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goDown(position);
                    }
                });
        offSaleDialog.show();
    }

    private void goDown(final int position) {
        showLoadingDialog();
        // position indexes fightPurchaseList directly, because the adapter is built on that same
        // list.
        marketingApi.goDown(fightPurchaseList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // name is not re-read from et_name here, so the reload keeps the last applied
                // filter even if the field has been edited since.
                if (StringUtil.isEmpty(name)) {
                    name = null;
                }
                getGoList(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void reverify(int position) {
        Bundle args = new Bundle();
        args.putInt("goStatus", 0);
        args.putSerializable("fightPurchase", fightPurchaseList.get(position));
        startActivity(args, AddFightPurchaseActivity.class);
    }

    @Override
    public void edit(int position) {
        Bundle args = new Bundle();
        args.putSerializable("fightPurchase",fightPurchaseList.get(position));
        startActivity(args,EditFightPurchaseActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Another screen signals that the set of activities changed; the list reloads page 1 with
        // the current search text.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_FIGHT_PURCHASE_CHANGE){
            name = et_name.getText().toString().trim();
            if (StringUtil.isEmpty(name)) {
                name = null;
            }
            getGoList(1);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        name = et_name.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            name = null;
        }
        getGoList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Example: page 3 is shown for "tea", then the text is changed to "cake" and the user
        // pulls up. The names differ, so page 1 for "cake" loads instead of page 4 for "tea".
        String oldName = name;
        name = et_name.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            name = null;
        }
        if (name == null ? oldName != null : !name.equals(oldName)) {
            getGoList(1);
            return;
        }
        // Advanced before the call because getGoList writes pageNum only for page 1.
        pageNum++;
        getGoList(pageNum);
    }
}
