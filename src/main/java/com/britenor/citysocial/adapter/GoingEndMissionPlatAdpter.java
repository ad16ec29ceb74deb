/*
 * Binds tasks on the task detail screen to list rows. The small task type picks the type label and
 * progress text: types 3 to 8 show completed/target counts, and types 1, 2 and 9 show a fixed
 * activity label. The status then reveals either the remaining-time and accept-time sections
 * (status 2) or the result and task-period sections (statuses 1, 3 and 4). Image, title,
 * experience and all time texts are written on every bind, whichever sections are visible. newView
 * keeps the widgets in a ViewHolder tag that holderView reads back.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.GoingEndMissionDto;

import java.util.List;

/**
 * 任务详情--进行中，已结束
 */
public class GoingEndMissionPlatAdpter extends MBaseAdapter<GoingEndMissionDto.TaskListBean> {
    public GoingEndMissionPlatAdpter(Context context, List<GoingEndMissionDto.TaskListBean> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);//任务缩略图
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);//任务名称
        viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);//任务类型
        viewHolder.tv_mission_experience = (TextView) view.findViewById(R.id.tv_mission_experience);//任务经验
        viewHolder.tv_mission_result = (TextView) view.findViewById(R.id.tv_mission_result);//完成状态
        viewHolder.tv_mission_state = (TextView) view.findViewById(R.id.tv_mission_state);//任务进度
        viewHolder.tv_mission_accept_time = (TextView) view.findViewById(R.id.tv_mission_accept_time);//接受任务时间
        viewHolder.tv_surplus_time = (TextView) view.findViewById(R.id.tv_surplus_time);//剩余时间
        viewHolder.tv_time_mission = (TextView) view.findViewById(R.id.tv_time_mission);//任务开展时间

        viewHolder.ll_accept_time = (LinearLayout) view.findViewById(R.id.ll_accept_time);//接受任务时间
        viewHolder.ll_mission_result = (LinearLayout) view.findViewById(R.id.ll_mission_result);//完成状态
        viewHolder.ll_surplus_time = (LinearLayout) view.findViewById(R.id.ll_surplus_time);//剩余时间
        viewHolder.ll_time_mission = (LinearLayout) view.findViewById(R.id.ll_time_mission);//任务开展时间

        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, GoingEndMissionDto.TaskListBean taskListBean, int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // All four optional sections are hidden first so a recycled row does not keep the sections
        // of its previous task. A status outside 1 to 4 leaves all four hidden.
        viewHolder.ll_accept_time.setVisibility(View.GONE);
        viewHolder.ll_mission_result.setVisibility(View.GONE);
        viewHolder.ll_surplus_time.setVisibility(View.GONE);
        viewHolder.ll_time_mission.setVisibility(View.GONE);

        // A small type outside 1 to 9 matches no case, so the type and progress views keep
        // whatever text the recycled row showed last.
        switch (taskListBean.getTask_small_type()) {
            case 1:
                viewHolder.tv_type.setText("全民通关");
                viewHolder.tv_mission_state.setText("通关活动");
                break;
            case 2:
                viewHolder.tv_type.setText("全民参与");
                viewHolder.tv_mission_state.setText("现场审核");
                break;
            case 3:
                viewHolder.tv_type.setText("签到任务");
                // Progress is completed count over target, e.g. 2 of 5 gives "2/5". Cases 4 to 8
                // build the same text.
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 4:
                viewHolder.tv_type.setText("售货任务");
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 5:
                viewHolder.tv_type.setText("分享任务");
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 6:
                viewHolder.tv_type.setText("收益额任务");
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 7:
                viewHolder.tv_type.setText("销售额任务");
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 8:
                viewHolder.tv_type.setText("任务量任务");
                viewHolder.tv_mission_state.setText(taskListBean.getCompleteCount() + "/" + taskListBean.getComplete_target());
                break;
            case 9:
                viewHolder.tv_type.setText("全民投票");
                viewHolder.tv_mission_state.setText("投票活动");
                break;
        }

        // The finished states (1 completed, 3 not completed, 4 terminated) each show the result
        // label together with the task period.
        if (taskListBean.getStatus() == 1) {
            viewHolder.tv_mission_result.setText("已完成");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
            viewHolder.ll_time_mission.setVisibility(View.VISIBLE);

        } else if (taskListBean.getStatus() == 2) {
            // Status 2 sets the in-progress label even though the result section stays hidden, and
            // reveals remaining days and accept time instead.
            viewHolder.tv_mission_result.setText("进行中");
            viewHolder.ll_surplus_time.setVisibility(View.VISIBLE);
            viewHolder.ll_accept_time.setVisibility(View.VISIBLE);
        } else if (taskListBean.getStatus() == 3) {
            viewHolder.tv_mission_result.setText("未完成");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
            viewHolder.ll_time_mission.setVisibility(View.VISIBLE);
        } else if (taskListBean.getStatus() == 4) {
            viewHolder.tv_mission_result.setText("任务终止");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
            viewHolder.ll_time_mission.setVisibility(View.VISIBLE);
        }

        // The image is loaded on every bind, with the default image as both fallbacks.
        GlideUtil.loadPicture(taskListBean.getImg(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_name.setText(taskListBean.getTitle());
        // Experience gets an EXP suffix, e.g. 20 becomes "20EXP".
        viewHolder.tv_mission_experience.setText(taskListBean.getExperience() + "EXP");
        viewHolder.tv_mission_accept_time.setText(taskListBean.getCreatedTime());
        // Days left, e.g. 4 gives "4天". This text is only visible for status 2.
        viewHolder.tv_surplus_time.setText(taskListBean.getDay() + "天");
        // The task period joins the created time and the end time with 至, so created A and end B
        // show as "A至B". This text is only visible for statuses 1, 3 and 4.
        viewHolder.tv_time_mission.setText(taskListBean.getCreatedTime() + "至" + taskListBean.getEnd_time());
    }

    class ViewHolder {
        ImageView iv_icon;//任务缩略图
        TextView tv_name;//任务名称
        TextView tv_type;//任务类型
        TextView tv_mission_experience;//任务经验
        TextView tv_mission_state;//任务进度
        TextView tv_mission_accept_time;//接受任务时间
        TextView tv_mission_result;//完成状态
        TextView tv_surplus_time;//剩余时间
        TextView tv_time_mission;//任务开展时间

        LinearLayout ll_accept_time;//接受任务时间
        LinearLayout ll_mission_result;//完成状态
        LinearLayout ll_surplus_time;//剩余时间
        LinearLayout ll_time_mission;//任务开展时间
    }
}
