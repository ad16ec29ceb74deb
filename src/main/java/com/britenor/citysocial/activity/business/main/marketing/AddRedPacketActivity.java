/*
 * A form for creating or editing a red packet with a name, count, face value, validity dates and
 * description. The screen implements the wheel-dialog callbacks: onSelectItem fills the face
 * value, and OnSelectDate fills whichever date field pickTimeType marks. On confirm it reads all
 * six fields, requires each to be non-empty, then calls hongBaoUpdate when editing or hongBaoAdd
 * otherwise. On success it posts BUSSINESS_RED_PACKET_CHANGE and finishes. Face-value choices are
 * fetched from the server and kept in moneys for later taps.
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
import com.britenor.citysocial.dto.business.HongbaoMoneyDto;
import com.britenor.citysocial.dto.business.StoreRedPacketDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelSingleDialog;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelSingleDialogIter;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加红包
 */
public class AddRedPacketActivity extends BasicActivity implements WheelSingleDialogIter, WheelTimePickerIter {
    private MarketingApi marketingApi;
    /**
     * These tags mark which date field the picker fills. They are compared only with pickTimeType.
     */
    private static final int USE_TIME_START = 103;
    private static final int USE_TIME_END = 104;

    /**
     * Only 0 selects edit mode. Any other value adds a new red packet.
     */
    private int hongbaoStatus;//0是修改状态 1是添加状态
    private StoreRedPacketDto.ContentBean redPacket;//被修改的


    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_count)
    EditText et_count;
    @InjectView(R.id.et_description)
    EditText et_description;
    private String[] moneys;
    private WheelSingleDialog wheelSingleDialog;
    private WheelTimePickerDialog wheelTimePickerDialog;
    private int pickTimeType;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // The bundle must carry hongbaoStatus. Unboxing a missing value throws
        // NullPointerException.
        hongbaoStatus = (int) bundle.get("hongbaoStatus");
        redPacket = (StoreRedPacketDto.ContentBean) bundle.getSerializable("redPacket");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_add_red_packet;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        if (hongbaoStatus == 0) {
            et_name.setText(redPacket.getHongbaoName());
            tv_money.setText("" + redPacket.getDeductMoney());
            et_count.setText("" + redPacket.getCirculation());
            // Dates are shown as yyyy-MM-dd, the same hyphenated shape OnSelectDate writes, so
            // confirm sends one format either way.
            tv_start_time.setText(DateUtil.parseToString(redPacket.getCanuseStartTime(), "yyyy-MM-dd"));
            tv_end_time.setText(DateUtil.parseToString(redPacket.getCanuseEndTime(), "yyyy-MM-dd"));
            et_description.setText(redPacket.getHongbaoDesc());
        }
    }

    private String name;
    private String count;
    private String money;//面值
    private String startTime;
    private String endTime;
    private String description;

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_chose_money, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                // The type is set before the dialog opens because OnSelectDate gets only the date
                // string and relies on this field to pick the target view.
                pickTimeType = USE_TIME_START;
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_end_time:
                pickTimeType = USE_TIME_END;
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_chose_money:
                hongBaoMoney();
                break;
            case R.id.tv_confirm:
                name = et_name.getText().toString().trim();
                count = et_count.getText().toString().trim();
                // The face value is taken from the label text, which only init or onSelectItem
                // fills.
                money = tv_money.getText().toString().trim();
                startTime = tv_start_time.getText().toString().trim();
                endTime = tv_end_time.getText().toString().trim();
                description = et_description.getText().toString().trim();
                // Any empty field shows the prompt and sends no request.
                if (StringUtil.isEmpty(name) || StringUtil.isEmpty(count) || StringUtil.isEmpty(money) || StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTime) || StringUtil.isEmpty(description)) {
                    showMessage("请完善信息");
                } else {
                    if (hongbaoStatus == 0) {
                        hongBaoReVerify();
                    } else {
                        hongBaoAdd();
                    }
                }
                break;
        }
    }

    private void hongBaoMoney() {
        showLoadingDialog();
        // The request runs on every tap, even after the choices are cached.
        marketingApi.hongBaoMoney().enqueue(new CallBack<List<HongbaoMoneyDto>>() {
            @Override
            public void success(List<HongbaoMoneyDto> data) {
                dismissLoadingDialog();
                // Once moneys has items, the new response is ignored and the existing dialog is
                // shown again.
                if (moneys != null && moneys.length != 0) {
                    // The dialog is rebuilt whenever moneys is rebuilt and keeps the array it was given.
                    if (wheelSingleDialog == null) {
                        wheelSingleDialog = new WheelSingleDialog(AddRedPacketActivity.this, "选择", moneys, AddRedPacketActivity.this);
                    }
                    wheelSingleDialog.showDialog();
                } else {
                    // The array follows the response order of hongbaoValue. An empty response
                    // leaves moneys empty, so the next tap rebuilds it again.
                    moneys = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        moneys[i] = data.get(i).getHongbaoValue();
                    }
                    wheelSingleDialog = new WheelSingleDialog(AddRedPacketActivity.this, "选择", moneys, AddRedPacketActivity.this);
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

    private void hongBaoAdd() {
        showLoadingDialog();
        marketingApi.hongBaoAdd(this.name, this.description, this.money, this.count, this.startTime, this.endTime).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object data) {
                dismissLoadingDialog();
                showMessage("添加成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_RED_PACKET_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void hongBaoReVerify() {
        showLoadingDialog();

        // The update sends the record id and 0, followed by the same six values in the order the
        // add call uses.
        marketingApi.hongBaoUpdate(redPacket.getId(), 0, this.name, this.description, this.money, this.count, this.startTime, this.endTime).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object data) {
                dismissLoadingDialog();
                showMessage("操作成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_RED_PACKET_CHANGE));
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
        // The picked wheel text becomes the face value that confirm reads.
        tv_money.setText(item);
    }

    @Override
    public void OnSelectDate(String selectDate) {
        // Replaces 年 and 月 with hyphens and drops 日, turning a year年month月day日 string into
        // year-month-day. If pickTimeType matches neither tag (for example 0 before any pick), no
        // field changes.
        String time = selectDate.toString().trim().replace("年", "-").replace("月", "-").replace("日", "");
        if (pickTimeType == USE_TIME_START) {
            tv_start_time.setText(time);
        } else if (pickTimeType == USE_TIME_END) {
            tv_end_time.setText(time);
        }
    }

    /**
     * Parses both strings with format, divides the millisecond difference by one day and truncates
     * toward zero, so 36 hours gives 1. The day count is shown as a message and 0 is always
     * returned. Parse errors are swallowed and also give 0.
     */
    public int dateDiff(String startTime, String endTime, String format) {
        try {
            // 按照传入的格式生成一个simpledateformate对象
            SimpleDateFormat sd = new SimpleDateFormat(format);
            // The product is 86,400,000, which fits in an int before it is widened to long.
            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            // 获得两个时间的毫秒时间差异
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            long day = diff / nd;// 计算差多少天
            showMessage("day:" + day);
        } catch (Exception e) {
        }
        return 0;
    }
}
