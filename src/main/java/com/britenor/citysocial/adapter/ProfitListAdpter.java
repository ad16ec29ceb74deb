/*
 * Shows the user's earnings list, one row per ProfitListDto with an amount, business info, a shop
 * name and a creation time. newView caches the four text views in a ViewHolder tag. holderView
 * reads them back and copies each field as returned, adding no formatting and no currency prefix.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ProfitListDto;

import java.util.List;

/**
 * 我的收益列表适配器
 */

public class ProfitListAdpter extends MBaseAdapter<ProfitListDto> {

    public ProfitListAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_income = (TextView) convertView.findViewById(R.id.tv_income);
        viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        viewHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, ProfitListDto itemObject, int position) {
        // The tag comes from newView; View.getTag returns null for a view that was never tagged.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The amount is shown exactly as the DTO gives it.
        viewHolder.tv_income.setText(itemObject.getAmount());
        viewHolder.tv_type.setText(itemObject.getBizInfo());
        viewHolder.tv_shop_name.setText(itemObject.getShopName());
        viewHolder.tv_time.setText(itemObject.getCreateTime());
    }

    class ViewHolder {
        TextView tv_income, tv_type, tv_shop_name, tv_time;
    }
}
