/*
 * Lets the user edit one first-level assistant and sends the changes to the server. It fills the
 * form from a serialized detail record passed in the bundle, so onGetBundle must store that record
 * before init reads it to fill the views. On confirm it checks and converts the input and copies
 * the trimmed text into fields, which the update request then reads. A successful reply posts a
 * change event on the event bus and then closes the screen.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AssistantDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class AssistantOneLevelEditActivity extends BasicActivity {
    

    @InjectView(R.id.tv_number)
    TextView tv_number;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_discount_money)
    EditText et_discount_money;
    @InjectView(R.id.et_percentage_money)
    EditText et_percentage_money;

    private AssistantDetailDto assistantDetail;
    private MarketingApi marketingApi = null;
    private String nickname;
    private String mobile;
    private String password;
    private BigDecimal disCountMax;
    /**
     * The commission share as a fraction of one, which is the form sent to the server; the form
     * shows it and takes it as a percentage.
     */
    private double percentage;

    @Override
    protected void onGetBundle(Bundle bundle) {
        assistantDetail = (AssistantDetailDto) bundle.getSerializable("assistantDetail");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_assistant_one_level_edit;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        initData(assistantDetail);

    }


    private void initData(AssistantDetailDto assistantDetail) {
        tv_number.setText(assistantDetail.getUserAccount());
        et_name.setText(assistantDetail.getNickname());
        et_password.setText(assistantDetail.getPassword());
        et_phone.setText(assistantDetail.getMobile());
        et_discount_money.setText(assistantDetail.getDiscountMax() + "");
        // The stored share is a fraction, so it is multiplied by 100 for display; a stored 0.5
        // appears on screen as 50.0.
        et_percentage_money.setText(Double.valueOf(assistantDetail.getSecondCommissionPercent()) * 100 + "");

    }


    @OnClick({R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //验证是否填完
                nickname = et_name.getText().toString().trim();
                password = et_password.getText().toString().trim();
                mobile = et_phone.getText().toString().trim();
                String disCountMaxStr = et_discount_money.getText().toString().trim();
                String percentageStr = et_percentage_money.getText().toString().trim();
                // Each field has already been trimmed, so input made only of spaces counts as
                // empty and brings up the message asking for complete information.
                if (StringUtil.isEmpty(nickname) || StringUtil.isEmpty(password) || StringUtil.isEmpty(mobile) || StringUtil.isEmpty(disCountMaxStr) || StringUtil.isEmpty(percentageStr)) {
                    showMessage("请填写完整信息");
                    return;

                } else {
                    BigDecimal bigDecimal;
                    try {
                        bigDecimal = new BigDecimal(percentageStr);
                        disCountMax = new BigDecimal(disCountMaxStr);
                    } catch (NumberFormatException e) {
                        showMessage("请填写完整信息");
                        return;
                    }
                    // BigDecimal.compareTo returns 1 only when the value is above 100, so exactly
                    // 100 passes and is saved as a share of 1.
                    if (bigDecimal.compareTo(new BigDecimal("100")) == 1) {
                        showMessage("输入的提成比例须低于或等于100%");
                        return;
                    }
                    // Dividing by 100 always gives an exact decimal result, so no rounding mode is
                    // needed; an input of 12.5 becomes 0.125 before it is turned into a double.
                    bigDecimal = bigDecimal.divide(new BigDecimal("100"));
                    percentage=bigDecimal.doubleValue();
                    assetsOneUpdate();

                }
                break;
        }

    }


    private void assetsOneUpdate() {
        // Sends the record id and account unchanged, together with the password, name, discount
        // cap, share and phone that click stored in fields.
        marketingApi.assetsOneUpdate(assistantDetail.getId(),assistantDetail.getUserAccount(),password,nickname,disCountMax,percentage, mobile, null).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("编辑成功");
                EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BUSSINESS_ASSISTANT_ONE_CHANGE));
                finish();


            }

            @Override
            public void fail(int code) {
                // A failed update keeps the screen open with the entered values and shows a
                // message chosen by the error code.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });

    }
}
