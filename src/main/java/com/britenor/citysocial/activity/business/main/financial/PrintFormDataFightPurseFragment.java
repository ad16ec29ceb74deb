/*
 * Shows a paged report between two chosen dates and prints one row on demand. A request goes out
 * on the first lazy load, on search and on each pull. Its callback merges the page into
 * orderListBeanList, switches between the list and the empty layout, and posts to a Handler that
 * creates or refreshes the adapter. pageNum is shared by the pull-up path and the callbacks, and
 * date picks fill startTime and endTime, which every request sends.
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
import com.britenor.citysocial.adapter.PrintFormFightpurseDetailAdpter;
import com.britenor.citysocial.api.business.ReportFormApi;
import com.britenor.citysocial.dto.business.PrintFormFightpurseDto;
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
 * description: 报表资料
 */

public class PrintFormDataFightPurseFragment extends BaseLazyLoadFragment implements WheelTimePickerIter, RefreshLayout.OnRefreshListener, PrintFormFightpurseDetailAdpter.Option {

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
     * isPrepared turns true only after init has wired the views, and mHasLoadedOnce stops lazyLoad
     * from fetching a second time.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private WheelTimePickerDialog wheelTimePickerDialog;
    private static final int USE_TIME_START = 103;
    private static final int USE_TIME_END = 104;
    /**
     * Records which date field opened the picker so OnSelectDate knows which one to fill. It stays
     * 0 until a date field is tapped, and in that state OnSelectDate fills neither field.
     */
    private int pickTimeType;
    /**
     * Both start as empty strings, set in init before the first request, and are sent as they are
     * until a date is picked.
     */
    private String startTime;
    private String endTime;

    private PrintFormFightpurseDetailAdpter printFormFightpurseDetailAdpter;
    /**
     * pageNum is the last page requested, and pageMax is the page size, which is also used to
     * decide whether more pages exist.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private List<PrintFormFightpurseDto.GoListBean> orderListBeanList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_print_form_data_fightpurse;
    }

    @Override
    protected void init() {
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);

        isPrepared = true;

        startTime = "";
        endTime = "";

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Guards against fetching before init has run and against repeat loads. Nothing in this
        // class resets mHasLoadedOnce, so this path fetches at most once.
        if(!isPrepared || mHasLoadedOnce){
            return;
        }
        initData();

    }

    private void initData() {
        mHasLoadedOnce = true;
        currentOrderDetail(1);
    }

    @OnClick({R.id.tv_search, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                currentOrderDetail(1);
                break;
            case R.id.tv_start_time:
                pickTimeType = USE_TIME_START;
                wheelTimePickerDialog = new WheelTimePickerDialog(getActivity(), "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.tv_end_time:
                pickTimeType = USE_TIME_END;
                wheelTimePickerDialog = new WheelTimePickerDialog(getActivity(), "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
        }
    }

    /**
     * A Handler built without a Looper argument runs handleMessage on the thread that created the
     * fragment, so the adapter changes there whatever thread the callback used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // The adapter is built on the first response and shares orderListBeanList, so later
            // responses only need a notify after the list is changed in place.
            if (printFormFightpurseDetailAdpter == null) {
                printFormFightpurseDetailAdpter = new PrintFormFightpurseDetailAdpter(getActivity(), orderListBeanList,
                        R.layout.item_print_form_detail, PrintFormDataFightPurseFragment.this);
                lv_print_form_detail.setAdapter(printFormFightpurseDetailAdpter);
            } else {
                printFormFightpurseDetailAdpter.notifyDataSetChanged();
            }
        }
    };



    /**
     * 报表资料 -- 点击搜索查询
     *
     * @param pageNumber 页码
     */
    private void currentOrderDetail(int pageNumber) {
        showLoadingDialog();
        // Only a first-page request resets pageNum; for later pages the caller has already
        // advanced it.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        Http.http.createApi(ReportFormApi.class)
                .currentGoDetail(startTime, endTime, pageNumber, pageMax)
                .enqueue(new CallBack<PrintFormFightpurseDto>() {
                    @Override
                    public void success(PrintFormFightpurseDto response) {

                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        // A short page means there are no more rows. With pageMax at 10, a reply
                        // of 7 rows leaves only pull-down enabled, while a reply of 10 rows keeps
                        // pull-up on for the next page.
                        if (response.getGoList().size() < pageMax) {
                            refresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            refresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // The check uses the field pageNum, not the argument. A first-page reply
                        // replaces the list and toggles the empty layout, and any later page is
                        // appended.
                        if (pageNum == 1) {
                            orderListBeanList.clear();
                            orderListBeanList.addAll(response.getGoList());
                            if (response.getGoList().size() == 0) {
                                refresh.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                refresh.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            orderListBeanList.addAll(response.getGoList());
                        }
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(int code) {
                        // Undoes the increment from onPullUpToRefresh: if page 3 fails, pageNum
                        // goes back to 2, so the next pull asks for page 3 again. The handler
                        // still runs so the spinner stops.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        ToastUtils.showToast(context, code);
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh() {
        currentOrderDetail(1);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh() {
        // Paging continues from the last page loaded, so after page 1 this requests page 2.
        pageNum++;
        currentOrderDetail(pageNum);
    }

    /**
     * 时间选择, 将"年月日"格式转换为"yyyy-MM-dd"
     */
    @Override
    public void OnSelectDate(String selectDate) {

        // Turns the picker's Y年M月D日 text into Y-M-D by replacing the year and month marks with
        // dashes and dropping the day mark; no zero padding is added.
        String time = selectDate.toString().trim()
                .replace("年", "-")
                .replace("月", "-")
                .replace("日", "");

        // Sets only the field and its display, and the new range takes effect on the next search
        // or pull.
        if (pickTimeType == USE_TIME_START) {
            tv_start_time.setText(time);
            startTime = time;
        } else if (pickTimeType == USE_TIME_END) {
            tv_end_time.setText(time);
            endTime = time;
        }
    }

    /**
     * 条目中的打印功能, 打印
     */
    @Override
    public void printForm(final int position) {
        // Requires the host to be PrintFormDetailActivity, because the cast throws
        // ClassCastException under any other activity.
        PrintFormDetailActivity activity = (PrintFormDetailActivity) getActivity();
        activity.print(printOtherPayContent(position));
    }

    /**
     * 报表资料 -- 打印内容
     */
    private JSONObject printOtherPayContent(int position){
        // position must be a valid index into the rows the adapter shows, since it reads the same
        // list.
        PrintFormFightpurseDto.GoListBean orderListBean = orderListBeanList.get(position);
        JSONObject jsonObject=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {

            jsonArray.put(PrintUtils.setbitmap(2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("示例商户", 2, 4));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            // createdTime is formatted as yyyy-MM-dd, and the amounts are joined in as returned,
            // with no rounding or formatting.
            jsonArray.put(PrintUtils.setStringContent("日期时间（TIME）:" + DateUtil.parseToString(orderListBean.getCreatedTime(), "yyyy-MM-dd"), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("今日营业额:" + "  ￥" +orderListBean.getTotalPrice(), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("人工调价(优惠):" + "  ￥" +orderListBean.getDiscountFeeTotalPrice(), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("今日销量:" + "  " + orderListBean.getNumTotal(), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("交易所有费用:" + "  ￥" +orderListBean.getExchangeCostTotalPrice(), 1, 2));
            jsonArray.put(PrintUtils.setStringContent("今日收益:" + "  ￥" +orderListBean.getPaymentTotalPrice(), 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("备注（REFERENCE）:", 1, 2));
            jsonArray.put(PrintUtils.setfreeLine("2"));
            jsonArray.put(PrintUtils.setStringContent("如有需要，请致电400 000 0000", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("www.shop.example", 2, 2));
            jsonArray.put(PrintUtils.setStringContent("******持卡人存根******", 2, 2));
            jsonArray.put(PrintUtils.setfreeLine("3"));
            // The whole line list goes under the key spos, which forms the object that
            // activity.print receives.
            jsonObject.put("spos", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
