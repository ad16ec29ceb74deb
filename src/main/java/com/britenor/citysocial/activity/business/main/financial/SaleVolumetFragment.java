/*
 * Shows a shop's sales screen: headline figures from the shop API, and a two-line chart of revenue
 * and sales volume from the report API. Each onResume reloads both. The chart request uses a span
 * in days (7, 30 or 90), picked with three range buttons, and a date that is today's date until
 * the user picks another from a wheel dialog. Results replace the shared entry lists and data
 * sets, and the inner marker view reads the same value lists to show both figures for the point
 * the user touches. Other buttons only open detail activities.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.library.activity.BasicFragment;
import com.library.utils.DateUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ReportFormApi;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.SaleFormDto;
import com.britenor.citysocial.dto.business.ShopOpDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the picked date through OnSelectDate because it passes itself to the wheel time picker
 * dialog.
 */
public class SaleVolumetFragment extends BasicFragment implements WheelTimePickerIter {

    @InjectView(R.id.deal_count)
    TextView dealCount;
    @InjectView(R.id.fans_count)
    TextView fansCount;
    @InjectView(R.id.city_server_rating)
    TextView cityServerRating;
    @InjectView(R.id.city_credit_rating)
    TextView cityCreditRating;
    @InjectView(R.id.tv_twoclerk_count)
    TextView twoClerkCount; //三个头部
    @InjectView(R.id.tv_sale_volume)
    TextView saleVolume;
    @InjectView(R.id.chart)
    LineChart mChart;
    @InjectView(R.id.one_day)
    TextView one_day;
    @InjectView(R.id.one_month)
    TextView one_month;
    @InjectView(R.id.three_month)
    TextView three_month;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    private WheelTimePickerDialog wheelTimePickerDialog;

    private ShopApi api;
    private LineDataSet revenueDataSet;
    private LineDataSet salesDataSet;
    /**
     * Span in days sent with every chart request; only the range buttons change it, so a new date
     * or a resume keeps the last chosen span.
     */
    private int day=7;
    /**
     * Reused list of lines handed to the chart; it is cleared at the start of each response so old
     * lines are not kept.
     */
    ArrayList<ILineDataSet> allDataSets = new ArrayList<>();
    private ArrayList<Entry> revenueEntry = new ArrayList<>();
    private ArrayList<Entry> salesEntry = new ArrayList<>();
    /**
     * While a flag is false, each response builds a new data set for that line around the refilled
     * entries.
     */
    private boolean isAddRevenue;
    private boolean isAddSales;
    /**
     * Raw values from the last response; the marker view reads them by x index, so they are
     * replaced together with the entries.
     */
    List<Float> revenueList=new ArrayList<>();
    List<Float> salesList=new ArrayList<>();



    @Override
    protected int getViewId() {
        return R.layout.fragment_management_salevolume;
    }

    @Override
    protected void init() {
        api = Http.http.createApi(ShopApi.class);
        // Today's date as a string; it is the chart date while mDate is still null.
        mCurrentDate = DateUtil.parseToDate(System.currentTimeMillis());
        // The first four characters of the date string are shown as the year.
        tv_year.setText(mCurrentDate.substring(0,4) + "年");

        //图表初始化
        mChart.getDescription().setEnabled(false);
        // Both y axes and dragging and scaling are turned off, so the chart always shows the whole
        // range that was loaded.
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setNoDataText("没有数据");

        XAxis xAxis = mChart.getXAxis();

        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis line is drawn without labels; exact values are seen through the marker
        // instead.
        xAxis.setDrawLabels(false);   //设置X 轴坐标轴没有label
        xAxis.setAvoidFirstLastClipping(true);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);

        // The marker is given the chart so it can place itself against the chart's bounds.
        MMarkerView mv = new MMarkerView(context, R.layout.chart_view_sale);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        // The y values grow into place over 3000 ms when the chart is drawn.
        mChart.animateY(3000);
    }

    /*********************************************************************************************************************************************** /
     / 实例方法
     /***********************************************************************************************************************************************/

    @OnClick({R.id.one_day, R.id.one_month, R.id.three_month, R.id.browse_twoclerk_list,R.id.clerk_sale_volume,R.id.tv_sale_details,R.id.calendar,R.id.account_detail,R.id.print_report_form})
    public void onClick(View view) {
        // Each range case sets day first, then highlights its own button and greys the other two,
        // then reloads the chart for the picked date or else today's date.
        switch (view.getId()) {
            case R.id.one_day:
               day=7;
                one_day.setTextColor(getResources().getColor(R.color.white));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                three_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if(mDate==null) {
                    saleForm(7, mCurrentDate);
                }else{
                    saleForm(7, mDate);
                }
                break;
            case R.id.one_month:
                day=30;
                one_month.setTextColor(getResources().getColor(R.color.white));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_day.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                three_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if(mDate==null){
                    saleForm(30, mCurrentDate);
                } else{
                    saleForm(30, mDate);
                }
                break;
            case R.id.three_month:
                day=90;
                three_month.setTextColor(getResources().getColor(R.color.white));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_day.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                one_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if(mDate==null){
                    saleForm(90, mCurrentDate);
                } else {
                    saleForm(90, mDate);
                }
                break;
            case R.id.calendar:
                // A new dialog is made each time, with this fragment as the listener that gets the
                // chosen date.
                wheelTimePickerDialog = new WheelTimePickerDialog(context, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.account_detail:
                // These cases only open screens; they load no data here.
                startActivity(null, UserAccountDetailActiviy.class);
                break;
            case R.id.print_report_form:
                startActivity(null, PrintFormDetailActivity.class);
                break;
            //查看二级店员列表
            case R.id.browse_twoclerk_list:
                startActivity(null, TwoClerkListActivity.class);
                break;
            case R.id.clerk_sale_volume:
                startActivity(null, ClerkSaleVolActivity.class);
                break;
            case R.id.tv_sale_details:
                startActivity(null, SaleDetailsActivity.class);
                break;
        }
    }

    /**
     * Shows the loading dialog and asks the report API for sales from date over the span held in
     * day; the type argument does not reach the request.
     */
    private void saleForm(int type,String date) {
        showLoadingDialog();
        Http.http.createApi(ReportFormApi.class).shopSale(date, day).enqueue(new CallBack<SaleFormDto>() {
            @Override
            public void success(SaleFormDto response) {
                dismissLoadingDialog();
                LogUtil.d("response:"+response.toString());
                // All three lists are cleared before filling, so a shorter response leaves no
                // points from a longer earlier one.
                allDataSets.clear();
                revenueEntry.clear();
                salesEntry.clear();
                // Revenue comes from total1 of the first map and sales from total2 of the second
                // map; each value's list index becomes its x position, so 7 values sit at x 0 to
                // 6.
                revenueList=response.getTotalMap().getTotal1();
                for (int i = 0; i < revenueList.size(); i++) {
                    revenueEntry.add(new Entry(i,revenueList.get(i)));
                }
                salesList=response.getTotalMap1().getTotal2();
                for (int i = 0; i < salesList.size(); i++) {
                    salesEntry.add(new Entry(i,salesList.get(i)));
                }

                // The label count follows the revenue list, not the sales list.
                mChart.getXAxis().setLabelCount(revenueList.size());
                if (!isAddRevenue) {   //添加线
                     revenueDataSet = new LineDataSet(revenueEntry, "营收");
                     revenueDataSet.setColor(Color.YELLOW);
                    allDataSets.add(revenueDataSet);
                }
                if (!isAddSales) {
                     salesDataSet = new LineDataSet(salesEntry, "销量");
                    salesDataSet.setColor(Color.RED);
                    allDataSets.add(salesDataSet);
                }

                // A new LineData wraps the current sets, and invalidate redraws the chart with it.
                LineData lineData = new LineData(allDataSets);
                mChart.setData(lineData);
                mChart.invalidate();
            }

            @Override
            public void fail(int code) {
                // On failure the dialog is closed and a toast shows the error code; the chart
                // keeps the data it had.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }


    private String mCurrentDate;
    /**
     * Null until a date is picked; after that it holds the hyphenated date used for all later
     * chart requests.
     */
    private String mDate;

    @Override
    public void onResume() {
        super.onResume();
            // Runs on every resume, so coming back from the detail screens reloads both the
            // headline figures and the chart, the chart for the picked date or else today's date.
            shopOperating();  //运营数据
            saleForm(7, mDate == null ? mCurrentDate : mDate);
    }

    /**
     * Loads the headline figures; it runs on every resume alongside the chart request.
     */
    private void shopOperating() {  //运营数据
        context.showLoadingDialog();
        api.shopOperating().enqueue(new CallBack<ShopOpDto>() {
            @Override
            public void success(ShopOpDto response) {
                context.dismissLoadingDialog();

                // The credit and service scores are shown to one decimal with the 分 suffix, and
                // the follower count as a whole number.
                cityCreditRating.setText(StringUtil.toString(StringUtil.to1Decimal(response.getCreditScore())+"分"));
                fansCount.setText(StringUtil.toString(Long.valueOf(response.getFollowerCount())));
                cityServerRating.setText(StringUtil.toString(StringUtil.to1Decimal(response.getServiceScore())+"分"));
                // The total amount is converted to a double and shown to two decimals.
                dealCount.setText(StringUtil.to2Decimal(StringUtil.toDouble(response.getTotalAmount())));
                // 三个头部数据
                twoClerkCount.setText(""+response.getAssertsTwoTotal());
                saleVolume.setText(""+response.getSaleTotal());
            }
            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void OnSelectDate(String selectDate) {
        // Reads the year from the first four characters, then turns the 年 and 月 separators into
        // hyphens and drops 日, so a picker string shaped as YYYY年MM月DD日 becomes YYYY-MM-DD.
        String time = selectDate.toString().trim();
        tv_year.setText(time.substring(0, 4) + "年");//年
        time = time.replace("年", "-").replace("月", "-").replace("日", "");
        mDate = time;
        // The chart reloads for the new date, but the span still comes from day, so a 30 day view
        // stays 30 days.
        saleForm(7,mDate);
    }


    /**
     * Popup drawn over a touched chart point showing the revenue and sales values for that point's
     * x index.
     */
    class MMarkerView extends MarkerView {
        private TextView tv_time;
        private TextView tv_pv;
        private TextView tv_uv;
        private LinearLayout ll_content;
        public MMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            // The click listener on the content box does nothing; it only makes the box take its
            // own clicks.
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_uv = (TextView) findViewById(R.id.tv_uv);
            tv_pv = (TextView) findViewById(R.id.tv_pv);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {   //更新显示内容
            // The x value is an index into the value lists, because each entry was created with
            // its list position as x.
            int xValue = (int) e.getX();
            // size >= x + 1 means x is a valid index: with 7 values, x 6 is shown and x 7 is
            // skipped, leaving the old text in place.
            if (revenueList.size() >= xValue + 1) {
                if (tv_uv != null) {
                    // Revenue (revenueList) goes to tv_uv with a currency sign, and the sales count
                    // (salesList) goes to tv_pv.
                    tv_uv.setText("￥" + String.valueOf(revenueList.get(xValue)));   //数据
                }
            }
            if (salesList.size() >= xValue + 1) {
                if (tv_pv != null) {
                    tv_pv.setText("" + String.valueOf(salesList.get(xValue)));   //数据
                }
            }
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
            }
            // The parent refresh runs after the texts are set, so the marker is laid out with the
            // new values.
            super.refreshContent(e, highlight);  //内容刷新
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centred above the touched point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
