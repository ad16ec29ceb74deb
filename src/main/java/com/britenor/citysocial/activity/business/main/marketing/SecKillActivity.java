/*
 * Shows a paged list of seckill entries that can be filtered by name and status, refreshed by
 * pull-down and extended by pull-up. Every load goes through getSeckillGoodsList, whose callback
 * fills or extends the shared secKillList and then posts to handler; the handler closes the
 * loading dialog and either rebuilds the adapter or notifies it. The pageNum field is shared by
 * the pull callbacks, the loader and the handler: page 1 replaces the list, and higher pages
 * append to it. Row actions arrive from the adapter through the Option callbacks. After a
 * confirmation dialog they call a delete or status request, which reloads page 1 on success.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessSecKillAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.SecKillDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DefaultSelectPopup;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */

public class SecKillActivity extends BasicActivity implements BusinessSecKillAdpter.Option, RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_seckill)
    ListView lv_seckill;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.tv_condition)
    TextView tv_condition;
    @InjectView(R.id.iv_condition)
    ImageView iv_condition;
    @InjectView(R.id.ll_condition)
    LinearLayout ll_condition;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    /**
     * Created in init; every request method below depends on it, so none of them may run before
     * init.
     */
    private MarketingApi marketingApi = null;
    /**
     * The page the list currently shows up to. Pull-up increments it before the request is made,
     * and a failed request for that same page rolls it back.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request. A response shorter than this is taken as the last page.
     */
    private int pageMax = 10;
    private List<SecKillDto.ContentBean> secKillList = new ArrayList<>();
    private BusinessSecKillAdpter businessSecKillAdpter;
    private DefaultSelectPopup businessSecKillSelectPopup = null;
    /**
     * Filter values sent with each list request. name is re-read from the text box on search, on
     * pull-down and on change events, while status changes only on search.
     */
    private String name;
    private String status;
    private IOSAlertDialog deleteDialog;
    private IOSAlertDialog onSaleDialog;
    private IOSAlertDialog offSaleDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_seckill;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        // "0" is the status string used for the first label in the popup, matching its preselected
        // option, so the first load is unfiltered by status.
        status = "0";
        getSeckillGoodsList(1);
        businessSecKillSelectPopup = new DefaultSelectPopup(this);
        List<DefaultSelectPopup.DefaultOption> list = new ArrayList<>();
        // Each option's label must match one of the strings compared in the tv_search branch of
        // onClick, or picking it leaves status at "0".
        list.add(businessSecKillSelectPopup.new DefaultOption(null, "全选", true));
        list.add(businessSecKillSelectPopup.new DefaultOption(null, "审核中", false));
        list.add(businessSecKillSelectPopup.new DefaultOption(null, "已通过", false));
        list.add(businessSecKillSelectPopup.new DefaultOption(null, "未通过", false));
        businessSecKillSelectPopup.setDefaultData(list);
        // Picking an option only changes tv_condition's text; no request is made until the search
        // view is clicked.
        businessSecKillSelectPopup.setSelectedListener(onSelectListener);
        // Restores the down arrow however the popup closes, undoing the up arrow set when it was
        // opened in onClick.
        businessSecKillSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_condition.setImageResource(R.mipmap.triangle_down);
            }
        });
    }

    /**
     * The parameter shadows the field: a value of 1 resets the field so the success branch
     * replaces the list, while pull-up has already raised the field before calling with a higher
     * page.
     */
    private void getSeckillGoodsList(final int pageNum) {
        showLoadingDialog();
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        marketingApi.seckillList(pageNum, pageMax, name, status).enqueue(new CallBack<SecKillDto>() {
            @Override
            public void success(SecKillDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a response of 7 items disables pull-up by leaving only TOP, and
                // a full 10 re-enables BOTH.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // This checks the field, not the parameter; page 1 clears and refills the list,
                // and any other page appends to it.
                if (SecKillActivity.this.pageNum == 1) {
                    secKillList.clear();
                    secKillList.addAll(response.getContent());
                    // An empty first page swaps in emptyView, which is itself pull-to-refresh (TOP
                    // only), so the user can still reload from the empty state.
                    if (response.getContent().size() == 0) {
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    secKillList.addAll(response.getContent());
                }
                // Both callbacks end by posting to handler, which is the only place the loading
                // dialog opened at the top of this method is dismissed.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls back a failed pull-up only while the field still equals the page that
                // failed; e.g. the field is raised to 3, page 3 fails, and the field returns to 2.
                if (pageNum > 1 && SecKillActivity.this.pageNum == pageNum) {
                    SecKillActivity.this.pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.iv_instruction, R.id.tv_search, R.id.ll_condition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_condition:
                if (businessSecKillSelectPopup != null) {
                    businessSecKillSelectPopup.showAsDropDown(ll_condition);
                    iv_condition.setImageResource(R.mipmap.triangle_up);
                }
                break;
            case R.id.tv_search:
                // The search view is what applies the current text box and popup label to the name
                // and status filters.
                name = et_name.getText().toString().trim();
                // Defaults to "0" first so that an unmatched label text still yields a valid
                // status; each known label maps to the status string in its branch.
                status = "0";
                if ("全选".equals(tv_condition.getText().toString().trim())) {
                    status = "0";
                } else if ("审核中".equals(tv_condition.getText().toString().trim())) {
                    status = "1,0";
                } else if ("已通过".equals(tv_condition.getText().toString().trim())) {
                    status = "1,1";
                } else if ("未通过".equals(tv_condition.getText().toString().trim())) {
                    status = "1,2";
                }
                getSeckillGoodsList(1);
                break;
            case R.id.iv_add:
                Bundle bundle = new Bundle();
                // The add screen is opened with status -1 and a null entry here, whereas reverify
                // passes 0 and the selected entry.
                bundle.putInt("secKilStatus", -1);
                bundle.putSerializable("secKill", null);
                startActivity(bundle, AddSecKillActivity.class);
                break;
            case R.id.iv_instruction:
                startActivity(null, SecKillExplainActivity.class);
                break;
        }
    }

    /**
     * Writes the chosen option's label into tv_condition, which the search branch of onClick reads
     * back to derive status.
     */
    private DefaultSelectPopup.OnSelectListener onSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption obj) {
            tv_condition.setText(obj.getLabel());
        }
    };

    /**
     * Called by the adapter for a row; the position is captured by the dialog's positive button
     * and is used as an index into secKillList only when that button is pressed.
     */
    @Override
    public void delete(final int position) {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示")
                .setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button's empty handler adds nothing beyond closing the
                        // dialog; only this button issues the delete request.
                        seckilDelete(position);
                    }
                });
        deleteDialog.show();
    }

    @Override
    public void onsale(final int position) {
        onSaleDialog = new IOSAlertDialog(this).builder().setTitle("提示")
                .setMsg("确定上架")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onsale and offsale both confirm and then call the same
                        // seckilChangeStatus request with the row's id; only the dialog message
                        // differs.
                        seckilChangeStatus(position);
                    }
                });
        onSaleDialog.show();
    }

    @Override
    public void offsale(final int position) {
        offSaleDialog = new IOSAlertDialog(this).builder().setTitle("提示")
                .setMsg("确定下架")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seckilChangeStatus(position);
                    }
                });
        offSaleDialog.show();
    }

    private void seckilDelete(final int position) {
        showLoadingDialog();
        // Looks up the id by position in the current secKillList, so the position must still refer
        // to the same entry when the dialog is confirmed.
        marketingApi.seckilDelete(secKillList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                // After a successful delete the list reloads from page 1, resetting pageNum and
                // rebuilding the adapter in handler.
                getSeckillGoodsList(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void seckilChangeStatus(final int position) {
        showLoadingDialog();
        marketingApi.seckilChangeStatus(secKillList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                getSeckillGoodsList(1);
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
        Bundle bundle = new Bundle();
        // Opens the add screen prefilled with the existing entry, which must be Serializable to go
        // into the Bundle.
        bundle.putInt("secKilStatus", 0);
        bundle.putSerializable("secKill", secKillList.get(position));
        startActivity(bundle, AddSecKillActivity.class);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Reloads page 1 when the change event arrives, re-reading the name text but keeping the
        // last searched status.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_SECKILL_CHANGE) {
            name = et_name.getText().toString().trim();
            getSeckillGoodsList(1);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down (on either layout) reloads page 1 with the name text as typed, even if search
        // was not pressed.
        name = et_name.getText().toString().trim();
        getSeckillGoodsList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // The field is advanced before the request; fail in getSeckillGoodsList undoes it if that
        // page cannot be loaded.
        pageNum++;
        getSeckillGoodsList(pageNum);
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can touch
     * the views after the asynchronous callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // A load at page 1 gets a new adapter over the same list, while later pages only
            // notify the existing one of appended rows.
            if (businessSecKillAdpter == null || pageNum == 1) {
                businessSecKillAdpter = new BusinessSecKillAdpter(SecKillActivity.this, secKillList, R.layout.item_bussiness_seckill, SecKillActivity.this);
                lv_seckill.setAdapter(businessSecKillAdpter);
            } else {
                businessSecKillAdpter.notifyDataSetChanged();
            }
        }
    };
}
