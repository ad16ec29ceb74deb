/*
 * Shows the review of one order. The order id from the launch bundle drives a single API call in
 * init. The review text goes straight into a text view, and the comma-separated picture string is
 * split into picList, which a grid adapter displays. Adapter creation runs through a Handler
 * message that is sent after the list is filled.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessEvaluateAdpter;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.dto.business.EvaluateDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BasicActivity {


    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.gv_evaluate)
    GridView gv_evaluate;

    private Long orderId;

    private BusinessEvaluateAdpter businessEvaluateAdpter;

    /**
     * Filled only by the success callback; the grid adapter is built over this same list.
     */
    List<String> picList = new ArrayList<String>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The first message builds the adapter and attaches it to the grid; any later one only
            // calls notifyDataSetChanged.
            if (null == businessEvaluateAdpter) {
                businessEvaluateAdpter = new BusinessEvaluateAdpter(EvaluateActivity.this,
                        picList, R.layout.item_bus_evaluate);
                gv_evaluate.setAdapter(businessEvaluateAdpter);
            } else {
                businessEvaluateAdpter.notifyDataSetChanged();
            }
        }
    };

    public static void open(Context context, Long id) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // A bundle without the key yields -1, which init treats as invalid and closes the
            // screen.
            orderId = bundle.getLong("orderId", -1L);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_evaluate;
    }

    @Override
    protected void init() {
        // The request is sent only for a real id; -1 shows a message and finishes without loading.
        if (orderId==-1L){
            showMessage("无效订单");
            finish();
        }else {
            orderEvaluate(orderId);
        }

    }

    private void orderEvaluate(Long id) {
        showLoadingDialog();
        Http.http.createApi(OrderApi.class)
                .orderEvaluate(id)
                .enqueue(new CallBack<EvaluateDetailDto>() {
                    @Override
                    public void success(EvaluateDetailDto response) {
                        dismissLoadingDialog();
                        tv_content.setText(response.getContent());
                        String ratePic = response.getRatePic();
                        // An empty picture string adds nothing and sends no message, so the grid
                        // never gets an adapter. For example, "a.jpg,b.jpg" splits into two
                        // entries that are appended to picList.
                        if (!StringUtil.isEmpty(ratePic)) {
                            String[] split = ratePic.split(",");
                            for (int i = 0; i < split.length; i++) {
                                picList.add(split[i]);
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }
}
