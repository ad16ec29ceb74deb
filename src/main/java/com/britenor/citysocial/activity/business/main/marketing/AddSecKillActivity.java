/*
 * Form screen that creates a new timed sale for a good, or edits an existing one. It reads the
 * start and end dates, a time slot, the chosen good and four text fields. On confirm it checks
 * that every value is filled in, then calls the add or the update endpoint depending on the status
 * from the bundle. On success it posts a change event and closes. Dates come from one shared
 * picker dialog, with pickTimeType recording which label to fill. The chosen good comes back over
 * the event bus from the good-selection screen.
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
import com.britenor.citysocial.dto.business.SecKillDto;
import com.britenor.citysocial.dto.business.SecKillGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelSingleDialog;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelSingleDialogIter;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:添加秒杀活动
 */

public class AddSecKillActivity extends BasicActivity implements WheelSingleDialogIter,WheelTimePickerIter{


    /**
     * Stored in pickTimeType so that the single callback OnSelectDate knows which label to write;
     * any other value writes neither label.
     */
    private static final int USE_TIME_START = 103;//起始时间
    private static final int USE_TIME_END = 104;//结束时间
    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_time_sheet)
    TextView tv_time_sheet;
    @InjectView(R.id.tv_good)
    TextView tv_good;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.et_price)
    EditText et_price;
    @InjectView(R.id.et_limit_count)
    EditText et_limit_count;
    @InjectView(R.id.et_count)
    EditText et_count;
    private WheelTimePickerDialog wheelTimePickerDialog;
    private WheelSingleDialog wheelSingleDialog;//场次时间选择对话框
    /**
     * A slot's index in this array is the timeSlot value that is sent in requests and matched in
     * init and onSelectItem, so the order of the entries matters.
     */
    private String[] timeSheets = {"10点场（10:00~14:00）", "14点场（14:00~18:00）", "18点场（18:00~0:00）", "0点场（0:00~2:00）"};

    private MarketingApi marketingApi;

    private String activityName;
    private String activityPrice;
    private String limitQuantity;
    private String activityQuantity;
    private String start;
    private String end;
    /**
     * Stays 0, the first slot, when no slot is loaded or picked.
     */
    private int timeSlot;
    private int pickTimeType;//USE_TIME_START 起始时间 USE_TIME_END 结束时间
    @Override
    protected void onGetBundle(Bundle bundle) {
        // The cast unboxes, so a missing secKilStatus entry throws here. secKill is read only when
        // the status is 0.
        secKilStatus = (int) bundle.get("secKilStatus");
        secKill = (SecKillDto.ContentBean) bundle.getSerializable("secKill");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_add_seckill;
    }

    @Override
    protected void init() {
        marketingApi = Http.http.createApi(MarketingApi.class);
        // Status 0 is edit mode: the form is prefilled from secKill, and both dates are shown as
        // yyyy-MM-dd text.
        if(secKilStatus==0){ //0表示修改
            et_name.setText(secKill.getActivityName());
            tv_good.setText(secKill.getTitle()+"");
            et_price.setText(secKill.getActivityPrice()+"");
            et_limit_count.setText(secKill.getLimitQuantity()+"");
            et_count.setText(secKill.getActivityQuantity()+"");
            tv_start_time.setText(DateUtil.parseToString(secKill.getStartTime(),"yyyy-MM-dd"));
            tv_end_time.setText(DateUtil.parseToString(secKill.getEndTime(),"yyyy-MM-dd"));
            // The label and timeSlot are set only when the stored slot equals an index from 0 to
            // 3; any other value leaves both unchanged.
            if(secKill.getTimeSlot()<=timeSheets.length){
                for (int i = 0; i < timeSheets.length; i++) {
                    if(secKill.getTimeSlot()==i){
                        tv_time_sheet.setText(timeSheets[secKill.getTimeSlot()]);
                        timeSlot=i;
                    }

                }
            }
            // A good holding the record's title and itemId becomes the selected good, so confirm
            // passes its non-null check and the update can send getItemId without reopening the
            // picker.
            SecKillGoodDto.ContentBean contentBean = new SecKillGoodDto.ContentBean();
            contentBean.setTitle(secKill.getTitle());
            contentBean.setItemId(secKill.getItemId());
            secKillGoodDto = contentBean;
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_chose_good, R.id.ll_time_sheet, R.id.tv_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                activityName = et_name.getText().toString().trim();
                activityPrice = et_price.getText().toString().trim();
                limitQuantity = et_limit_count.getText().toString().trim();
                activityQuantity = et_count.getText().toString().trim();
                start = tv_start_time.getText().toString().trim();
                end = tv_end_time.getText().toString().trim();
                // All six trimmed values must be non-empty and a good must be selected. Only then
                // does status 0 send an update and any other status send an add.
                if (!StringUtil.isEmpty(activityName)&&!StringUtil.isEmpty(activityPrice)&&
                        !StringUtil.isEmpty(limitQuantity)&&!StringUtil.isEmpty(activityQuantity)&&
                        !StringUtil.isEmpty(start)&&!StringUtil.isEmpty(end)&&secKillGoodDto!=null) {
                    if(secKilStatus==0){
                      seckillUpdate();
                    }else{
                      seckillAdd();
                    }
                } else {
                    showMessage("请完善信息");
                }
                break;
            case R.id.ll_chose_good:
                // The picked good does not come back as an activity result; it arrives in
                // onEventComing.
                startActivity(null,SecKillChoseGoodActivity.class);
                break;
            case R.id.ll_start_time:
                // The target label is recorded before a new picker is shown, because both date
                // rows share the OnSelectDate callback.
                pickTimeType=USE_TIME_START;
                wheelTimePickerDialog = new WheelTimePickerDialog(this,"选择时间",this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_end_time:
                pickTimeType=USE_TIME_END;
                wheelTimePickerDialog = new WheelTimePickerDialog(this,"选择时间",this);
                wheelTimePickerDialog.showDialog();
                break;
            case R.id.ll_time_sheet:
                // The slot dialog is built on the first tap and reused on later taps.
                if (wheelSingleDialog == null) {
                    wheelSingleDialog = new WheelSingleDialog(this, "选择", timeSheets,this);
                }
                wheelSingleDialog.showDialog();
                break;
        }
    }

    private int secKilStatus;
    private SecKillDto.ContentBean  secKill;
    private SecKillGoodDto.ContentBean secKillGoodDto;
    //添加秒杀活动
    private void seckillAdd() {
        // Sends the selected good's id. On success it posts BUSSINESS_SECKILL_CHANGE so other
        // screens can refresh, then closes. On failure it hides the loader and shows a toast for
        // the code, leaving the form filled in so the user can try again.
        showLoadingDialog();
        marketingApi.seckillAdd(activityName,secKillGoodDto.getId(),activityPrice,activityQuantity,limitQuantity,
                timeSlot,start,end,null).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("添加成功");
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BUSSINESS_SECKILL_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }
    //更改秒杀活动
    private void seckillUpdate() {
        showLoadingDialog();
        // Unlike the add, this sends the good's itemId, the record id from secKill and a fixed 0
        // as the last argument. Success and failure are handled the same way as in the add.
        marketingApi.seckillUpdate(activityName,secKillGoodDto.getItemId(),activityPrice,activityQuantity,limitQuantity,
                timeSlot,start,end,secKill.getId(),0).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BUSSINESS_SECKILL_CHANGE));
                finish();
            }
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    @Override
    public void onSelectItem(String item) {
        tv_time_sheet.setText(item);
        // The slot index comes from matching the chosen label's text exactly: picking the second
        // entry gives timeSlot 1. If no entry matches, the label still changes but timeSlot keeps
        // its earlier value.
        for (int i = 0; i < timeSheets.length; i++) {
            if(item.equals(timeSheets[i])){
                timeSlot =i;
            }
        }
    }



    @Override
    public void OnSelectDate(String selectDate) {
        // The year and month characters become hyphens and the day character is dropped, so Y年M月D日
        // becomes Y-M-D.
        String time = selectDate.toString().trim().replace("年", "-").replace("月", "-").replace("日", "");
        if(pickTimeType==USE_TIME_START){
            tv_start_time.setText(time);
        }else if(pickTimeType==USE_TIME_END){
            tv_end_time.setText(time);
        }
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // The good's id is copied into itemId because the update reads itemId while the add reads
        // id; after this step both paths send the same value for a newly picked good.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_SECKILL_GOOD_CHANGE) { //从选择商品回退过来
            secKillGoodDto = (SecKillGoodDto.ContentBean) event.getData();
            secKillGoodDto.setItemId(secKillGoodDto.getId());
            tv_good.setText(secKillGoodDto.getTitle());
        }
    }
}
