package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;
import android.view.View;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

/**
 * 任务管理: the hub of the shop's tasks (MarketingManagerMainActivity ll_task_manage). Create a
 * task (NewTaskActivity without a bundle opens a blank form), follow the running ones, or look at
 * the settled ones.
 */
public class TaskManageMainActivity extends BasicActivity {

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_task_manage_main;
    }

    @Override
    protected void init() {

    }

    /**
     * The rows of activity_task_manage_main (android:onClick).
     */
    public void onEntryClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_task://新增任务
                startActivity(null, NewTaskActivity.class);
                break;
            case R.id.ll_task_schedule://任务进度
                startActivity(null, TaskScheduleActivity.class);
                break;
            case R.id.ll_settle_task://已结算任务
                startActivity(null, AlreadySettleTaskActivity.class);
                break;
        }
    }
}
