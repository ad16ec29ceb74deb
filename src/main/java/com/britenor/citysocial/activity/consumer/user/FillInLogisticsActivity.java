/*
 * Collects a logistics company and number for one orderCancelId and submits them. init fetches the
 * company list into data. onChoiceLogisticsCompany shows those names in a popup anchored on the
 * company field and writes the chosen name into it. onCommit checks both fields and sends them
 * with orderCancelId through OrderApi.refundLogi, closing the screen on success.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.ExpressCompanyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写物流信息
 */
public class FillInLogisticsActivity extends BasicActivity {

    @InjectView(R.id.logistice_number)
    EditText mLogisticeNumber;
    @InjectView(R.id.logistice_company)
    TextView mLogisticeCompany;
    private static final String KEY_ORDER_CANCEL_ID = "key_order_cancel_id";
    /**
     * Stays -1 if the Bundle lacks the key, and is sent as is in onCommit.
     */
    private long orderCancelId = -1L;
    /**
     * logiCorpList fills this list and each popup reads it; until the fetch succeeds it is empty,
     * so the popup has no entries.
     */
    private List<ExpressCompanyDto> data;

    public static void open(BasicActivity context, long orderCancelId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_CANCEL_ID, orderCancelId);
        context.startActivity(bundle, FillInLogisticsActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            orderCancelId = bundle.getLong(KEY_ORDER_CANCEL_ID, -1);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_fill_in_logistics;
    }

    @Override
    protected void init() {
        data = new ArrayList<>();
        logiCorpList();
    }

    /**
     * Names are copied from data at each call, so a popup opened after the fetch completes shows
     * the loaded companies.
     */
    public void onChoiceLogisticsCompany(View v) {
        List<String> temp = new ArrayList<>();
        for (ExpressCompanyDto item : data) {
            temp.add(item.getCorpName());
        }
        final String[] items = temp.toArray(new String[temp.size()]);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // items is captured as final so the listener maps the tapped position straight
                // back to its name.
                mLogisticeCompany.setText(items[position]);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAnchorView(mLogisticeCompany);
        listPopupWindow.show();
    }

    public void onCommit(View v) {
        String mLogisticeCompanyStr = mLogisticeCompany.getText().toString().trim();
        String mLogisticeNumberStr = mLogisticeNumber.getText().toString().trim();
        // The company is checked first, so with both fields empty only the company prompt shows;
        // the request goes out only when CheckUtil.isNull rejects neither trimmed value.
        if (CheckUtil.isNull(mLogisticeCompanyStr)) {
            showMessage("请选择物流公司");
        } else if (CheckUtil.isNull(mLogisticeNumberStr)) {
            showMessage("请填写物流单号");
        } else {
            showLoadingDialog();
            // On success the screen confirms the submission and closes; on failure it dismisses
            // the dialog, shows the code through ToastUtils and keeps the inputs for another try.
            Http.http.createApi(OrderApi.class).refundLogi(orderCancelId, mLogisticeCompanyStr, mLogisticeNumberStr).enqueue(new CallBack<String>() {
                @Override
                public void success(String response) {
                    dismissLoadingDialog();
                    showMessage("物流信息提交成功");
                    finish();
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }

    private void logiCorpList() {
        showLoadingDialog();
        Http.http.createApi(CommonApi.class).logiCorpList().enqueue(new CallBack<List<ExpressCompanyDto>>() {
            @Override
            public void success(List<ExpressCompanyDto> response) {
                dismissLoadingDialog();
                // Clearing before adding keeps the list from doubling if the fetch runs again.
                data.clear();
                data.addAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
