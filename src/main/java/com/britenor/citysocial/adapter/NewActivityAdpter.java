/*
 * Shows a list of new activities, each row with an image, a title and a creation date. newView
 * finds the three child views once and tags the row with them. holderView reads that tag on each
 * bind and fills it from the NewActivityDto at that position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.NewActivityDto;

import java.util.List;

/**
 * 新活动一览列表适配器
 */

public class NewActivityAdpter extends MBaseAdapter<NewActivityDto> {

    public NewActivityAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, NewActivityDto newActivityDto, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The default_image drawable is passed for both of GlideUtil's extra drawable arguments.
        GlideUtil.loadPicture(newActivityDto.getImg(),viewHolder.iv_icon, R.drawable.default_image,R.drawable.default_image);
        viewHolder.tv_title.setText(newActivityDto.getTitle());
        // The creation date is shown exactly as the DTO returns it; no date formatting happens
        // here.
        viewHolder.tv_time.setText(newActivityDto.getCreatedDate());
    }

    class ViewHolder{
        ImageView iv_icon;
        TextView tv_title,tv_time;
    }

}
