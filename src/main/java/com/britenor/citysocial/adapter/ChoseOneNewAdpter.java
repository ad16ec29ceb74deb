/*
 * Shows a single-choice list of clerks, each with a name line and a job number line from the
 * assets account. A check mark is visible only on items whose check flag is set. initChecked
 * clears every flag on the data items so the caller can mark a new choice.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.OneClerkDto;

import java.util.List;

public class ChoseOneNewAdpter extends MBaseAdapter<OneClerkDto.Content> {

    public ChoseOneNewAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    /**
     * Does nothing when data is null. It changes only the item flags and does not refresh the
     * views.
     */
    public void initChecked() {
        if (data != null){
            for (OneClerkDto.Content bean:data){
                bean.setCheck(false);
            }
        }
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mTextView = ((TextView) convertView.findViewById(R.id.tv_chose_one_name));
        viewHolder.tv_chose_one_useraccount = ((TextView) convertView.findViewById(R.id.tv_chose_one_useraccount));
        viewHolder.mImageView = ((ImageView) convertView.findViewById(R.id.iv_chose_one));
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, OneClerkDto.Content itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.mTextView.setText("姓名：" + itemObject.getNickname());
        // The job number label is followed by getAssetsAccount's value as it is returned.
        viewHolder.tv_chose_one_useraccount.setText("工号："+itemObject.getAssetsAccount());
        // The check mark follows the item's flag on every bind, so a reused row never keeps a
        // stale mark.
        viewHolder.mImageView.setVisibility(itemObject.isCheck()? View.VISIBLE : View.GONE);
    }

    class ViewHolder {
        TextView mTextView;
        TextView tv_chose_one_useraccount;
        ImageView mImageView;
    }
}
