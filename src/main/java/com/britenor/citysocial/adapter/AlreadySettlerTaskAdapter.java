/*
 * Lists finished or settled tasks, each with a title, a type label, a reward, a date range, a
 * completion label, a picture and a delete icon. newView caches the views in a ViewHolder tag and
 * holderView fills them from a TaskListBean. Deletion is passed on through Option with the row
 * position; the adapter does not remove anything itself.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.TaskScheduleListDto;

import java.util.List;

public class AlreadySettlerTaskAdapter extends MBaseAdapter<TaskScheduleListDto.TaskListBean> {
    /**
     * Public, so other code can read or swap the callback after construction; clicks call whatever
     * it holds at that moment.
     */
    public Option option;

    public AlreadySettlerTaskAdapter(Context context, List<TaskScheduleListDto.TaskListBean> data, int resLayout, Option option) {
        super(context, data, resLayout);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
        holder.tv_task_type = (TextView) view.findViewById(R.id.tv_task_type);
        holder.tv_bonus= (TextView) view.findViewById(R.id.tv_bonus);
        holder.tv_receive_cout = (TextView) view.findViewById(R.id.tv_receive_cout);
        holder.tv_complete_situation = (TextView) view.findViewById(R.id.tv_complete_situation);
        holder.tv_receive_time = (TextView) view.findViewById(R.id.tv_receive_time);
        holder.product_image = (ImageView) view.findViewById(R.id.product_image);
        holder.iv_delete= (ImageView) view.findViewById(R.id.iv_delete);
        view.setTag(holder);
    }

    @Override
    protected void holderView(View view, TaskScheduleListDto.TaskListBean itemObject, final int position) {
        ViewHolder viewHolder= (ViewHolder) view.getTag();
        viewHolder.tv_task_name.setText(itemObject.getTitle());
        // Type codes 1, 2 and 3 each map to a fixed label; any other value leaves the text as it
        // is.
        if (itemObject.getType()==1){
            viewHolder.tv_task_type.setText("产品销售");
        }else if(itemObject.getType()==2){
            viewHolder.tv_task_type.setText("全民拼购");
        }else if(itemObject.getType()==3){
            viewHolder.tv_task_type.setText("赏金互动");
        }
        // The listener holds this bind's position, and setting it again on a recycled view
        // replaces the old one.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.delete(position);
            }
        });
        GlideUtil.loadPicture(itemObject.getDefaultImage(),viewHolder.product_image);
        viewHolder.tv_bonus. setText("￥"+ StringUtil.to2Decimal(StringUtil.toDouble(itemObject.getReward())) );//赏金
        // Both ends of the range are turned into dates by DateUtil.parseToDate and joined with 至
        // between them.
        viewHolder.tv_receive_time.setText(DateUtil.parseToDate(itemObject.getStartTime())+"至"+DateUtil.parseToDate(itemObject.getEndTime()));//领取时间
        // Only status codes 4, 6 and 7 set a label; any other status leaves the text from the
        // previous bind.
        switch (itemObject.getCheckStatus()){
            case 4://已完成
                viewHolder.tv_complete_situation. setText("已完成");
                break;
            case 6://终止
                viewHolder.tv_complete_situation.setText("终止");
                break;
            case 7://未完成
                viewHolder.tv_complete_situation.setText("未完成");
                break;
        }


    }

    class ViewHolder {
        TextView tv_task_name,tv_task_type,tv_bonus ,tv_receive_cout,tv_complete_situation,tv_receive_time;
        ImageView product_image, iv_delete;
    }
    /**
     * Implemented by the host to delete the task at the given list index.
     */
    public interface Option{
        void delete(int position);
    }
}
