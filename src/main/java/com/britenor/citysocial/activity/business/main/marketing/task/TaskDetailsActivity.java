/*
 * Shows the details of one marketing task, fetched by the id passed in the launch bundle.
 * onGetBundle stores the id, then init hides all three detail sections and starts the request. A
 * successful response is saved in a field and an empty message is posted to mHandler.
 * handleMessage then calls initView, which reveals the section matching the task's type and fills
 * its fields from the response. A failed request only dismisses the loading dialog and shows a
 * toast for the error code, so every section stays hidden.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dto.business.TaskDetailsDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

public class TaskDetailsActivity extends BasicActivity{

    /**
     * Each field is filled by the matching ViewInjector entry. They must not be private, because
     * the injector assigns them directly.
     */
    @InjectView(R.id.tv_task_name_product)
    TextView tv_task_name_product;
    @InjectView(R.id.tv_receive_time_product)
    TextView tv_receive_time_product;
    @InjectView(R.id.tv_task_type_product)
    TextView tv_task_type_product;
    @InjectView(R.id.tv_finish_time_product)
    TextView tv_finish_time_product;
    @InjectView(R.id.tv_limit_time_product)
    TextView tv_limit_time_product;
    @InjectView(R.id.tv_used_time_product)
    TextView tv_used_time_product;
    @InjectView(R.id.tv_task_target_product)
    TextView tv_task_target_product;
    @InjectView(R.id.tv_real_sale_product)
    TextView tv_real_sale_product;
    @InjectView(R.id.tv_sale_amount_product)
    TextView tv_sale_amount_product;
    @InjectView(R.id.tv_commisson_amount_product)
    TextView tv_commisson_amount_product;
    @InjectView(R.id.ll_product_details)
    LinearLayout ll_product_details;
    @InjectView(R.id.tv_task_name_fight)
    TextView tv_task_name_fight;
    @InjectView(R.id.tv_task_type_fight)
    TextView tv_task_type_fight;
    @InjectView(R.id.tv_receive_time_fight)
    TextView tv_receive_time_fight;
    @InjectView(R.id.tv_finish_time_fight)
    TextView tv_finish_time_fight;
    @InjectView(R.id.tv_limit_time_fight)
    TextView tv_limit_time_fight;
    @InjectView(R.id.tv_used_time_fight)
    TextView tv_used_time_fight;
    @InjectView(R.id.tv_task_joinCount_fight)
    TextView tv_task_joinCount_fight;
    @InjectView(R.id.tv_sale_amount_fight)
    TextView tv_sale_amount_fight;
    @InjectView(R.id.tv_commisson_amount_fight)
    TextView tv_commisson_amount_fight;
    @InjectView(R.id.ll_fightpurchase_details)
    LinearLayout ll_fightpurchase_details;
    @InjectView(R.id.tv_task_name_bounty)
    TextView tv_task_name_bounty;
    @InjectView(R.id.tv_task_type_bounty)
    TextView tv_task_type_bounty;
    @InjectView(R.id.tv_receive_time_bounty)
    TextView tv_receive_time_bounty;
    @InjectView(R.id.tv_finish_time_bounty)
    TextView tv_finish_time_bounty;
    @InjectView(R.id.tv_limit_time_bounty)
    TextView tv_limit_time_bounty;
    @InjectView(R.id.tv_used_time_bounty)
    TextView tv_used_time_bounty;
    @InjectView(R.id.ll_bounty_details)
    LinearLayout ll_bounty_details;

    /**
     * Stays 0 when no bundle arrives, and getLong also returns 0 when the key is missing. In
     * either case the request in initData is sent with id 0.
     */
    private long mTaskId;
    /**
     * Null until success runs. initView dereferences it without a check, so initView must only run
     * after a response has been stored.
     */
    private TaskDetailsDto mTaskDetailsDto;

    /**
     * Only the task_details_id key is read, and a null bundle is skipped.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            mTaskId = bundle.getLong("task_details_id");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_taskdetails_bus;
    }

    @Override
    protected void init() {
        // Hiding all three containers first means nothing appears while loading. If the type
        // matches none of 1, 2 or 3, the screen stays empty.
        ll_product_details.setVisibility(View.GONE);
        ll_fightpurchase_details.setVisibility(View.GONE);
        ll_bounty_details.setVisibility(View.GONE);

        // The request is started last, after the views are hidden, so the response can only ever
        // make one section visible.
        initData();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper. Every message, whatever its content, triggers initView on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            initView();
        }
    };

    /**
     * Picks one section from getTaskUser().getType(). Title and start time come from
     * getGoodsTask(); the finish, limit and used times, price and reward come from getTaskUser().
     */
    private void initView() {
        if (mTaskDetailsDto.getTaskUser().getType() == 1) {
            ll_product_details.setVisibility(View.VISIBLE);

            tv_task_type_product.setText("产品销售");
            tv_task_name_product.setText(mTaskDetailsDto.getGoodsTask().getTitle());
            tv_receive_time_product.setText(DateUtil.parseToDate(mTaskDetailsDto.getGoodsTask().getStartTime()));
            // The finish time is shown as its raw value via string concatenation. The receive and
            // used times go through DateUtil.parseToDate instead.
            tv_finish_time_product.setText(mTaskDetailsDto.getTaskUser().getFinishTime()+"");
            // A limit of 7 is shown as "7天", with the day unit appended to the number.
            tv_limit_time_product.setText(mTaskDetailsDto.getTaskUser().getLimitTime() + "天");
            tv_used_time_product.setText(DateUtil.parseToDate(mTaskDetailsDto.getTaskUser().getUserTime()));
            tv_task_target_product.setText(mTaskDetailsDto.getGoodsTask().getTotal() + "件");
            tv_real_sale_product.setText(mTaskDetailsDto.getGoodsTask().getNum() + "件");
            tv_sale_amount_product.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailsDto.getTaskUser().getPrice())));
            tv_commisson_amount_product.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailsDto.getTaskUser().getReward())));
        } else if (mTaskDetailsDto.getTaskUser().getType() == 2) {
            ll_fightpurchase_details.setVisibility(View.VISIBLE);

            tv_task_type_fight.setText("全民拼购");
            tv_task_name_fight.setText(mTaskDetailsDto.getGoodsTask().getTitle());
            tv_receive_time_fight.setText(DateUtil.parseToDate(mTaskDetailsDto.getGoodsTask().getStartTime()));
            tv_finish_time_fight.setText(mTaskDetailsDto.getTaskUser().getFinishTime()+"");
            tv_limit_time_fight.setText(mTaskDetailsDto.getTaskUser().getLimitTime() + "天");
            tv_used_time_fight.setText(DateUtil.parseToDate(mTaskDetailsDto.getTaskUser().getUserTime()));
            // In the fight section, getTotal feeds the join-count view with the "份" unit. In the
            // product section the same value feeds the target view with "件".
            tv_task_joinCount_fight.setText(mTaskDetailsDto.getGoodsTask().getTotal() + "份");
            tv_sale_amount_fight.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailsDto.getTaskUser().getPrice())));
            tv_commisson_amount_fight.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailsDto.getTaskUser().getReward())));
        } else if (mTaskDetailsDto.getTaskUser().getType() == 3) {
            ll_bounty_details.setVisibility(View.VISIBLE);

            tv_task_type_bounty.setText("赏金互动");
            tv_task_name_bounty.setText(mTaskDetailsDto.getGoodsTask().getTitle());
            tv_receive_time_bounty.setText(DateUtil.parseToDate(mTaskDetailsDto.getGoodsTask().getStartTime()));
            tv_finish_time_bounty.setText(mTaskDetailsDto.getTaskUser().getFinishTime()+"");
            tv_limit_time_bounty.setText(mTaskDetailsDto.getTaskUser().getLimitTime() + "天");
            tv_used_time_bounty.setText(DateUtil.parseToDate(mTaskDetailsDto.getTaskUser().getUserTime()));
        }
    }

    /**
     * The loading dialog is dismissed on both success and failure, so it never stays up after the
     * callback.
     */
    private void initData() {
        showLoadingDialog();
        Http.http.createApi(TaskApi.class).taskDetails(mTaskId)
                .enqueue(new CallBack<TaskDetailsDto>() {
                    @Override
                    public void success(TaskDetailsDto response) {
                        dismissLoadingDialog();
                        // The response is stored before the message is posted so that initView,
                        // run from the handler, reads this response.
                        mTaskDetailsDto = response;
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(int code) {
                        // On failure mTaskDetailsDto stays null and no message is sent, so
                        // initView is not called with missing data.
                        dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

}
