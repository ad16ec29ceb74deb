/*
 * Renders task rows for a list and forwards taps on the row's action icons to a caller-supplied
 * Option. newView caches every child view in a ViewHolder tag. holderView first hides all status
 * badges, action icons and the two optional info rows, then fills the texts and shows again only
 * the views that match the item's check status. Because rows are recycled, this hide-then-show
 * order keeps an earlier item's badges and icons from staying visible. The publicc, look and
 * reverify callbacks each receive the position of the bound row.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.TaskScheduleListDto;

import java.util.List;

public class TaskScheduleAdapter extends MBaseAdapter<TaskScheduleListDto.TaskListBean> {
    /**
     * Receives the icon clicks. The listeners set in holderView call it without a null check, so
     * it must be set before any icon can be tapped.
     */
    public Option option;
    public TaskScheduleAdapter(Context context, List<TaskScheduleListDto.TaskListBean> list, int resId, Option option) {
        super(context, list, resId);
        this.option=option;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_task_name =(TextView)convertView.findViewById(R.id.tv_task_name);
        viewHolder.tv_task_type = (TextView) convertView.findViewById(R.id.tv_task_type);
        viewHolder.tv_bonus = (TextView)convertView.findViewById(R.id.tv_bonus);
        viewHolder.tv_receive_cout = (TextView)convertView.findViewById(R.id.tv_receive_cout);
        viewHolder.tv_complete_situation = (TextView)convertView.findViewById(R.id.tv_complete_situation);
        viewHolder.tv_task_limit = (TextView)convertView.findViewById(R.id.tv_task_limit);
        viewHolder.tv_verifying = (TextView)convertView.findViewById(R.id.tv_verifying);
        viewHolder.tv_pass = (TextView)convertView.findViewById(R.id.tv_pass);
        viewHolder.tv_going = (TextView) convertView.findViewById(R.id.tv_going);
        viewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
        viewHolder.tv_receive_time = (TextView) convertView.findViewById(R.id.tv_receive_time);
        viewHolder.product_image =(ImageView)convertView.findViewById(R.id.product_image);
        viewHolder.iv_public = (ImageView) convertView.findViewById(R.id.iv_public);
        viewHolder.iv_look = (ImageView) convertView.findViewById(R.id.iv_look);
        viewHolder.iv_reverify = (ImageView) convertView.findViewById(R.id.iv_reverify);
        viewHolder.ll_complete_situation = (LinearLayout) convertView.findViewById(R.id.ll_complete_situation);
        viewHolder.ll_receive_time = (LinearLayout) convertView.findViewById(R.id.ll_receive_time);
        convertView.setTag(viewHolder);
    }

    //setData;
    @Override
    protected void holderView(View convertView, TaskScheduleListDto.TaskListBean itemObject, final int position) {
        // The ViewHolder stored by newView for this recycled view.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        //初始化tag_view;
        viewHolder.tv_verifying.setVisibility(View.GONE);
        viewHolder.tv_pass.setVisibility(View.GONE);
        viewHolder.tv_going.setVisibility(View.GONE);
        viewHolder.tv_refuse.setVisibility(View.GONE);
        viewHolder.iv_public.setVisibility(View.GONE);
        viewHolder.iv_look.setVisibility(View.GONE);
        viewHolder.iv_reverify.setVisibility(View.GONE);
        // Both optional info rows start hidden, so a check status outside 1, 2, 3 and 5 shows
        // neither of them, nor any badge or icon.
        viewHolder.ll_complete_situation.setVisibility(View.GONE);
        viewHolder.ll_receive_time.setVisibility(View.GONE);
        //负责数据。
        //配置活动名称；
        viewHolder.tv_task_name.setText(itemObject.getTitle());
        //配置类型；1==商品，2==拼购，3==赏金
        if(itemObject.getType()==1){
            viewHolder.tv_task_type.setText("产品销售");
        }else if(itemObject.getType()==2){
            viewHolder.tv_task_type.setText("全民拼购");
        }else if(itemObject.getType()==3){
            viewHolder.tv_task_type.setText("赏金互动");
        }
        //配置图片
        GlideUtil.loadPicture(itemObject.getDefaultImage(),viewHolder.product_image);
        //金额的显示；
        viewHolder.tv_bonus.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(itemObject.getReward())));
        //领取情况
        viewHolder.tv_receive_cout.setText(itemObject.getJoinPeople() + "人/" + itemObject.getPeople() + "人");
        //完成情况
        viewHolder.tv_complete_situation.setText(itemObject.getFinishPeople() + "人/" + itemObject.getPeople() + "人");

        //完成情况
        viewHolder.tv_complete_situation.setText(itemObject.getFinishPeople() + "人/" + itemObject.getPeople() + "人");
        //任务限制

        viewHolder.tv_task_limit.setText(itemObject.getLimitTime() + "天");
        //领取时间；属于条件内的显示
        viewHolder.tv_receive_time.setText(DateUtil.parseToDate(itemObject.getStartTime()) + "至" + DateUtil.parseToDate(itemObject.getEndTime()));
        //根据状态
        switch (itemObject.getCheckStatus()) {
            // Only this status makes iv_public visible, so Option.publicc can only be triggered
            // from approved rows.
            case 1://审核通过
                viewHolder.ll_receive_time.setVisibility(View.VISIBLE);
                viewHolder.iv_public.setVisibility(View.VISIBLE);
                viewHolder.iv_look.setVisibility(View.VISIBLE);
                viewHolder.tv_pass.setVisibility(View.VISIBLE);
                break;
            // Only rejected rows show iv_reverify, which is the only trigger for Option.reverify.
            case 2://审核拒绝
                viewHolder.ll_receive_time.setVisibility(View.VISIBLE);
                viewHolder.tv_refuse.setVisibility(View.VISIBLE);
                viewHolder.iv_reverify.setVisibility(View.VISIBLE);
                break;
            // In-review rows show the receive-time row with the verifying badge and the look icon,
            // but no publish or reverify icon.
            case 3: //审核中
                viewHolder.ll_receive_time.setVisibility(View.VISIBLE);
                viewHolder.tv_verifying.setVisibility(View.VISIBLE);
                viewHolder.iv_look.setVisibility(View.VISIBLE);
                break;
            // Status 5 shows the completion row (finished people over total people) instead of the
            // receive-time row, together with the going badge and the look icon.
            case 5:
                viewHolder.ll_complete_situation.setVisibility(View.VISIBLE);
                viewHolder.iv_look.setVisibility(View.VISIBLE);
                viewHolder.tv_going.setVisibility(View.VISIBLE);
                break;
        }
        // The listeners are replaced on every bind so the position each one captures belongs to
        // the item bound now. The parameter is final so the anonymous classes can capture it.
        viewHolder.iv_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.publicc(position);
            }
        });
        viewHolder.iv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable for statuses 1, 3 and 5, the only cases that make iv_look visible.
                option.look(position);

            }
        });
        viewHolder.iv_reverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.reverify(position);
            }
        });

    }

    /**
     * Holds the views looked up once in newView and read back from the tag in holderView.
     */
    class ViewHolder {
        TextView tv_task_name;
        TextView tv_task_type;
        TextView tv_bonus;
        TextView tv_receive_cout;
        TextView tv_complete_situation;
        TextView tv_task_limit;
        TextView tv_verifying;
        TextView tv_pass;
        TextView tv_going;
        TextView tv_refuse;
        TextView tv_receive_time;
        ImageView product_image;
        ImageView iv_public;
        ImageView iv_look;
        ImageView iv_reverify;
        LinearLayout ll_complete_situation;
        LinearLayout ll_receive_time;
    }
    /**
     * Implemented by the screen that hosts the list. Each method receives the adapter position of
     * the row whose icon was tapped, and the caller can map that position back to its own list.
     */
    public interface Option{
        void publicc(int position);
        void look(int position);
        void reverify(int position);
    }
}
