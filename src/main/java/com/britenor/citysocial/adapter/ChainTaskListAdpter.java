/*
 * Binds chain task items into list rows that show the shop, task type, title, reward, days left
 * and progress, and passes button taps back to the host through the Option callback. newView looks
 * up each row's child views once and stores them in a ViewHolder on the view's tag. holderView
 * reads that holder back and fills it for the item at the given position. Both callbacks pass only
 * the row position, so the host finds the item in its own copy of the list.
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
import com.britenor.citysocial.dto.consumer.ChainTaskListDto;
import com.britenor.citysocial.dto.consumer.PlatTaskDetailDto;

import java.util.List;

public class ChainTaskListAdpter extends MBaseAdapter<ChainTaskListDto.ListBean> {
    /**
     * Receives the execute-task and task-details taps. It must be non-null, because the click
     * listeners call it without a check.
     */
    private Option mOption;

    public void setHeadData(PlatTaskDetailDto platTaskDetailDto) {
        this.platTaskDetailDto = platTaskDetailDto;
    }

    private PlatTaskDetailDto platTaskDetailDto;

    public ChainTaskListAdpter(Context context, List<ChainTaskListDto.ListBean> data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.mOption = option;
    }

    @Override
    protected void newView(View convertView, int position) {
        // Child views are looked up once per created row and cached here, so later binds of a
        // reused view skip findViewById.
        ViewHolder holder = new ViewHolder();
        holder.tv_shop_name = ((TextView) convertView.findViewById(R.id.tv_shop_name));
        holder.tv_type = ((TextView) convertView.findViewById(R.id.tv_type));
        holder.tv_task_name = ((TextView) convertView.findViewById(R.id.tv_task_name));
        holder.tv_task_reward = ((TextView) convertView.findViewById(R.id.tv_task_reward));
        holder.tv_rest_time = ((TextView) convertView.findViewById(R.id.tv_rest_time));
        holder.tv_task_situation = ((TextView) convertView.findViewById(R.id.tv_task_situation));
        holder.iv_icon = ((ImageView) convertView.findViewById(R.id.iv_icon));
        holder.iv_task_details = ((ImageView) convertView.findViewById(R.id.iv_task_details));
        holder.iv_carry_out_a_task = ((ImageView) convertView.findViewById(R.id.iv_carry_out_a_task));
        holder.iv_submit_task = ((ImageView) convertView.findViewById(R.id.iv_submit_task));
        holder.ll_task_situation = ((LinearLayout) convertView.findViewById(R.id.ll_task_situation));
        holder.ll_task_result = ((LinearLayout) convertView.findViewById(R.id.ll_task_result));
        // holderView casts this tag back to ViewHolder, so it only works on views that went
        // through newView.
        convertView.setTag(holder);
    }


    @Override
    protected void holderView(View convertView, final ChainTaskListDto.ListBean itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tv_shop_name.setText("店铺名称：" + itemObject.getShopName());
        // Shown first because views are reused: a row last bound to a type 3 item would otherwise
        // keep the progress block hidden.
        holder.ll_task_situation.setVisibility(View.VISIBLE);
        // The type code picks the label: 1 is product sales and 2 is group buying, both loading
        // the picture with the default call. 3 is bounty interaction, which uses the bounty icon
        // and hides the progress block. Any other code loads the picture but leaves the type label
        // with whatever text the reused view last held.
        if (itemObject.getTaskType() == 1) {
            holder.tv_type.setText("产品销售");
            GlideUtil.loadPicture(itemObject.getPicImge(), holder.iv_icon);
        } else if (itemObject.getTaskType() == 2) {
            holder.tv_type.setText("全民拼购");
            GlideUtil.loadPicture(itemObject.getPicImge(), holder.iv_icon);
        } else if (itemObject.getTaskType() == 3) {
            holder.tv_type.setText("赏金互动");
            // This overload gets the bounty task icon twice as its extra image resources, unlike
            // the two-argument call used for the other types.
            GlideUtil.loadPicture(itemObject.getPicImge(), holder.iv_icon,R.mipmap.bounty_task_icon,R.mipmap.bounty_task_icon);
            holder.ll_task_situation.setVisibility(View.GONE);
        } else {
            GlideUtil.loadPicture(itemObject.getPicImge(), holder.iv_icon);
        }

        // Both action buttons are hidden on every bind. Only status 2 on a non-type-3 item shows
        // the execute button again below, and the submit button stays hidden for every item.
        holder.iv_carry_out_a_task.setVisibility(View.GONE);
        holder.iv_submit_task.setVisibility(View.GONE);

        holder.tv_task_name.setText(itemObject.getTaskTitle());
        holder.tv_task_reward.setText(itemObject.getTaskReward());
        // A task day value of 5 shows as "5天".
        holder.tv_rest_time.setText(itemObject.getTaskDay() + "天");
        // Progress is shown as done over total; 3 of 10 tasks shows "3/10".
        holder.tv_task_situation.setText(itemObject.getTaskNum() + "/" + itemObject.getTaskTotal());

        // Statuses 1, 3 and 4 and unknown codes change no view, so the execute button keeps the
        // hidden state set above.
        if (itemObject.getTaskStatus() == 1) {
            //审核中
        } else if (itemObject.getTaskStatus() == 2) {
            if (itemObject.getTaskType() == 3) {
                //赏金互动没有执行任务
            } else {
                //进行中
                holder.iv_carry_out_a_task.setVisibility(View.VISIBLE);
            }
        } else if (itemObject.getTaskStatus() == 3) {
            //失败
        } else if (itemObject.getTaskStatus() == 4) {
            //已完成
        }

        // The listener captures this bind's final position and is set again on each bind, so a
        // reused view reports the row it now shows.
        holder.iv_carry_out_a_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOption.excuteTask(position);
            }
        });

        //任务介绍
        holder.iv_task_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOption.taskDetails(position);
            }
        });

        holder.iv_carry_out_a_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOption.excuteTask(position);
            }
        });
    }

    /**
     * Implemented by the host; both methods get the adapter position of the tapped row.
     */
    public interface Option {
        void excuteTask(int position);

        void taskDetails(int position);
    }

    class ViewHolder {
        TextView tv_shop_name;//店铺名称
        TextView tv_type;//类型
        TextView tv_task_name;//任务名称
        TextView tv_task_reward;//任务金额
        TextView tv_rest_time;//剩余时间
        TextView tv_task_situation;//任务情况
        ImageView iv_icon;//图片
        ImageView iv_task_details;//任务介绍
        ImageView iv_carry_out_a_task;//执行任务
        ImageView iv_submit_task;//提交任务
        LinearLayout ll_task_situation;//任务情况
        LinearLayout ll_task_result;//任务结果
    }
}
