/*
 * A list adapter that shows the category name of each AddAssistantPercentageTypeDto.ContentBean.
 * newView stores a ViewHolder in the view's tag and holderView reads it back, so a view reaches
 * holderView only after newView has tagged it.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.AddAssistantPercentageTypeDto;

import java.util.List;

public class AddAssistantPercentageTypeAdpter extends MBaseAdapter<AddAssistantPercentageTypeDto.ContentBean> {

    public AddAssistantPercentageTypeAdpter(Context context, List data, int resourceID) {
        super(context, data, resourceID);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        convertView.setTag(viewHolder);
    }


    @Override
    protected void holderView(View convertView, AddAssistantPercentageTypeDto.ContentBean contentBean, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // Concatenating with "" turns a null name into the text "null".
        viewHolder.tv_name.setText(contentBean.getCatName() + "");

    }

    class ViewHolder {
        TextView tv_name;

    }
}
