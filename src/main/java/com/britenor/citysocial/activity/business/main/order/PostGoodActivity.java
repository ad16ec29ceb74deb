/*
 * Lets a seller ship an order: open passes the order id in a Bundle, onGetBundle reads it back,
 * and init builds the OrderApi client. Tapping the company field starts ExpressActivity for a
 * result, and onActivityResult copies the returned "Express" extra into that field. Tapping commit
 * checks the id, the company and the tracking number in turn, and orderSend posts them only when
 * all three pass. On success the screen closes and an order-refresh event goes out on the
 * EventBus.
 */
package com.britenor.citysocial.activity.business.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonResult;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class PostGoodActivity extends BasicActivity {

    @InjectView(R.id.select_mail_company)
    TextView selectMailCompany;
    @InjectView(R.id.mail_model)
    EditText mailModel;

    /**
     * Request code that ties the ExpressActivity launch to its result in onActivityResult.
     */
    private static final int EXPRESS_REQUEST = 1000;
    /**
     * -1 marks a missing order; onClick refuses to submit while the field holds that value.
     */
    private Long orderId = -1L;
    private OrderApi orderApi;

    public static void open(BasicActivity context, Long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        context.startActivity(bundle, PostGoodActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Falls back to -1 when the key is absent, which onClick then reports as an invalid
            // order.
            orderId = bundle.getLong("orderId", -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_post_good;
    }

    @Override
    protected void init() {
        // orderSend relies on the client created here.
        orderApi = Http.http.createApi(OrderApi.class);
    }

    @OnClick({R.id.commit, R.id.select_mail_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_mail_company:
                //选择快递公司
                startForResult(null, EXPRESS_REQUEST, ExpressActivity.class);
                break;
            case R.id.commit:
                // Both inputs are trimmed, so text made only of spaces reaches CheckUtil.isNull as
                // an empty string.
                String selectMailCompanyStr = selectMailCompany.getText().toString().trim();
                String mailModelStr = mailModel.getText().toString().trim();

                // Checks run in this order and only the first failing one is shown; e.g. with a
                // valid id, a chosen company and an empty number, only the tracking-number message
                // appears.
                if (orderId == -1) {
                    showMessage("订单无效");
                } else if (CheckUtil.isNull(selectMailCompanyStr)) {
                    showMessage("请填写快递公司");
                } else if (CheckUtil.isNull(mailModelStr)) {
                    showMessage("请填写快递单号");
                } else {
                    orderSend(orderId, selectMailCompanyStr, mailModelStr);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a null Intent leaves the current company text unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case EXPRESS_REQUEST:
                    //快递公司
                    selectMailCompany.setText(data.getStringExtra("Express"));
                    break;
            }
        }
    }

    private void orderSend(Long orderId, String expressCompany, String expressCode) {
        showLoadingDialog();
        // The call runs asynchronously, and both callbacks dismiss the loading dialog shown above
        // before doing anything else.
        orderApi.orderSend(orderId, expressCompany, expressCode).enqueue(new retrofit2.Callback<JsonResult<String>>() {
            @Override
            public void onResponse(Call<JsonResult<String>> call, Response<JsonResult<String>> response) {
                dismissLoadingDialog();
                // A missing body shows "网络异常" and the screen stays open. Any other error while
                // handling it is only logged, and the screen then stays open with no message.
                try {
                    JsonResult<String> jsonResult = response.body();
                    if (jsonResult == null) {
                        showMessage("网络异常");
                    } else if (jsonResult.isOk()) {
                        showMessage("发货成功");
                        // finish only schedules the close, so the event below is still posted.
                        finish();
                        //订单数量的变化
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_ORDER_REFRESH));
                    } else {
                        // For any non-ok result the server's own message is shown.
                        showMessage(jsonResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonResult<String>> call, Throwable t) {
                dismissLoadingDialog();
                try {
                    // Transport failures show the fixed code 500001 through ToastUtils rather than
                    // the Throwable's text.
                    ToastUtils.showToast(context, 500001);
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
