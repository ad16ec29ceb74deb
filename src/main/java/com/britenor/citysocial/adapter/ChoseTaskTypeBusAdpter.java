/*
 * Shows a single-choice list of task types by name, with a check mark visible only on items whose
 * check flag is set. The selection lives on the data items, and initChecked clears every flag so
 * the caller can mark a new one.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ChooseTaskTypeDto;

import java.util.List;

public class ChoseTaskTypeBusAdpter extends MBaseAdapter<ChooseTaskTypeDto> {

    public ChoseTaskTypeBusAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    /**
     * Does nothing when data is null. It only resets the item flags and does not refresh the
     * views.
     */
    public void initChecked() {
        if (data != null){
            for (ChooseTaskTypeDto bean:data){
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
    protected void holderView(View convertView, ChooseTaskTypeDto itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.mTextView.setText(itemObject.getName());
        // The mark is set from the flag on every bind, so a reused row shows the current item's
        // state.
        viewHolder.mImageView.setVisibility(itemObject.isCheck()? View.VISIBLE : View.GONE);
    }

    class ViewHolder {
        TextView mTextView;
        ImageView mImageView;
    }
}
