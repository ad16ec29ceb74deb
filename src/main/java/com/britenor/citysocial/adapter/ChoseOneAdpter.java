/*
 * Shows a single-choice list of clerks by nickname, with a check mark visible only on items whose
 * check flag is set. The flags live on the data items themselves. initChecked clears them before
 * the caller marks a new choice.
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

public class ChoseOneAdpter extends MBaseAdapter<OneClerkDto.Content> {

    public ChoseOneAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    /**
     * Does nothing when data is null. It only resets the flags; the rows change only when the
     * caller refreshes the list.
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
        viewHolder.mTextView = ((TextView) convertView.findViewById(R.id.tv_chose_one));
        viewHolder.mImageView = ((ImageView) convertView.findViewById(R.id.iv_chose_one));
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, OneClerkDto.Content itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.mTextView.setText("姓名: " + itemObject.getNickname());
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the mark.
        viewHolder.mImageView.setVisibility(itemObject.isCheck()? View.VISIBLE : View.GONE);
    }

    class ViewHolder {
        TextView mTextView;
        ImageView mImageView;
    }
}
