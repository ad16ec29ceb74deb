/*
 * Shows a shop's tasks in a RecyclerView, each row with a type label, an image and the reward
 * amount. The adapter displays the very list object handed to its constructor, so the caller owns
 * that list and must notify the adapter after changing it.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ShopDetailMissionDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */

public class ShopDetailMissionAdapter extends RecyclerView.Adapter<ShopDetailMissionAdapter.ViewHolder>{
    private List<ShopDetailMissionDto.TaskListBean> taskListBeanList=new ArrayList<>();
    private Context context;
    /**
     * The passed list replaces the empty default, so a null argument would make getItemCount
     * throw.
     */
    public ShopDetailMissionAdapter(Context context, List<ShopDetailMissionDto.TaskListBean> taskListBeanList){
        this.context=context;
        this.taskListBeanList=taskListBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_mission, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from the RecyclerView and lies in 0..getItemCount()-1.
        ShopDetailMissionDto.TaskListBean taskListBean=taskListBeanList.get(position);
        // Types 1 to 3 set a label. Type 3 uses the bounty icon as both placeholder and error
        // image. Other types clear the label and set only the image.
        switch (taskListBean.getType()){
            case 1:
                holder.tv_type.setText("销售");
                GlideUtil.loadPicture(taskListBean.getImage(), holder.iv_icon, R.drawable.default_image, R.drawable.default_image);
                break;
            case 2:
                holder.tv_type.setText("拼购");
                GlideUtil.loadPicture(taskListBean.getImage(), holder.iv_icon, R.drawable.default_image, R.drawable.default_image);
                break;
            case 3:
                holder.tv_type.setText("赏金");
                GlideUtil.loadPicture(taskListBean.getImage(), holder.iv_icon, R.mipmap.bounty_task_icon, R.mipmap.bounty_task_icon);
                break;
            default:
                holder.tv_type.setText("");
                GlideUtil.loadPicture(taskListBean.getImage(), holder.iv_icon, R.drawable.default_image, R.drawable.default_image);
                break;
        }

        // The reward follows the ￥ sign in its plain string form, so a reward of 5 shows "￥5".
        holder.tv_money.setText("￥"+taskListBean.getReward());
    }

    @Override
    public int getItemCount() {
        return taskListBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView tv_type;
        TextView tv_money;
        /**
         * Views are looked up once when the holder is created, and onBindViewHolder reuses them
         * for each item.
         */
        public ViewHolder(View view){
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
