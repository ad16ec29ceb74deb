/*
 * A form that creates a coupon or edits an existing one. The caller supplies couponStatus and, for
 * edits, the coupon itself, and init prefills the form from it when the status is 0. Dates come
 * from a time-picker dialog whose callback writes the start or end field chosen by pickTimeType.
 * The amount comes from a single-choice wheel filled with values loaded from the server. Confirm
 * reads all seven inputs, checks them, sends them to the update or add endpoint, and on success
 * posts a change event and finishes.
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
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.CouponDto;
import com.britenor.citysocial.dto.business.CouponMoneyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelSingleDialog;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelSingleDialogIter;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//添加优惠券及其修改
public class AddCouponActivity extends BasicActivity implements WheelSingleDialogIter, WheelTimePickerIter {
    /**
     * Tags which date field the next OnSelectDate callback should fill.
     */
    private static final int USE_TIME_START = 0X67;
    private static final int USE_TIME_END = 0X68;

    @InjectView(R.id.tv_use_start_time)
    TextView tv_use_start_time;
    @InjectView(R.id.tv_use_end_time)
    TextView tv_use_end_time;
    @InjectView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_send_count)
    EditText et_send_count;
    @InjectView(R.id.et_condition_money)
    EditText et_condition_money;
    @InjectView(R.id.et_coupon_description)
    EditText et_coupon_description;

    private int couponStatus;//0为修改，其他为添加
    /**
     * Read only when couponStatus is 0, by init and couponReVerify, so add mode does not need it.
     */
    private CouponDto.ContentBean coupon;
    private String couponName;
    private String sendCount;
    private String couponMoney;
    private String conditionMoney;
    private String useStartTime;
    private String useEndTime;
    private String description;


    private WheelSingleDialog wheelSingleDialog;
    private WheelTimePickerDialog wheelTimePickerDialog;
    private MarketingApi marketingApi;
    /**
     * Set just before a time dialog opens and read later in OnSelectDate.
     */
    private int pickTimeType;
    //优惠券金额集合
    private String[] couponMoneys;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // bundle.get returns an Object that the cast unboxes, so the caller must always put
        // couponStatus or this line throws.
        couponStatus = (int) bundle.get("couponStatus");
        coupon = (CouponDto.ContentBean) bundle.getSerializable("coupon");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_add_coupon;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        // Prefill happens only in edit mode, and add mode starts with an empty form.
        if (couponStatus == 0) {
            et_name.setText(coupon.getCouponName());
            et_send_count.setText(coupon.getCirculation() + "");
            tv_coupon_money.setText(coupon.getDeductMoney() + "");
            et_condition_money.setText(coupon.getLimitMoney() + "");
            // Stored times are shown as yyyy-MM-dd, and these texts are what gets submitted unless
            // the user picks a new date.
            tv_use_start_time.setText(DateUtil.parseToString(coupon.getCanuseStartTime(), "yyyy-MM-dd"));
            tv_use_end_time.setText(DateUtil.parseToString(coupon.getCanuseEndTime(), "yyyy-MM-dd"));
            et_coupon_description.setText(coupon.getCouponDesc());
        }


    }

    @OnClick({R.id.ll_use_start_time, R.id.ll_use_end_time, R.id.ll_chose_money, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_use_start_time:
                // The type is set before the dialog opens because the date callback decides the
                // target field from it, and a new dialog is built on each tap.
                pickTimeType = USE_TIME_START;
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_use_end_time:
                pickTimeType = USE_TIME_END;
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_chose_money:
                couponMoney();
                break;
            case R.id.tv_confirm:
                // Values are copied into fields because couponAdd and couponReVerify read them
                // from there after the checks.
                couponName = et_name.getText().toString().trim();
                sendCount = et_send_count.getText().toString().trim();
                couponMoney = tv_coupon_money.getText().toString().trim();
                conditionMoney = et_condition_money.getText().toString().trim();
                useStartTime = tv_use_start_time.getText().toString().trim();
                useEndTime = tv_use_end_time.getText().toString().trim();
                description = et_coupon_description.getText().toString().trim();

                // All seven inputs are required, the description included.
                if (StringUtil.isEmpty(couponName) || StringUtil.isEmpty(sendCount) || StringUtil.isEmpty(couponMoney) || StringUtil.isEmpty(conditionMoney) || StringUtil.isEmpty(useStartTime) || StringUtil.isEmpty(useEndTime) || StringUtil.isEmpty(description)) {
                    showMessage("请完善信息");
                    return;
                }
                // Double.valueOf throws on text that is not numeric, so both fields must hold
                // numbers. For example, condition 50 with amount 100 is rejected, while 100 with
                // 100 passes.
                if (Double.valueOf(conditionMoney) < Double.valueOf(couponMoney)) {
                    showMessage("条件金额不能小于优惠金额");
                    return;
                }
                // Status 0 edits the passed coupon, and any other value adds a new one.
                if (couponStatus == 0) {
                    couponReVerify();
                } else {
                    couponAdd();
                }
                break;
        }
    }

    /**
     * The amounts are fetched on every tap, but the array and dialog are built only on the first
     * non-empty load and are then reused. An empty server list leaves the array at length 0, so
     * the next tap rebuilds it.
     */
    private void couponMoney() {
        showLoadingDialog();
        marketingApi.couponMoney().enqueue(new CallBack<List<CouponMoneyDto>>() {
            @Override
            public void success(List<CouponMoneyDto> couponMoneyDtoList) {
                dismissLoadingDialog();
                if (couponMoneys == null || couponMoneys.length == 0) {
                    couponMoneys = new String[couponMoneyDtoList.size()];
                    for (int i = 0; i < couponMoneyDtoList.size(); i++) {
                        couponMoneys[i] = couponMoneyDtoList.get(i).getCouponValue();
                    }
                    wheelSingleDialog = new WheelSingleDialog(AddCouponActivity.this, "选择", couponMoneys, AddCouponActivity.this);
                    wheelSingleDialog.showDialog();
                } else {
                    if (wheelSingleDialog == null) {
                        wheelSingleDialog = new WheelSingleDialog(AddCouponActivity.this, "选择", couponMoneys, AddCouponActivity.this);
                    }
                    wheelSingleDialog.showDialog();
                }

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //添加优惠券
    private void couponAdd() {
        showLoadingDialog();
        marketingApi.couponAdd(couponName, description, sendCount, conditionMoney, couponMoney, useStartTime, useEndTime).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("添加成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_COUPON_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //修改优惠券
    private void couponReVerify() {
        showLoadingDialog();
        // Sends the coupon's id, a fixed 0, and then the same seven values as couponAdd in the
        // same order.
        marketingApi.couponUpdate(coupon.getId(), 0, couponName, description, sendCount, conditionMoney, couponMoney, useStartTime, useEndTime).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_COUPON_CHANGE));
                finish();

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }


    @Override
    public void onSelectItem(String item) {
        tv_coupon_money.setText(item);
    }

    @Override
    public void OnSelectDate(String selectDate) {
        // Turns picker text of the form Y年M月D日 into Y-M-D by replacing 年 and 月 with dashes and
        // dropping 日.
        String time = selectDate.toString().trim().replace("年", "-").replace("月", "-").replace("日", "");
        // If pickTimeType matches neither constant, the picked date is discarded.
        if (pickTimeType == USE_TIME_START) {
            tv_use_start_time.setText(time);
        } else if (pickTimeType == USE_TIME_END) {
            tv_use_end_time.setText(time);
        }
    }
}
