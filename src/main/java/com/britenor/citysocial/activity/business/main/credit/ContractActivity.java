/*
 * Displays contract text fetched from the server. open puts the template id into the Bundle,
 * onGetBundle reads it back, and init starts one request whose result fills the content view. A
 * loading dialog covers the request and is dismissed on both success and failure.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.LoanApi;
import com.britenor.citysocial.dto.business.ContractDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 查看合同协议
 */

public class ContractActivity extends BasicActivity {

    public static void open(BasicActivity context, Integer tmplId) {
        Bundle bundle = new Bundle();
        // putInt unboxes the Integer, so a null id throws here before the screen starts.
        bundle.putInt("tmplId", tmplId);
        context.startActivity(bundle, ContractActivity.class);
    }

    @InjectView(R.id.content)
    TextView content;
    private Integer tmplId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // getInt yields 0 when the key is absent.
            tmplId = bundle.getInt("tmplId");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_contract;
    }

    @Override
    protected void init() {
        getContract(tmplId);
    }

    private void getContract(Integer tmplId) {
        showLoadingDialog();
        Http.http.createApi(LoanApi.class).getContract(tmplId).enqueue(new CallBack<ContractDto>() {
            @Override
            public void success(ContractDto response) {
                dismissLoadingDialog();
                content.setText(response.getContent());
            }

            @Override
            public void fail(int code) {
                // On failure the content view stays empty and the user only sees the error code
                // through ToastUtils.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
