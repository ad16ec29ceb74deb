/*
 * Shows a paged list of daily sales summaries filtered by a start and end date, and builds a
 * printable receipt for a chosen row. init sets up both refresh layouts and starts the first load
 * once. Pull-down and the search view reload page 1, and pull-up asks for the next page.
 * currentOrderDetail sends the request, and its callbacks update the shared orderListBeanList and
 * pageNum, then post to handler, which creates or refreshes the adapter. Picked dates are stored
 * for the next request, and printForm hands a JSON receipt to the hosting activity.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BaseLazyLoadFragment;
import com.library.utils.DateUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.PrintFormDetailAdpter;
import com.britenor.citysocial.api.business.ReportFormApi;
import com.britenor.citysocial.dto.business.PrintFormNormalDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.umpay.payplugin.handle.PrintUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：常规
 */
public class PrintFormDataNormalFragment extends BaseLazyLoadFragment implements WheelTimePickerIter,RefreshLayout.OnRefreshListener,PrintFormDetailAdpter.Option{
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_print_form_detail)
    ListView lv_print_form_detail;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * Set before the first request starts, so lazyLoad fetches at most once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    /**
     * Becomes true only in init, after the views exist, so a lazyLoad call before that does
     * nothing.
     */
    private boolean isPrepared;
    /**
     * 1-based number of the page being requested or last loaded; page 1 replaces the list and
     * higher pages append to it.
     */
    private int pageNum=1;
    /**
     * Page size sent with each request; a response shorter than this is taken to mean there are no
     * more pages.
     */
    private int pageMax=10;
    /**
     * The same list instance is handed to the adapter, so changes to it show up only after the
     * handler calls notifyDataSetChanged.
     */
    private List<PrintFormNormalDto.OrderListBean> orderListBeanList=new ArrayList<>();
    private PrintFormDetailAdpter printFormDetailAdpter;
    /**
     * Stored in pickTimeType when a date label is tapped, so OnSelectDate knows which field the
     * picked date fills.
     */
    private static final int USE_TIME_START = 103;
    private static final int USE_TIME_END=104;
    private WheelTimePickerDialog wheelTimePickerDialog;
    private int pickTimeType;
    /**
     * Reset to an empty string in init and sent unchanged until a date is picked.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getViewId() {
        return R.layout.fragment_print_form_data_normal;
    }

    @Override
    protected void init() {
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        // The empty view allows only pull-down, because there are no rows to page through.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        isPrepared = true;
        startTime = "";
        endTime = "";
        // Called after isPrepared is set, so the first page loads as soon as the views exist;
        // mHasLoadedOnce keeps later calls from loading again.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && !mHasLoadedOnce) {
            initData();
        }
    }

    private void initData() {
        // The flag is set before the request so that a second lazyLoad during the request does not
        // start another one.
        mHasLoadedOnce=true;
        currentOrderDetail(1);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time,R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Search restarts at page 1 with whatever startTime and endTime hold now.
                currentOrderDetail(1);
                break;
            case R.id.tv_start_time:
                pickTimeType=USE_TIME_START;
                // A new dialog is made on each tap, and its result comes back through
                // OnSelectDate, keyed by pickTimeType.
                wheelTimePickerDialog=new WheelTimePickerDialog(getActivity(),"选择时间",this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.tv_end_time:
                pickTimeType=USE_TIME_END;
                wheelTimePickerDialog = new WheelTimePickerDialog(getActivity(), "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
        }
    }
    /**
     * Both request callbacks end by posting message 0 here, so the list itself is updated in
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is created on the first result with the shared list; after that only
            // notifyDataSetChanged is needed.
            if (printFormDetailAdpter==null){
                printFormDetailAdpter=new PrintFormDetailAdpter(getActivity(),orderListBeanList,R.layout.item_print_form_detail,PrintFormDataNormalFragment.this);
                lv_print_form_detail.setAdapter(printFormDetailAdpter);
            }else {
                printFormDetailAdpter.notifyDataSetChanged();
            }
        }
    };
    /**
    * @Description : 常规讯单列表
     *
    */
    private void currentOrderDetail(int pageNum){
        showLoadingDialog();
        // Only page 1 resets the field. For later pages, onPullUpToRefresh has already incremented
        // it, so after pages 1 and 2, a pull-up sets it to 3 and requests page 3.
        if (pageNum==1){
            this.pageNum=pageNum;
        }
        Http.http.createApi(ReportFormApi.class).currentOrderDetail(startTime,endTime,pageNum,pageMax).enqueue(new CallBack<PrintFormNormalDto>() {
            @Override
            public void success(PrintFormNormalDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a page of 7 rows limits the layout to pull-down only. Exactly
                // 10 rows keeps pull-up on, even if the next page turns out to be empty.
                if (response.getOrderList().size()<pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Tests the field rather than the parameter, which matches it because of the reset
                // above and the increment in onPullUpToRefresh.
                if (PrintFormDataNormalFragment.this.pageNum==1){
                    orderListBeanList.clear();
                    orderListBeanList.addAll(response.getOrderList());
                    // An empty first page swaps in emptyView, which can still be pulled down to
                    // retry.
                    if (response.getOrderList().size()==0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else {
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }else {
                    orderListBeanList.addAll(response.getOrderList());
                }
                handler.sendEmptyMessage(0);
            }
            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the
                // same page again; a failure on page 3 leaves pageNum at 2.
                if (PrintFormDataNormalFragment.this.pageNum>1){
                    PrintFormDataNormalFragment.this.pageNum--;
                }
                handler.sendEmptyMessage(0);
            }
        });
    }
    @Override
    public void onPullDownToRefresh() {
        currentOrderDetail(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Incremented before the request; fail rolls it back if the load does not succeed.
        pageNum++;
        currentOrderDetail(pageNum);
    }

    @Override
    public void OnSelectDate(String selectDate) {
        // Replaces the year and month markers of the picker text with hyphens and drops the day
        // marker, giving a hyphen-separated year-month-day string.
        String time = (selectDate.toString().trim()).replace("年", "-").replace("月", "-").replace("日", "");
        // If pickTimeType matches neither tag, the picked date is dropped.
        if (pickTimeType==USE_TIME_START){
            tv_start_time.setText(time);
            startTime=time;
        }else if (pickTimeType==USE_TIME_END){
            tv_end_time.setText(time);
            endTime=time;
        }
    }
    @Override
    public void printForm(int position) {
        // Requires the host to be PrintFormDetailActivity, since the cast fails for any other
        // activity.
        PrintFormDetailActivity activity = (PrintFormDetailActivity) getActivity();
        activity.print(printOtherPayContent(position));
    }

    /**
    * @Description : 打印其他支付方式
    */
    private JSONObject printOtherPayContent(int position) {
        // position indexes the shared list that also backs the adapter, so row positions line up
        // with list entries.
        PrintFormNormalDto.OrderListBean orderListBean = orderListBeanList.get(position);
        JSONObject joItem=new JSONObject();
        JSONArray jaList=new JSONArray();
        // On a JSONException the trace is printed and an empty object is returned, because spos is
        // only put after every line has been added.
        try {
            //商家logo
            jaList.put(PrintUtils.setbitmap(2));
            jaList.put(PrintUtils.setfreeLine("2"));
            jaList.put(PrintUtils.setStringContent("全民摆摊", 2, 4));
            jaList.put(PrintUtils.setfreeLine("2"));
            // The creation time is printed to day precision only.
            jaList.put(PrintUtils.setStringContent("日期时间（TIME）:" + DateUtil.parseToString(orderListBean.getCreatedTime(),"yyyy-MM-dd"), 1, 2));
            jaList.put(PrintUtils.setStringContent("今日营业额:  ￥"+orderListBean.getTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("支付宝支付:  ￥"+orderListBean.getAliPayTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("微信支付:  ￥"+orderListBean.getWeixinPayTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("银联支付:  ￥"+orderListBean.getUnionpayTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("现金支付:  ￥"+orderListBean.getCashTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("人工调价(优惠):  ￥"+orderListBean.getDiscountFeeTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("今日销量:  "+orderListBean.getNumTotal(), 1, 2));
            jaList.put(PrintUtils.setStringContent("交易所有费用:  ￥"+orderListBean.getExchangeCostTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setStringContent("今日收益:  ￥"+orderListBean.getPaymentTotalPrice(), 1, 2));
            jaList.put(PrintUtils.setfreeLine("2"));
            jaList.put(PrintUtils.setStringContent("备注（REFERENCE）:", 1, 2));
            jaList.put(PrintUtils.setfreeLine("2"));
            jaList.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000", 2, 2));
            jaList.put(PrintUtils.setStringContent("www.shop.example", 2, 2));
            jaList.put(PrintUtils.setStringContent("******持卡人存根******", 2, 2));
            jaList.put(PrintUtils.setfreeLine("3"));
            // The whole line list goes under the key spos; the activity's print passes this object
            // on as a string.
            joItem.put("spos", jaList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joItem;
    }
}
