/*
 * Shows a single-choice list of product specs, with a check mark on items whose check flag is set.
 * Each row shows the spec info text, or the spec title when the info is empty. initChecked clears
 * the flags on the data items before a new choice is marked.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ChooseSpecDto;

import java.util.List;

public class ChoseSpecAdpter extends MBaseAdapter<ChooseSpecDto> {

    public ChoseSpecAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    /**
     * Does nothing when data is null. It only clears the flags and does not redraw the rows.
     */
    public void initChecked() {
        if (data != null){
            for (ChooseSpecDto bean:data){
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
    protected void holderView(View convertView, ChooseSpecDto itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Only a spec info exactly equal to the empty string falls back to the title; any other
        // value, including whitespace, is shown as is.
        viewHolder.mTextView.setText("".equals(itemObject.getSpecInfo())?itemObject.getTitle():itemObject.getSpecInfo());
        viewHolder.mImageView.setVisibility(itemObject.isCheck()? View.VISIBLE : View.GONE);
    }

    class ViewHolder {
        TextView mTextView;
        ImageView mImageView;
    }
}
