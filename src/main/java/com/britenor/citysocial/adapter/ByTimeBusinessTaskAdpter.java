/*
 * Lists the tasks attached to a business, and lets the user take one. newView caches the row's
 * icon, type label, reward text and take button in a ViewHolder kept as the view's tag. holderView
 * picks the type label and icon source from getType(), writes the reward, and wires the take
 * button to the Option given to the constructor, passing the row position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ByTimeBusinessDetailDto;

import java.util.List;

public class ByTimeBusinessTaskAdpter extends MBaseAdapter<ByTimeBusinessDetailDto.TaskListBean> {

    private Option option;

    /**
     * The option is called on every take click without a null check, so it must be supplied.
     */
    public ByTimeBusinessTaskAdpter(Context context, List data, int resourceId,Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View convertView,int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_task_icon = (ImageView) convertView.findViewById(R.id.iv_task_icon);
        viewHolder.tv_task_type = (TextView) convertView.findViewById(R.id.tv_task_type);
        viewHolder.tv_task_reward = (TextView) convertView.findViewById(R.id.tv_task_reward);
        viewHolder.tv_take_task = (TextView) convertView.findViewById(R.id.tv_take_task);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView,ByTimeBusinessDetailDto.TaskListBean taskListBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        switch (taskListBean.getType()){
            case 1:
                viewHolder.tv_task_type.setText("产品销售");
                GlideUtil.loadPicture(taskListBean.getImage(),viewHolder.iv_task_icon);
                break;
            case 2:
                viewHolder.tv_task_type.setText("全民拼购");
                GlideUtil.loadPicture(taskListBean.getImage(),viewHolder.iv_task_icon);
                break;
            case 3:
                viewHolder.tv_task_type.setText("赏金任务");
                GlideUtil.loadPicture("",viewHolder.iv_task_icon, R.mipmap.bounty_task_icon, R.mipmap.bounty_task_icon);
                break;
            default:
                GlideUtil.loadPicture(taskListBean.getImage(),viewHolder.iv_task_icon);
                break;
        }
        // getReward() must be non-null here, since toString() is called on it directly.
        viewHolder.tv_task_reward.setText(""+taskListBean.getReward().toString());
        // The listener is re-attached on each bind, so a recycled row hands its current position
        // to takeTask.
        viewHolder.tv_take_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.takeTask(position);
            }
        });
    }


    class ViewHolder {
        private ImageView iv_task_icon;
        private TextView tv_task_type;
        private TextView tv_task_reward;
        private TextView tv_take_task;
    }

    /**
     * Single callback telling the host which row's task to take, identified by adapter position.
     */
    public interface Option{
        void takeTask(int position);
    }
}
