/*
 * Form screen for creating a task, or in review mode for loading an existing task by id, editing
 * it and resubmitting it. In review mode init fetches the task, the callback stores it in mTaskDto
 * and posts to mHandler, and initView then fills the form. Task type and visible-object choices
 * return through onActivityResult as labels that are mapped to integer codes. The chosen product
 * or activity arrives through onEventComing, and dates come from the wheel picker through
 * OnSelectDate. The apply button validates the form text and sends it through newTask or
 * reviewTask. On success it posts a list refresh event and closes the screen.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dto.business.TaskChoseActivity;
import com.britenor.citysocial.dto.business.TaskChoseProductDto;
import com.britenor.citysocial.dto.business.TaskDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Constant;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.WheelTimePickerDialog;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements WheelTimePickerIter so it can pass itself to each WheelTimePickerDialog and receive
 * the picked date in OnSelectDate.
 */
public class NewTaskActivity extends BasicActivity implements WheelTimePickerIter {
    /**
     * These fields are package-private because the view injector in the same package assigns them
     * directly; making them private would break binding.
     */
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;

    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;

    @InjectView(R.id.tv_task_type)
    TextView tv_task_type;

    @InjectView(R.id.tv_cansee_obeject)
    TextView tv_cansee_obeject;

    @InjectView(R.id.choose_already_product_tv)
    TextView choose_already_product_tv;

    @InjectView(R.id.rl_choose_alreadys)
    RelativeLayout rl_choose_alreadys;

    @InjectView(R.id.tv_task_name)
    EditText tv_task_name;

    @InjectView(R.id.target_num)
    EditText target_num;

    @InjectView(R.id.tv_task_reward)
    EditText tv_task_reward;

    @InjectView(R.id.tv_task_joinpeople)
    EditText tv_task_joinpeople;

    @InjectView(R.id.tv_time_limit)
    TextView tv_time_limit;

    @InjectView(R.id.task_describe)
    EditText task_describe;


    /**
     * A new dialog is created on every start or end time click.
     */
    private WheelTimePickerDialog wheelTimePickerDialog;
    /**
     * Both time rows share one OnSelectDate, so this value is the only thing that tells which
     * label the picked date goes to.
     */
    private int type_choose_time;//选择时间的类型，"0" 表示 开始时间。 "1"表示结束时间
    /**
     * Holds the last label returned by either picker, task type or visible object.
     */
    private String mTaskTypeName;
    /**
     * Stays 1 until a type is picked or loaded, so the existing-item picker asks for products by
     * default.
     */
    private Integer mTaskType = 1;//1表示产品销售 2表示全民拼购 3表示赏金互动  默认1
    /**
     * Null until it is chosen or loaded. It is reset to null whenever the task type or
     * visible-object picker is reopened, and it is passed unchanged to the submit call.
     */
    private Integer mTaskObjectType;//1表示全平台 2表示本店营业员工号 3表示平台营业员工号
    private TaskDto mTaskDto;

    private long mTaskId;//任务id
    private int mType;//TASK_REVIEW_TYPE_VALUE->复审任务，其他->新增任务

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * initView runs there whatever thread delivered the response; the message content is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initView();
        }
    };


    @Override
    protected void onGetBundle(Bundle bundle) {
        // If a key is absent, getLong and getInt return 0. Only an mType equal to
        // TASK_REVIEW_TYPE_VALUE chooses the review path; any other value creates a new task.
        if (bundle != null) {
            mTaskId = bundle.getLong("task_review_id");
            mType = bundle.getInt("task_review_type_key");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_newtask_bus;
    }

    @Override
    protected void init() {
        // A new task starts with an empty form and mTaskDto stays null, which does no harm because
        // only initView reads it.
        if (mType == Constant.TASK_REVIEW_TYPE_VALUE) {//复审任务
            initData();
        }
    }

    private void initView() {
        // Requires mTaskDto to be set by initData's success callback. The product or activity bean
        // is rebuilt with just its id, which is all that submission reads from it. mTaskType is
        // set to match so that validation and the submit call treat the form as the loaded type.
        if (mTaskDto.getType() == 1) {//产品销售
            tv_task_type.setText("产品销售");
            choose_already_product_tv.setText(mTaskDto.getItemName());
            mProductData = new TaskChoseProductDto.GoodsListBean();
            mProductData.setItemId(mTaskDto.getItemId());
            target_num.setText(mTaskDto.getNum() + "");
            mTaskType = 1;
        } else if (mTaskDto.getType() == 2) {//全民拼购
            tv_task_type.setText("全民拼购");
            choose_already_product_tv.setText(mTaskDto.getGoName());
            mActivityData = new TaskChoseActivity.GoodsListBean();
            mActivityData.setId(mTaskDto.getGoId());
            target_num.setText(mTaskDto.getNum() + "");
            mTaskType = 2;
        } else if (mTaskDto.getType() == 3) {//赏金互动
            tv_task_type.setText("赏金互动");
            rl_choose_alreadys.setVisibility(View.GONE);
            mTaskType = 3;
        }
        tv_task_name.setText(mTaskDto.getTitle());
        tv_task_reward.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDto.getReward())));
        tv_task_joinpeople.setText(mTaskDto.getPeople() + "");
        // Times are shown through DateUtil.parseToDate, and this displayed text is what submission
        // sends back, the same as for dates chosen in OnSelectDate.
        tv_start_time.setText(DateUtil.parseToDate(mTaskDto.getStartTime()));
        tv_end_time.setText(DateUtil.parseToDate(mTaskDto.getEndTime()));
        tv_time_limit.setText(mTaskDto.getLimitTime());
        task_describe.setText(mTaskDto.getTaskDesc());
        // Object codes map to labels here in the same pairs that onActivityResult uses to map
        // labels back to codes, so the two mappings must change together. A code outside 1 to 3
        // leaves the label unchanged.
        mTaskObjectType = mTaskDto.getObjects();
        if (mTaskDto.getObjects() == 1) {
            tv_cansee_obeject.setText("全平台");
        } else if (mTaskDto.getObjects() == 3) {
            tv_cansee_obeject.setText("平台营业员工号");
        } else if (mTaskDto.getObjects() == 2) {
            tv_cansee_obeject.setText("本店营业员工号");
        }

    }

    private void initData() {
        // The loading dialog is dismissed in both callbacks. On failure mTaskDto stays null and
        // initView is never reached.
        showLoadingDialog();
        Http.http.createApi(TaskApi.class)
                .review(mTaskId)
                .enqueue(new CallBack<TaskDto>() {
                    @Override
                    public void success(TaskDto response) {
                        dismissLoadingDialog();
                        mTaskDto = response;
                        // Only an empty message is sent; the data travels through mTaskDto.
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }


    /**
     * Opening the type picker or the existing-item picker clears both beans. Submission sends the
     * id of each bean that is set and null for any that is not.
     */
    private TaskChoseProductDto.GoodsListBean mProductData;
    private TaskChoseActivity.GoodsListBean mActivityData;


    /**
     * One handler serves all six clickable views. startActivityForResult returns at once, so the
     * resets in the same case run before any result comes back.
     */
    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.rl_task_type,
            R.id.rl_cansee_obeject, R.id.rl_choose_alreadys, R.id.btn_apply})
    public void OnClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_start_time:
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                type_choose_time = 0;
                break;
            case R.id.rl_end_time:
                wheelTimePickerDialog = new WheelTimePickerDialog(this, "选择时间", this);
                wheelTimePickerDialog.showDialog();
                type_choose_time = 1;
                break;
            case R.id.rl_task_type:
                bundle = new Bundle();
                bundle.putInt("type_or_object", 1);//1选择任务类型，2选择可见对象
                Intent intent1 = new Intent(this, TaskTypeActivity.class);
                intent1.putExtras(bundle);
                startActivityForResult(intent1, Constant.CHOOSE_TASK_TYPE);
                // The visible object and the chosen item are cleared because they belong to the
                // previous type; if the picker returns nothing, they stay cleared.
                tv_cansee_obeject.setText("");
                mTaskObjectType = null;
                /******重置*****/
                mProductData = null;
                mActivityData = null;
                choose_already_product_tv.setText("");
                break;
            case R.id.rl_choose_alreadys:
                mProductData = null;
                mActivityData = null;
                choose_already_product_tv.setText("");


                bundle = new Bundle();
                // No extra is put for type 3; initView and onActivityResult hide this row for that
                // type.
                if (mTaskType == 1) {
                    bundle.putInt("good_or_activity", 1);//1选择产品 2选择活动
                } else if (mTaskType == 2) {
                    bundle.putInt("good_or_activity", 2);//1选择产品 2选择活动
                }
                Intent intent2 = new Intent(this, ChooseAlreadyHasActivity.class);
                intent2.putExtras(bundle);
                // Request code 4 has no branch in onActivityResult; after this, mProductData and
                // mActivityData are set again only in onEventComing.
                startActivityForResult(intent2, 4);
                break;
            // The old choice is dropped before the picker opens. If nothing comes back,
            // mTaskObjectType stays null and the label stays empty.
            case R.id.rl_cansee_obeject:
                mTaskObjectType = null;
                tv_cansee_obeject.setText("");
                bundle = new Bundle();
                bundle.putInt("type_or_object", 2);//1选择任务类型，2选择可见对象
                Intent intent3 = new Intent(this, TaskTypeActivity.class);
                intent3.putExtras(bundle);
                startActivityForResult(intent3, Constant.CHOOSE_TASK_OBJECT);
                break;
            case R.id.btn_apply:
                // mType alone decides between resubmitting the loaded task and creating a new one.
                if (mType == Constant.TASK_REVIEW_TYPE_VALUE) {//复审任务
                    reviewTask();
                } else {//新增任务
                    newTask();
                }
                break;
        }
    }

    //复审任务
    private void reviewTask() {
        // Every field is read as trimmed text. The checks below stop at the first empty required
        // field and show a single message for it.
        String s_taskName = tv_task_name.getText().toString().trim();
        String s_targetNum = target_num.getText().toString().trim();
        String s_taskReward = tv_task_reward.getText().toString().trim();
        String s_startTime = tv_start_time.getText().toString().trim();
        String s_endTime = tv_end_time.getText().toString().trim();
        String s_taskType = tv_task_type.getText().toString().trim();
        String s_chooseProAct = choose_already_product_tv.getText().toString().trim();
        String s_canSeeObject = tv_cansee_obeject.getText().toString().trim();
        String s_joinPeople = tv_task_joinpeople.getText().toString().trim();
        String s_timeLimit = tv_time_limit.getText().toString().trim();
        String s_taskDesc = task_describe.getText().toString().trim();

        if (CheckUtil.isNull(s_taskType)) {
            showMessage("请选择任务类型");
            return;
        } else if (CheckUtil.isNull(s_taskName)) {
            showMessage("请选择任务名称");
            return;
        }
        // Item and target count are required only for types 1 and 2. Type 3 skips both checks and
        // submits null ids with whatever target text is present.
        if (mTaskType == 1 || mTaskType == 2) {
            if (CheckUtil.isNull(s_chooseProAct)) {
                if (mTaskType == 1) {
                    showMessage("请选择已有商品");
                } else if (mTaskType == 2) {
                    showMessage("请选择已有活动");
                }
                return;
            }
            if (CheckUtil.isNull(s_targetNum)) {
                showMessage("请填写销售量");
                return;
            }
        }
        if (CheckUtil.isNull(s_taskReward)) {
            showMessage("请填写任务赏金");
            return;
        } else if (CheckUtil.isNull(s_joinPeople)) {
            showMessage("请填写参与任务的人数");
            return;
        } else if (CheckUtil.isNull(s_startTime)) {
            showMessage("请选择开始领取时间）");
            return;
        } else if (CheckUtil.isNull(s_endTime)) {
            showMessage("请选择结束领取时间）");
            return;
        } else if (CheckUtil.isNull(s_timeLimit)) {
            showMessage("请填写参与任务限时（天）");
            return;
        } else if (CheckUtil.isNull(s_canSeeObject)) {
            showMessage("请选择可以看到任务的对象");
            return;
        }
        showLoadingDialog();
        // mTaskId is the only argument that newTask lacks; the other arguments are built the same
        // way in both methods.
        Http.http.createApi(TaskApi.class)
                .reviewTask(
                        mTaskId,
                        mProductData == null ? null : Long.valueOf(mProductData.getItemId()),
                        mActivityData == null ? null : Long.valueOf(mActivityData.getId()),
                        s_taskName,
                        new BigDecimal(s_taskReward),
                        Integer.valueOf(s_joinPeople),
                        s_startTime,
                        s_endTime,
                        s_timeLimit,
                        s_taskDesc,
                        s_targetNum,
                        mTaskObjectType,
                        mTaskType
                )
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoadingDialog();
                        showMessage("提交复审任务成功");
                        // TASKLIST_REFRESH is posted before finish so that any subscriber to that
                        // code can reload the task list.
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.TASKLIST_REFRESH));
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    //新增任务
    private void newTask() {
        // Same reads, checks and argument building as reviewTask, minus mTaskId. A change to
        // validation or to the submitted fields has to be made in both methods.
        String s_taskName = tv_task_name.getText().toString().trim();
        String s_targetNum = target_num.getText().toString().trim();
        String s_taskReward = tv_task_reward.getText().toString().trim();
        String s_startTime = tv_start_time.getText().toString().trim();
        String s_endTime = tv_end_time.getText().toString().trim();
        String s_taskType = tv_task_type.getText().toString().trim();
        String s_chooseProAct = choose_already_product_tv.getText().toString().trim();
        String s_canSeeObject = tv_cansee_obeject.getText().toString().trim();
        String s_joinPeople = tv_task_joinpeople.getText().toString().trim();
        String s_timeLimit = tv_time_limit.getText().toString().trim();
        String s_taskDesc = task_describe.getText().toString().trim();

        if (CheckUtil.isNull(s_taskType)) {
            showMessage("请选择任务类型");
            return;
        } else if (CheckUtil.isNull(s_taskName)) {
            showMessage("请选择任务名称");
            return;
        }
        if (mTaskType == 1 || mTaskType == 2) {
            if (CheckUtil.isNull(s_chooseProAct)) {
                if (mTaskType == 1) {
                    showMessage("请选择已有商品");
                } else if (mTaskType == 2) {
                    showMessage("请选择已有活动");
                }
                return;
            }
            if (CheckUtil.isNull(s_targetNum)) {
                showMessage("请填写销售量");
                return;
            }
        }
        if (CheckUtil.isNull(s_taskReward)) {
            showMessage("请填写任务赏金");
            return;
        } else if (CheckUtil.isNull(s_joinPeople)) {
            showMessage("请填写参与任务的人数");
            return;
        } else if (CheckUtil.isNull(s_startTime)) {
            showMessage("请选择开始领取时间）");
            return;
        } else if (CheckUtil.isNull(s_endTime)) {
            showMessage("请选择结束领取时间）");
            return;
        } else if (CheckUtil.isNull(s_timeLimit)) {
            showMessage("请填写参与任务限时（天）");
            return;
        } else if (CheckUtil.isNull(s_canSeeObject)) {
            showMessage("请选择可以看到任务的对象");
            return;
        }
        showLoadingDialog();
        Http.http.createApi(TaskApi.class)
                .newTask(
                        mProductData == null ? null : Long.valueOf(mProductData.getItemId()),
                        mActivityData == null ? null : Long.valueOf(mActivityData.getId()),
                        s_taskName,
                        new BigDecimal(s_taskReward),
                        Integer.valueOf(s_joinPeople),
                        s_startTime,
                        s_endTime,
                        s_timeLimit,
                        s_taskDesc,
                        s_targetNum,
                        mTaskObjectType,
                        mTaskType
                )
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        dismissLoadingDialog();
                        showMessage("新增任务成功");
                        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.TASKLIST_REFRESH));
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
    public void OnSelectDate(String selectDate) {
        // The year and month markers become dashes and the day marker is dropped, so Y年M月D日
        // becomes Y-M-D. This is the text that is displayed and later submitted.
        String s_selectDate = selectDate.toString().trim().replace("年", "-");
        s_selectDate = s_selectDate.replace("月", "-");
        s_selectDate = s_selectDate.replace("日", "");
        if (type_choose_time == 0) {
            tv_start_time.setText(s_selectDate);
        } else if (type_choose_time == 1) {
            tv_end_time.setText(s_selectDate);
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only reqCode is checked, not resultCode, so a result is applied whenever data carries
        // the label extra. A null label returns early and leaves the fields the click handler
        // already cleared.
        if (reqCode == Constant.CHOOSE_TASK_TYPE) {//选择任务类型
            if (data != null) {
                mTaskTypeName = data.getStringExtra("choose_task_type_name");
                if (null == mTaskTypeName) {
                    return;
                }
                tv_task_type.setText(mTaskTypeName);
                // Labels are matched as exact strings, the same ones initView writes. Types 1 and
                // 2 clear the selection, set the hint and show the row, while type 3 hides it.
                if ("产品销售".equals(mTaskTypeName)) {
                    choose_already_product_tv.setText("");
                    choose_already_product_tv.setHint("选择已有商品");
                    mTaskType = 1;
                    rl_choose_alreadys.setVisibility(View.VISIBLE);
                } else if ("全民拼购".equals(mTaskTypeName)) {
                    choose_already_product_tv.setText("");
                    choose_already_product_tv.setHint("选择已有活动");
                    mTaskType = 2;
                    rl_choose_alreadys.setVisibility(View.VISIBLE);
                } else if ("赏金互动".equals(mTaskTypeName)) {
                    rl_choose_alreadys.setVisibility(View.GONE);
                    mTaskType = 3;
                }
            }
        } else if (reqCode == Constant.CHOOSE_TASK_OBJECT) {//选择任务看见对象
            if (data != null) {
                mTaskTypeName = data.getStringExtra("choose_task_type_name");
                if (null == mTaskTypeName) {
                    return;
                }
                // An unrecognised label is still shown but leaves mTaskObjectType null, as the
                // click handler set it.
                tv_cansee_obeject.setText(mTaskTypeName);
                if ("全平台".equals(mTaskTypeName)) {
                    mTaskObjectType = 1;
                } else if ("平台营业员工号".equals(mTaskTypeName)) {
                    mTaskObjectType = 3;
                } else if ("本店营业员工号".equals(mTaskTypeName)) {
                    mTaskObjectType = 2;
                }
            }
        }
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // The payload is cast to the bean type its event code implies. The label then shows the
        // product title or activity name in the chosen-item colour.
        if (event.getEventCode() == EventBusConstants.TASK_CHOOSE_PRODUCT) {//选择产品
            mProductData = (TaskChoseProductDto.GoodsListBean) event.getData();
            choose_already_product_tv.setText(mProductData.getTitle());
            choose_already_product_tv.setTextColor(getResources().getColor(R.color.color4a));
        } else if (event.getEventCode() == EventBusConstants.TASK_CHOOSE_ACTIVITY) {//全民拼购-选择活动
            mActivityData = (TaskChoseActivity.GoodsListBean) event.getData();
            choose_already_product_tv.setTextColor(getResources().getColor(R.color.color4a));
            choose_already_product_tv.setText(mActivityData.getName());
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
