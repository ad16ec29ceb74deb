/*
 * Screen for filing a phone repair order: the user picks a brand and then a model through
 * PhoneInfoActivity, types a fault description and submits them with the current coordinates from
 * BMapUtil. Picker results come back through onActivityResult, which stores each choice in a field
 * and mirrors it into the injected text views. Choosing a brand clears the model and asks
 * MaintenanceApi for that brand's models, preselecting the first. Submission and the model lookup
 * each show a loading dialog that both of their callbacks dismiss, and both use maintenanceApi,
 * which stays null until init runs.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.MaintenanceApi;
import com.britenor.citysocial.dto.consumer.ModelDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.List;

/**
 *添加维修
 */
public class AddMaintenanceActivity extends BasicActivity {

    @InjectView(R.id.phone_brand)
    TextView mPhoneBrand;
    @InjectView(R.id.phone_model)
    TextView mPhoneModel;
    @InjectView(R.id.describe)
    EditText mDescribe;

    private static final int REQUEST_PHONE_BRAND = 0x11;
    private static final int REQUEST_PHONE_MODEL = 0x12;

    /**
     * Names as last chosen; these fields, not the text views, are what validation checks and what
     * submit sends.
     */
    private String phoneBrand;
    private String phoneModel;
    /**
     * Id of the chosen brand, passed to the model picker and to modelList; the model picker is
     * only reached once a brand result has set it.
     */
    private long brandId;

    private MaintenanceApi maintenanceApi=null;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_maintenance;
    }

    @Override
    protected void init() {
        maintenanceApi= Http.http.createApi(MaintenanceApi.class);

    }

    public void toPhoneBrandClick(View v) {
        PhoneInfoActivity.openBrand(this, REQUEST_PHONE_BRAND);

    }

    public void toPhoneModelClick(View v) {
        // Models depend on a brand, so without one only a prompt is shown and no picker opens.
        if (StringUtil.isEmpty(phoneBrand)) {
            showMessage("请选择手机品牌");
        }else{
            PhoneInfoActivity.openModel(this,brandId, REQUEST_PHONE_MODEL);
        }
    }


    public void toSubmitMaintenance(View v) {
        // Checks run in the order brand, model, description, location; the first failure shows its
        // prompt and returns, so one tap shows at most one message.
        if (StringUtil.isEmpty(phoneBrand)) {
            showMessage("请选择手机品牌");
            return;
        }
        if (StringUtil.isEmpty(phoneModel)) {
            showMessage("请选择手机型号");
            return;
        }
        // Trimmed, so a description made only of spaces counts as empty.
        String describe = mDescribe.getText().toString().trim();
        if (StringUtil.isEmpty(describe)) {
            showMessage("请填写手机故障描述");
            return;
        }
        if (!BMapUtil.getInstance().hasLocation()) {
            showMessage("定位信息不成功，请定位成功后再下单");
            return;
        }
        showLoadingDialog();
        // Argument order is model, brand, description, then longitude before latitude.
        maintenanceApi.submit(phoneModel,phoneBrand,describe,BMapUtil.getInstance().getGeoLng(),BMapUtil.getInstance().getGeoLat()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("提交维修单成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(AddMaintenanceActivity.this, code);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONE_BRAND:

                // A cancelled picker keeps the previous selection.
                if (resultCode == RESULT_OK) {
                    phoneBrand = data.getStringExtra("key_brand");
                    // A missing id extra gives -1.
                    brandId = data.getLongExtra("key_brand_id", -1);
                    mPhoneBrand.setText(phoneBrand);
                    // The old model belongs to the previous brand, so it is cleared before the new
                    // brand's default is fetched.
                    phoneModel = null;
                    mPhoneModel.setText("");
                    getModel(brandId);

                }
                break;
            case REQUEST_PHONE_MODEL:
                if (resultCode == RESULT_OK) {
                    phoneModel = data.getStringExtra("key_model");
                    mPhoneModel.setText(phoneModel);

                }
                break;
        }
    }

    /**
     * 获取默认的手机型号
     *
     * @param brandId
     */
    private void getModel(long brandId) {
        showLoadingDialog();
        maintenanceApi.modelList(brandId).enqueue(new CallBack<List<ModelDto>>() {
            @Override
            public void success(List<ModelDto> response) {
                dismissLoadingDialog();
                // A null or empty list leaves no model chosen, so submit will prompt for one;
                // otherwise the name at index 0 becomes both the field and the label.
                if (response == null || response.size() == 0) {
                    phoneModel = null;
                    mPhoneModel.setText("");
                } else {
                    phoneModel = response.get(0).getName();
                    mPhoneModel.setText(response.get(0).getName());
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
