/*
 * Lets a seller record the shipment of an order. The courier company is picked on a separate list
 * screen and comes back through onActivityResult, and the tracking number is typed in. Commit
 * checks the order id and both texts before sending them to the order API. A loading dialog covers
 * the request, and on success the screen closes.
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
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.OrderApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

public class DeliverGoodActivity extends BasicActivity {

    /**
     * Request code passed to startForResult and matched in onActivityResult to recognise the
     * courier list's reply.
     */
    private static final int EXPRESS_REQUEST = 1000;
    @InjectView(R.id.select_mail_company)
    TextView selectMailCompany;
    @InjectView(R.id.mail_model)
    EditText mailModel;

    /**
     * -1 marks a missing order id; commit refuses to send while it holds this value.
     */
    private Long orderId=-1L;

    public static void open(BasicActivity context, Long id){
        Bundle bundle=new Bundle();
        bundle.putLong("orderId",id);
        context.startActivity(bundle,DeliverGoodActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null!=bundle){
            // A bundle without the key also yields -1, so commit shows the invalid-order message.
            orderId=bundle.getLong("orderId",-1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_deliver_good;
    }

    private OrderApi orderApi;
    @Override
    protected void init() {
        orderApi=Http.http.createApi(OrderApi.class);
    }


    @OnClick({R.id.select_mail_company, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.select_mail_company:
            // No extras are sent; the chosen company name comes back under the key "Express".
            startForResult(null,EXPRESS_REQUEST,ExpressActivity.class);
                break;
            case R.id.commit:
                String selectMailCompanyStr = selectMailCompany.getText().toString().trim();
                String mailModelStr = mailModel.getText().toString().trim();
                // Checks run in a fixed order: order id, then company, then tracking number. The
                // first failure shows its message and returns before any request is made.
                if (orderId==-1L) {
                    showMessage("订单无效");
                    return;
                }
                if (CheckUtil.isNull(selectMailCompanyStr)) {
                    showMessage("请填写快递公司");
                    return;
                }
                if (CheckUtil.isNull(mailModelStr)) {
                    showMessage("请填写快递单号");
                    return;
                }
                orderSend(orderId, selectMailCompanyStr, mailModelStr);
                break;


        }
    }
    @Override
    public void onActivityResult(int req, int resp, Intent data) {
        // A cancelled pick or an empty result leaves the current company text unchanged.
        if(resp == Activity.RESULT_OK && data != null) {
            switch (req) {
                case EXPRESS_REQUEST:
                    selectMailCompany.setText(data.getStringExtra("Express"));
                    break;
            }
        }
    }

    private void orderSend(Long orderId,String companyStr,String codeStr){
        showLoadingDialog();
        // Both callbacks dismiss the loading dialog first; on failure the screen stays open with a
        // toast for the code, so the form can be sent again.
        orderApi.goOrderSend(orderId,companyStr,codeStr).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("发货成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });

    }


}
