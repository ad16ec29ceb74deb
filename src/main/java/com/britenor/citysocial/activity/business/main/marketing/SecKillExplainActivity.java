/*
 * Shows the flash-sale explanation table of five deposits and five sale counts fetched from the
 * server. init creates the marketing API client and starts the request. A loading dialog shows
 * while it runs; on success the list fills the injected text views, and on failure the error code
 * appears as a toast.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.SecKillExplainDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.List;

/**
 * 描述：秒杀详情
 */
public class SecKillExplainActivity extends BasicActivity {

    /**
     * Stays null until init creates it, so goExplain must not run before init.
     */
    private MarketingApi marketingApi = null;

    /**
     * The generated injector fills these ten views and its reset nulls them. initData writes to
     * them, so it relies on injection having run.
     */
    @InjectView(R.id.tv_order_money1)
    TextView tv_order_money1;
    @InjectView(R.id.tv_order_money2)
    TextView tv_order_money2;
    @InjectView(R.id.tv_order_money3)
    TextView tv_order_money3;
    @InjectView(R.id.tv_order_money4)
    TextView tv_order_money4;
    @InjectView(R.id.tv_order_money5)
    TextView tv_order_money5;

    @InjectView(R.id.tv_count1)
    TextView tv_count1;
    @InjectView(R.id.tv_count2)
    TextView tv_count2;
    @InjectView(R.id.tv_count3)
    TextView tv_count3;
    @InjectView(R.id.tv_count4)
    TextView tv_count4;
    @InjectView(R.id.tv_count5)
    TextView tv_count5;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_seckill_explain;

    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        goExplain();
    }

    /**
     * The dialog is dismissed on both outcomes, so neither path leaves it showing.
     */
    private void goExplain() {
        showLoadingDialog();
        marketingApi.seckillExplain().enqueue(new CallBack<List<SecKillExplainDto>>() {
            @Override
            public void success(List<SecKillExplainDto> response) {
                dismissLoadingDialog();
                initData(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Entry i fills row i+1; for example, get(2) supplies tv_order_money3 and tv_count3. The list
     * needs at least five entries, or get(4) throws IndexOutOfBoundsException, and entries past
     * the fifth are not shown.
     */
    private void initData(List<SecKillExplainDto> secKillExplainDto) {
        tv_order_money1.setText(secKillExplainDto.get(0).getDeposit());
        tv_order_money2.setText(secKillExplainDto.get(1).getDeposit());
        tv_order_money3.setText(secKillExplainDto.get(2).getDeposit());
        tv_order_money4.setText(secKillExplainDto.get(3).getDeposit());
        tv_order_money5.setText(secKillExplainDto.get(4).getDeposit());

        tv_count1.setText(secKillExplainDto.get(0).getSeckillCount());
        tv_count2.setText(secKillExplainDto.get(1).getSeckillCount());
        tv_count3.setText(secKillExplainDto.get(2).getSeckillCount());
        tv_count4.setText(secKillExplainDto.get(3).getSeckillCount());
        tv_count5.setText(secKillExplainDto.get(4).getSeckillCount());

    }

}
