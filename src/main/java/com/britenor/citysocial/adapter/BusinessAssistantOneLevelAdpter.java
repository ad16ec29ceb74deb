/*
 * Lists an assistant's first-level members, each with an avatar, a level label, a name and an
 * account number, plus two icon buttons. newView caches the views in a ViewHolder tag, and
 * holderView fills them from a ContentBean. It also wires the two icons to the Option callbacks
 * news and see, which get the row position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.AssistantOneLevelDto;

import java.util.List;

public class BusinessAssistantOneLevelAdpter extends MBaseAdapter<AssistantOneLevelDto.ContentBean> {
    /**
     * Host callback for the two icon buttons. It must not be null, because every click calls it.
     */
    private Option option;

    public BusinessAssistantOneLevelAdpter(Context context, List data, int resLayout, Option option) {
        super(context, data, resLayout);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_level = (TextView) view.findViewById(R.id.tv_level);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_number = (TextView) view.findViewById(R.id.tv_number);
        viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        viewHolder.iv_news = (ImageView) view.findViewById(R.id.iv_news);
        viewHolder.iv_see = (ImageView) view.findViewById(R.id.iv_see);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, AssistantOneLevelDto.ContentBean itemObject, final int position) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // default_header is passed for both drawable slots, so an empty or failed avatar shows the
        // default header image.
        GlideUtil.loadPicture(itemObject.getAvatar(), viewHolder.iv_icon,
                R.mipmap.default_header, R.mipmap.default_header);
        // The level label is fixed text; no value from the item is added to it.
        viewHolder.tv_level.setText("LV: ");
        viewHolder.tv_name.setText("名称: " + itemObject.getNickname());
        viewHolder.tv_number.setText("工号: " + itemObject.getUserAccount());
        // Each bind replaces the icon listeners, so after recycling a click reports the position
        // now shown.
        viewHolder.iv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.news(position);
            }
        });
        viewHolder.iv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.see(position);
            }
        });
    }

    class ViewHolder {
        ImageView iv_icon, iv_news, iv_see;
        TextView tv_name, tv_number, tv_level;
    }

    /**
     * Implemented by the host. Each method gets the list index of the member whose icon was
     * tapped.
     */
    public interface Option {
        void news(int position);

        void see(int position);
    }

}
