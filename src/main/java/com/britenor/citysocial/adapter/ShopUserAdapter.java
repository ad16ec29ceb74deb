/*
 * Binds shop visitor records to list rows. newView looks up the avatar and the three text views
 * once and stores them in a ViewHolder as the row's tag. holderView reads that tag back to fill in
 * the nickname, the formatted visit time, the visit count and the avatar image, so it depends on
 * newView having tagged the same convertView first.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ShopUsersDto;

import java.util.List;

public class ShopUserAdapter extends MBaseAdapter<ShopUsersDto.Content> {

    public ShopUserAdapter(Context context, List<ShopUsersDto.Content> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.mImageView = (CircleImageView) convertView.findViewById(R.id.circleimage_shop_user);
        holder.mUserName = (TextView) convertView.findViewById(R.id.user_name);
        holder.mVisitedTimes = (TextView) convertView.findViewById(R.id.visited_times);
        holder.mVisitedTime = (TextView) convertView.findViewById(R.id.visited_time);
        convertView.setTag(holder);
    }

    @Override
    protected void holderView(View convertView, ShopUsersDto.Content itemObject, int position) {
        // The cast only works if newView has already set a ViewHolder tag on this convertView.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mUserName.setText(itemObject.getNickname());
        // Both labels are built by joining a fixed prefix to the value, so a null visit count
        // prints as the text "null".
        holder.mVisitedTime.setText("浏览时间："+DateUtil.parseToString(itemObject.getVisitTime()));
        holder.mVisitedTimes.setText("浏览次数："+itemObject.getVisitCount());
        GlideUtil.loadPicture(itemObject.getAvatar(), holder.mImageView,R.mipmap.default_header);
    }

    /**
     * Caches the row's child views so each bind skips the findViewById lookups.
     */
    class ViewHolder{
        CircleImageView mImageView;

        TextView mUserName;
        TextView mVisitedTimes;
        TextView mVisitedTime;
    }
}
