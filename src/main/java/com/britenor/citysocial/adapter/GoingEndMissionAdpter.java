/*
 * Binds a user's ongoing or ended tasks to list rows. The task type picks the type label, progress
 * text and thumbnail: types 1 and 2 show num/total with the task image, and type 2 also replaces
 * the days text with a lottery state. Every other type is shown as a bounty task with
 * joined/required people and a fixed icon. The status then decides which optional section becomes
 * visible, the completion result or the remaining time. newView keeps the widgets in a ViewHolder
 * tag that holderView reads back.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.GoingEndMissionDto;

import java.util.List;

/**
 * 进行中，已结束
 */
public class GoingEndMissionAdpter extends MBaseAdapter<GoingEndMissionDto.TaskListBean> {
    public GoingEndMissionAdpter(Context context, List<GoingEndMissionDto.TaskListBean> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);//任务缩略图
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);//任务名称
        viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);//任务类型
        viewHolder.tv_mission_reward = (TextView) view.findViewById(R.id.tv_mission_reward);//任务奖励
        viewHolder.tv_mission_left_time = (TextView) view.findViewById(R.id.tv_mission_left_time);//任务剩余时间
        viewHolder.tv_mission_state = (TextView) view.findViewById(R.id.tv_mission_state);//任务进度
        viewHolder.tv_mission_accept_time = (TextView) view.findViewById(R.id.tv_mission_accept_time);//接受任务时间
        viewHolder.tv_mission_result = (TextView) view.findViewById(R.id.tv_mission_result);//完成状态

        viewHolder.ll_mission_result = (LinearLayout) view.findViewById(R.id.ll_mission_result);//完成状态
        viewHolder.ll_surplus_time = (LinearLayout) view.findViewById(R.id.ll_surplus_time);//剩余时间

        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, GoingEndMissionDto.TaskListBean taskListBean, int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Both optional sections are hidden first because rows are recycled; only the section
        // matching the status is shown again below. A status outside 1 to 4 leaves both hidden.
        viewHolder.ll_mission_result.setVisibility(View.GONE);
        viewHolder.ll_surplus_time.setVisibility(View.GONE);
        viewHolder.tv_name.setText(taskListBean.getTitle());
        // Default days text, e.g. a time of 3 gives "3天". The type 2 branch below overwrites it
        // with the lottery state.
        viewHolder.tv_mission_left_time.setText(taskListBean.getTime()+"天");
        if (taskListBean.getType() == 1) {
            viewHolder.tv_type.setText("产品销售");
            viewHolder.tv_mission_state.setText(taskListBean.getNum() + "/" + taskListBean.getTotal());
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        } else if (taskListBean.getType() == 2) {
            viewHolder.tv_type.setText("全民拼购");
            viewHolder.tv_mission_state.setText(taskListBean.getNum() + "/" + taskListBean.getTotal());
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
            //我接的是全民拼购任务
            if(taskListBean.getLottery() ==1|taskListBean.getLottery() ==2){
                //进行中
                viewHolder.tv_mission_left_time.setText("待开奖");
            }else{
                //已结束
                viewHolder.tv_mission_left_time.setText("已开奖");
            }
        } else {
            viewHolder.tv_type.setText("赏金任务");
            viewHolder.tv_mission_state.setText(taskListBean.getJoinPeople() + "/" + taskListBean.getPeople() + "人");
            // Bounty tasks use no image address here: an empty string is passed, with the bounty
            // icon as both fallback drawables.
            GlideUtil.loadPicture("", viewHolder.iv_icon, R.mipmap.bounty_task_icon, R.mipmap.bounty_task_icon);
        }

        if (taskListBean.getStatus() == 1) {
            viewHolder.tv_mission_result.setText("已完成");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
        } else if (taskListBean.getStatus() == 2) {
            // Status 2 only reveals the remaining-time section and leaves the result text as it
            // was, since the result section stays hidden.
            viewHolder.ll_surplus_time.setVisibility(View.VISIBLE);
        } else if (taskListBean.getStatus() == 3) {
            viewHolder.tv_mission_result.setText("未完成");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
        } else if(taskListBean.getStatus()==4){
            viewHolder.tv_mission_result.setText("任务终止");
            viewHolder.ll_mission_result.setVisibility(View.VISIBLE);
        }
        // The reward arrives as a string and is converted to a double before the two-decimal
        // formatting and the currency prefix.
        viewHolder.tv_mission_reward.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(taskListBean.getReward())));
        // The accept time is written on every bind, whatever the status.
        viewHolder.tv_mission_accept_time.setText(taskListBean.getCreatedTime());
    }

    class ViewHolder {
        ImageView iv_icon;//任务缩略图
        TextView tv_name;//任务名称
        TextView tv_type;//任务类型
        TextView tv_mission_reward;//任务奖励
        TextView tv_mission_left_time;//任务剩余时间（已过）
        TextView tv_mission_state;//任务进度
        TextView tv_mission_accept_time;//接受任务时间
        TextView tv_mission_result;//完成状态

        LinearLayout ll_mission_result;//完成状态
        LinearLayout ll_surplus_time;//剩余时间
    }
}
