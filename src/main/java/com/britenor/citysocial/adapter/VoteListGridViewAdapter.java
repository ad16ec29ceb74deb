/*
 * Backs a grid of vote entries. Each cell shows an image, a 1-based rank, a title and a vote
 * button whose label and background depend on the entry's isVote flag. The adapter works on the
 * list passed to the constructor rather than a copy. add and remove change that list and call
 * notifyDataSetChanged so the grid rebinds. Taps on a cell's button go to the Option callback with
 * that cell's position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.VoteListTwoClerkDto;

import java.util.List;

public class VoteListGridViewAdapter extends BaseAdapter{
    private List<VoteListTwoClerkDto.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater inflater;
    private int resouceId;
    private Option mOption;

    /**
     * mDatas is kept by reference, so later add and remove calls also change the caller's list.
     */
    public VoteListGridViewAdapter(List<VoteListTwoClerkDto.ListBean> datas, Context mContext, int resourceId,Option option) {
        this.mDatas = datas;
        inflater=LayoutInflater.from(mContext);
        this.resouceId = resourceId;
        mOption = option;
    }

    /**
     * Replaces the whole contents rather than appending. Because clear runs first, passing the
     * adapter's own list leaves it empty.
     */
    public void add(List<VoteListTwoClerkDto.ListBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * removeAll drops every element equal to any element of data, so duplicate entries in the grid
     * are removed together.
     */
    public void remove(List<VoteListTwoClerkDto.ListBean> data) {
        mDatas.removeAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier entries are removed.
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        final int index  = position;
        ViewHolder viewHolder = null;
        // Only a newly inflated view runs findViewById; a recycled view reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(resouceId, null, false);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tv_sort_num = (TextView) convertView.findViewById(R.id.tv_sort_num);
            viewHolder.tv_vote_desc = (TextView) convertView.findViewById(R.id.tv_vote_desc);
            viewHolder.tv_vote_count = (TextView) convertView.findViewById(R.id.tv_vote_count);
            viewHolder.ll_vote_button = (LinearLayout) convertView.findViewById(R.id.ll_vote_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片
        GlideUtil.loadPicture(mDatas.get(position).getVotePic(),viewHolder.iv_image);
        //排序
        viewHolder.tv_sort_num.setText((position+1)+"");
        //标题
        viewHolder.tv_vote_desc.setText(mDatas.get(position).getVoteTitle());
        //是否投票

        if (mDatas.get(position).getIsVote() == 1) {
            // An isVote of 1 shows the cast label with the count and 0 shows the vote label. Any
            // other value sets neither, so a recycled cell keeps the text and background of the
            // row it showed before.
            viewHolder.tv_vote_count.setText("已投("+mDatas.get(position).getVoteCounts()+")");
            viewHolder.ll_vote_button.setBackgroundResource(R.mipmap.have_cast_vote);

        } else if  (mDatas.get(position).getIsVote() == 0){
            viewHolder.tv_vote_count.setText("投票("+mDatas.get(position).getVoteCounts()+")");
            viewHolder.ll_vote_button.setBackgroundResource(R.mipmap.vote_bg);
        }
        //点击投票
        viewHolder.ll_vote_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled button reports the row it
                // now shows, for example index 2 when it displays rank 3.
                mOption.vote(index);
            }
        });

        return convertView;
    }
    /**
     * Implemented by the grid's owner; vote receives the tapped row's position, which indexes the
     * same list as getItem.
     */
    public interface Option{
        void vote(int position);
    }
    class ViewHolder{
        ImageView iv_image;
        TextView tv_sort_num;
        TextView tv_vote_desc;
        TextView tv_vote_count;
        LinearLayout ll_vote_button;
    }

}
