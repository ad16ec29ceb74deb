/*
 * Binds each user row in a public list of another user's task: avatar, nickname, grade and
 * account, plus the status label and action icons that fit the row's status, type and current
 * status. newView looks up the row's child views once and stores them in a ViewHolder tag.
 * holderView reads that tag on every bind, so it depends on newView having run for the same view
 * first. Taps on the delete, disagree, agree and details icons go to the Option listener given at
 * construction, and each tap passes only the row position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.LookTaskListDto;

import java.util.List;

/**
 * 他人任务公开列表适配器
 */

public class LookTaskListAdapter extends MBaseAdapter<LookTaskListDto.TaskUserListBean> {

    /**
     * Receives all four icon taps; holderView calls it with the position being bound.
     */
    private Option mListener;

    public LookTaskListAdapter(Context context, List data, int resourceId,Option mListener) {
        super(context, data, resourceId);
        this.mListener = mListener;
    }

    @Override
    protected void holderView(View convertView, final LookTaskListDto.TaskUserListBean itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every label and icon is hidden first because a recycled view keeps whatever its previous
        // row showed; the switch below then turns on only what this row needs.
        holder.tv_finished.setVisibility(View.GONE);
        holder.tv_alreadysubmit.setVisibility(View.GONE);
        // A previous row may have changed this label's text to "终止", so the layout's own text,
        // saved in newView, is put back before any branch can show the label.
        holder.tv_alreadysubmit.setText(holder.alreadySubmitText);
        holder.tv_going.setVisibility(View.GONE);
        holder.tv_notfinish.setVisibility(View.GONE);
        holder.iv_delete.setVisibility(View.GONE);
        holder.iv_not_agree.setVisibility(View.GONE);
        holder.iv_agree.setVisibility(View.GONE);
        holder.iv_task_details.setVisibility(View.GONE);
        // Status 1, 2, 3 or 5 shows progress or review controls, and 4, 6 or 7 shows only the
        // delete icon. Any other status leaves the row with no label or icon at all.
        switch (itemObject.getStatus()) {
            case 1:
            case 2:
            case 3:
            case 5:
                // For type 3, current status 2 shows the going label with a details icon, and
                // current status 1 shows the submitted label with disagree and agree icons; any
                // other value shows nothing.
                if (itemObject.getType() == 3) {
                    if (itemObject.getCurrentStatus() == 2) {
                        holder.tv_going.setVisibility(View.VISIBLE);
                        holder.iv_task_details.setVisibility(View.VISIBLE);
                    } else if (itemObject.getCurrentStatus() == 1) {
                        holder.tv_alreadysubmit.setVisibility(View.VISIBLE);
                        holder.iv_not_agree.setVisibility(View.VISIBLE);
                        holder.iv_agree.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other types map current status 1 to finished, 2 to going and 3 to not
                    // finished, and 4 reuses the submitted label reworded as "终止". For example,
                    // status 2, type 1 and current status 3 shows only the not-finished label.
                    switch (itemObject.getCurrentStatus()) {
                        case 1:
                            holder.tv_finished.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.tv_going.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            holder.tv_notfinish.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            holder.tv_alreadysubmit.setText("终止");
                            holder.tv_alreadysubmit.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case 4:
            case 6:
            case 7:
                holder.iv_delete.setVisibility(View.VISIBLE);
                break;
        }
        holder.mUserName.setText(itemObject.getNickname());
        holder.mUserRank.setText(itemObject.getGrade());
        holder.mUserAccount.setText(itemObject.getUserAccount());
        GlideUtil.loadPicture(itemObject.getImage(), holder.mImageView);
        // Listeners are set on every bind, even on hidden icons, so each closure captures this
        // bind's position and not the one a recycled view last held.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.delete(position);
            }
        });
        holder.iv_not_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.disagree(position);
            }
        });
        holder.iv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.agree(position);
            }
        });
        holder.iv_task_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.lookDetails(position);
            }
        });
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.mImageView = (CircleImageView) convertView.findViewById(R.id.circleimage_shop_user);
        holder.mUserName = (TextView) convertView.findViewById(R.id.user_name);
        holder.mUserRank = (TextView) convertView.findViewById(R.id.user_rank);
        holder.mUserAccount = (TextView) convertView.findViewById(R.id.user_account);
        holder.tv_finished = (TextView) convertView.findViewById(R.id.tv_finished);
        holder.tv_alreadysubmit = (TextView) convertView.findViewById(R.id.tv_alreadysubmit);
        // Read before any bind can change it, so holderView can restore the layout's wording after
        // a row has shown "终止".
        holder.alreadySubmitText = holder.tv_alreadysubmit.getText();
        holder.tv_going = (TextView) convertView.findViewById(R.id.tv_going);
        holder.tv_notfinish = (TextView) convertView.findViewById(R.id.tv_notfinish);
        holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        holder.iv_not_agree = (ImageView) convertView.findViewById(R.id.iv_not_agree);
        holder.iv_agree = (ImageView) convertView.findViewById(R.id.iv_agree);
        holder.iv_task_details = (ImageView) convertView.findViewById(R.id.iv_task_details);
        convertView.setTag(holder);
    }

    class ViewHolder {
        CircleImageView mImageView;
        TextView mUserName, mUserRank, mUserAccount;
        TextView tv_finished, tv_alreadysubmit, tv_going, tv_notfinish;
        CharSequence alreadySubmitText;
        ImageView iv_delete, iv_not_agree, iv_agree, iv_task_details;
    }

    /**
     * Row-action callbacks; each receives the list position of the tapped row, not the item
     * itself.
     */
    public interface Option{
        void delete(int position);
        void disagree(int position);
        void agree(int position);
        void lookDetails(int position);
    }

}
