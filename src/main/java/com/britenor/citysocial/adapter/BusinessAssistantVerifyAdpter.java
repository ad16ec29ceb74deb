/*
 * Binds pending applications to rows that show the parent account's nickname, the applicant's
 * nickname, the mobile number and the application date, with refuse and pass icons. newView caches
 * the views in a ViewHolder tag and holderView reads it back, so newView must run on a view first.
 * Pressing refuse or pass only passes the row position to the Option callback, which makes the
 * actual decision.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.AssistantVerifyDto;

import java.util.List;

public class BusinessAssistantVerifyAdpter extends MBaseAdapter<AssistantVerifyDto.ContentBean> {

    private Option option;

    public BusinessAssistantVerifyAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.tv_level_name = (TextView) view.findViewById(R.id.tv_level_name);
        vh.tv_apply_name = (TextView) view.findViewById(R.id.tv_apply_name);
        vh.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        vh.tv_time = (TextView) view.findViewById(R.id.tv_time);
        vh.iv_refuse = (ImageView) view.findViewById(R.id.iv_refuse);
        vh.iv_pass = (ImageView) view.findViewById(R.id.iv_pass);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, AssistantVerifyDto.ContentBean item, final int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // The parent account is optional. When getParentAssetsUser() returns null, the field is
        // cleared to an empty string rather than dereferenced, and a reused row also loses the
        // previous applicant's parent name.
        vh.tv_level_name.setText((item.getParentAssetsUser() == null ? "" : item.getParentAssetsUser().getNickname()));
        vh.tv_apply_name.setText(item.getNickname());
        vh.tv_phone.setText(item.getMobile());
        // The apply time is formatted by DateUtil with the pattern yyyy-MM-dd, so only the date is
        // shown and the time of day is dropped.
        vh.tv_time.setText("" + DateUtil.parseToString(item.getApplyTime(), "yyyy-MM-dd"));
        // The refuse and pass listeners are reinstalled on every bind with this row's position. A
        // recycled row therefore acts on the application it now displays.
        vh.iv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.refuse(position);
            }
        });
        vh.iv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.pass(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_level_name;
        TextView tv_apply_name;
        TextView tv_phone;
        TextView tv_time;
        ImageView iv_refuse;
        ImageView iv_pass;
    }

    /**
     * Decision callbacks; each receives the adapter position of the row whose icon was tapped.
     */
    public interface Option {
        void refuse(int position);

        void pass(int position);
    }
}
