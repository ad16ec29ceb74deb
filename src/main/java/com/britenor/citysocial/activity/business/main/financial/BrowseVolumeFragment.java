/*
 * Shows a shop's browse statistics: totals in text views and a chart with one pv line and one uv
 * line. init configures the chart and its marker, and onResume fetches the totals through
 * shopDatas and the chart series through browseform. The range tabs, the calendar picker (through
 * OnSelectDate) and resume all lead into browseform, using either the picked date mDate or today's
 * mCurrentDate. browseform stores the series in pvList and uvList, which the inner MMarkerView
 * reads by entry index to label a touched point.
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
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ReportFormApi;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.BrowseFormDto;
import com.britenor.citysocial.dto.business.GoodShopBrowseDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览量
 */
public class BrowseVolumeFragment extends BasicFragment implements WheelTimePickerIter {
    @InjectView(R.id.tv_goods_browse)
    TextView goodsBrowse;
    @InjectView(R.id.tv_shop_browse)
    TextView shopBrowse;
    @InjectView(R.id.browse_uv)
    TextView mUV;
    @InjectView(R.id.browse_pv)
    TextView mPV;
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
    @InjectView(R.id.tv_goods_browse_count)
    TextView tv_goods_browse_count;
    private ShopApi api;
    private LineDataSet pVDataSet;
    private LineDataSet uVDataSet;
    /**
     * While false, each browseform success builds a new pv data set; isAddUV does the same for the
     * uv set.
     */
    private boolean isAddPV;
    private boolean isAddUV;
    /**
     * mCurrentDate is today's date, fixed in init. mDate stays null until a date is picked, and
     * every later reload prefers it over mCurrentDate.
     */
    private String mCurrentDate, mDate;
    /**
     * Number of points requested from the report endpoint. The range tabs set it to 7, 30 or 90,
     * and browseform sends it with each request.
     */
    private int day = 7;
    private WheelTimePickerDialog wheelTimePickerDialog;

    @Override
    protected int getViewId() {
        return R.layout.fragment_browse_volume;
    }

    /**
     * Refilled on each browseform success and handed to a new LineData. Clearing it first keeps
     * old series from being drawn alongside the new ones.
     */
    ArrayList<ILineDataSet> allDataSets = new ArrayList<>();
    private ArrayList<Entry> pVEntry = new ArrayList<>(); //pvx轴数据点的集合
    private ArrayList<Entry> uVEntry = new ArrayList<>(); //uv轴数据点集合

    @Override
    protected void init() {
        api = Http.http.createApi(ShopApi.class);
        mCurrentDate = DateUtil.parseToDate(System.currentTimeMillis());
        tv_year.setText(mCurrentDate.substring(0,4)+"年");
        mChart.getDescription().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.setDragEnabled(false); //是否可以拖动
        mChart.setScaleEnabled(false); //是否可以缩放
        mChart.setNoDataText("没有数据");
        // The x-axis line stays at the bottom but its labels are hidden, so point values appear
        // only through the marker.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //将X轴设置在底部显示
        xAxis.setDrawLabels(false); //设置X轴的坐标值显示
        xAxis.setAvoidFirstLastClipping(true); //首尾的index不出现在图的边框
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false); //设置y轴线的显示
        //自定义标记显示
        MMarkerView  mv = new MMarkerView(context, R.layout.chart_view_broswer);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        // Animates the first drawing along Y over 3000 ms; later setData calls in browseform only
        // invalidate.
        mChart.animateY(3000);
    }

    @OnClick({R.id.one_day, R.id.one_month, R.id.three_month, R.id.calendar,R.id.rl_goods_browse})
    public void onClick(View view) {
        // Each range tab sets day, styles itself as selected and the other two as unselected, then
        // reloads with the picked date or today. For example, tapping one_month sets day to 30 and
        // requests 30 points.
        switch (view.getId()) {
            case R.id.one_day:
                day = 7;
                one_day.setTextColor(getResources().getColor(R.color.white));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                three_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if (mDate == null) {
                    browseform(7, mCurrentDate);
                } else {
                    browseform(7, mDate);
                }
                break;
            case R.id.one_month:
                day = 30;
                one_month.setTextColor(getResources().getColor(R.color.white));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_day.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                three_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if (mDate == null) {
                    browseform(30, mCurrentDate);
                } else {
                    browseform(30, mDate);
                }
                break;
            case R.id.three_month:
                day = 90;
                three_month.setTextColor(getResources().getColor(R.color.white));
                three_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_white);
                one_day.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_day.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                one_month.setTextColor(getResources().getColor(R.color.color_gray_1));
                one_month.setBackgroundResource(R.drawable.shape_textview_white_radius_border_gray);
                if (mDate == null) {
                    browseform(90, mCurrentDate);
                } else {
                    browseform(90, mDate);
                }
                break;
            case R.id.calendar:
                // The picker reports back through OnSelectDate, because this fragment is passed as
                // its callback.
                wheelTimePickerDialog = new WheelTimePickerDialog(context, "选择时间",this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.rl_goods_browse:
                startActivity(null,RankofGoodAcivity.class);
                break;

        }
    }

    /**
     * Fetches the pv and uv series for date and the current day field, then replaces the chart
     * data. Entries use the list index as x, so point i of pvList and point i of uvList share an x
     * value; for a 7-point reply, x runs from 0 to 6. The loading dialog closes on both outcomes,
     * and on failure the chart keeps its previous data.
     */
    private void browseform(int type, String date) {
        showLoadingDialog();
        Http.http.createApi(ReportFormApi.class).browseForm(date,day).enqueue(new CallBack<BrowseFormDto>() {
            @Override
            public void success(BrowseFormDto response) {
                dismissLoadingDialog();
                allDataSets.clear();
                pVEntry.clear();
                uVEntry.clear();
                // pvList and uvList are replaced by the response lists, so the marker reads the
                // same values the chart draws.
                pvList = response.getPv();
                for (int i = 0; i < pvList.size(); i++) {
                    pVEntry.add(new Entry(i,pvList.get(i)));
                }
                uvList = response.getUv();
                for (int i = 0; i < uvList.size(); i++) {
                    uVEntry.add(new Entry(i,uvList.get(i)));
                }
                mChart.getXAxis().setLabelCount(pvList.size());
                if (!isAddPV) {
                    pVDataSet = new LineDataSet(pVEntry, "pv");
                    // 设置折线的样式
                    pVDataSet.setColor(Color.YELLOW); //折线的颜色
                    allDataSets.add(pVDataSet);
                }
                if (!isAddUV) {
                    uVDataSet = new LineDataSet(uVEntry, "uv");
                    uVDataSet.setColor(Color.RED); //折线的颜色
                    allDataSets.add(uVDataSet);
                }
                LineData lineData = new LineData(allDataSets);
                mChart.setData(lineData);
                mChart.invalidate();

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });

    }
    /**
     * Totals and chart reload on every resume. The chart uses the picked date, or else today's
     * date, and the current day field.
     */
    @Override
    public void onResume() {
        super.onResume();
        shopDatas();
        browseform(7, mDate == null ? mCurrentDate : mDate);
    }


    /**
     * Loads the goods and shop browse totals and the overall pv and uv figures into the text
     * views. The goods total fills both goodsBrowse and tv_goods_browse_count. The loading dialog
     * is shown and closed through context rather than through the fragment's own methods.
     */
    private void shopDatas() {
        context.showLoadingDialog();
        Http.http.createApi(ShopApi.class)
                .shopProductBrowse()
                .enqueue(new CallBack<GoodShopBrowseDto>() {
                    @Override
                    public void success(GoodShopBrowseDto response) {
                        context.dismissLoadingDialog();
                        LogUtil.d(response.getItem()+"goodsBrowse+");
                        LogUtil.d(response.getShop()+"shopBrowse");
                        // Concatenation makes each argument a String, which setText shows as text;
                        // the int overload of setText would instead look up a resource id.
                        goodsBrowse.setText(""+response.getItem());
                        tv_goods_browse_count.setText(""+response.getItem());
                        shopBrowse.setText(""+response.getShop());
                        mPV.setText(""+response.getPv());
                        mUV.setText(""+response.getUv());


                    }

                    @Override
                    public void fail(int code) {
                        context.dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * Shows the first four characters as the year, then turns 年 and 月 into hyphens and drops 日, so
     * a pick written as year年month月day日 becomes year-month-day. The result is kept in mDate for
     * later tab and resume reloads, and the chart reloads at once with the current day field.
     */
    @Override
    public void OnSelectDate(String selectDate) {
        String time = selectDate.toString().trim();
        tv_year.setText(time.substring(0,4)+"年");
        time = time.replace("年", "-").replace("月", "-").replace("日", "");
        mDate = time;
        browseform(7, mDate);
    }

    List<Integer> pvList = new ArrayList<>();
    List<Integer> uvList = new ArrayList<>();



    /**
     * Marker drawn over a highlighted chart point. It shows the pv and uv values at that point's
     * index, taken from the enclosing fragment's lists rather than from the entry's own y value.
     */
    class MMarkerView extends  MarkerView{

        private TextView tv_time;
        private TextView tv_uv;
        private TextView tv_pv;
        private LinearLayout ll_content;

        public MMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            ll_content = (LinearLayout) findViewById(R.id.ll_content);
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_uv = (TextView) findViewById(R.id.tv_uv);
            tv_pv = (TextView) findViewById(R.id.tv_pv);
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The float x is cut to the list index that browseform assigned. For example, x 3.0
            // gives index 3, and a pvList of size 7 passes the check because 7 >= 4; an index
            // equal to the size is skipped, leaving the old text.
            int index = (int)e.getX();
            if(pvList.size() >= index+1 && tv_pv != null){
                tv_pv.setText(""+String.valueOf(pvList.get(index)));
            }
            if(uvList.size() >= index+1 && tv_uv != null){
                tv_uv.setText(""+String.valueOf(uvList.get(index)));
            }
            if (e instanceof CandleEntry) {

                CandleEntry ce = (CandleEntry) e;
            }

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height, so it sits
            // centered above the point. A 200 by 80 marker gets the offset (-100, -80).
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }
    }
}
