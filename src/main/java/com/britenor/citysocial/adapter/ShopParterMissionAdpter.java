/*
 * Lists a shop's tasks with a type label, image and reward, plus a connect button per row. Taps on
 * that button go back to the caller through Option with the row's position. newView stores the
 * row's views as its tag and holderView reads them back, so holderView relies on newView having
 * set the tag on the same view.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ShopParterMissionDto;

import java.util.List;

public class ShopParterMissionAdpter extends MBaseAdapter<ShopParterMissionDto.TaskListBean> {
    private Option option;

    /**
     * The raw List goes to MBaseAdapter unchanged. option must not be null, because the connect
     * listener calls it without a check.
     */
    public ShopParterMissionAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;

    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        viewHolder.tv_mission_type = (TextView) convertView.findViewById(R.id.tv_mission_type);
        viewHolder.tv_mission_reward = (TextView) convertView.findViewById(R.id.tv_mission_reward);
        viewHolder.tv_connect_task = (TextView) convertView.findViewById(R.id.tv_connect_task);
        convertView.setTag(viewHolder);
    }

    /**
     * Uses the same type codes as ShopDetailMissionAdapter with longer labels. Type 3 uses the
     * bounty icon. Other types clear the label and set only the image.
     */
    @Override
    protected void holderView(View convertView, ShopParterMissionDto.TaskListBean taskListBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Every branch sets the label, the last one to empty, so a recycled row never keeps the
        // previous item's label.
        if (taskListBean.getType()==1){
            viewHolder.tv_mission_type.setText("产品销售");
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        }else if(taskListBean.getType()==2){
            viewHolder.tv_mission_type.setText("全民拼购");
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        }else if(taskListBean.getType()==3){
            viewHolder.tv_mission_type.setText("赏金任务");
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.mipmap.bounty_task_icon, R.mipmap.bounty_task_icon);
        }else{
            viewHolder.tv_mission_type.setText("");
            GlideUtil.loadPicture(taskListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        }
        // The reward has no currency sign here, unlike ShopDetailMissionAdapter. Concatenating
        // with "" gives its plain string form, so 5 shows "5".
        viewHolder.tv_mission_reward.setText(""+taskListBean.getReward());
        // The listener is replaced on every bind and reports the position captured here.
        viewHolder.tv_connect_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.connectTask(position);
            }
        });
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_mission_type;
        TextView tv_mission_reward;
        TextView tv_connect_task;
    }
    public interface  Option{
        void connectTask(int position);
    }

}
