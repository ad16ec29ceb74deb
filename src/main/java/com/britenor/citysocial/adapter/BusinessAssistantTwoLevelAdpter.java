/*
 * Binds member entries to rows showing an avatar, a level label, a name, an account number and
 * four action buttons (delete, switch to, edit, percentage detail). newView looks up the views
 * once and keeps them in a ViewHolder set as the view's tag. holderView fills that holder from one
 * ContentBean, so it needs newView to have run on the view first. Every button only forwards the
 * row position to the matching Option method, and the caller decides what each action does.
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

public class BusinessAssistantTwoLevelAdpter extends MBaseAdapter<AssistantOneLevelDto.ContentBean> {

    /**
     * Shared callback for all four buttons on every row; it is assigned only in the constructor.
     */
    private Option option;

    public BusinessAssistantTwoLevelAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        vh.tv_level = (TextView) view.findViewById(R.id.tv_level);
        vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
        vh.tv_number = (TextView) view.findViewById(R.id.tv_number);
        vh.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        vh.tv_switch_to = (TextView) view.findViewById(R.id.tv_switch_to);
        vh.tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        vh.tv_percentage_detail = (TextView) view.findViewById(R.id.tv_percentage_detail);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, AssistantOneLevelDto.ContentBean item, final int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // R.mipmap.default_header is passed in both image slots, so rows without a usable avatar
        // show the same default header image.
        GlideUtil.loadPicture(item.getAvatar(), vh.iv_icon, R.mipmap.default_header, R.mipmap.default_header);
        // The level label is a fixed prefix; no field of the item is written into it here.
        vh.tv_level.setText("LV: ");
        // Name and account number get Chinese prefixes ("name:" and "employee no.:"), so a bean
        // with nickname "Li" renders as "名称: Li".
        vh.tv_name.setText("名称: " + item.getNickname());
        vh.tv_number.setText("工号: " + item.getUserAccount());
        // Each listener captures the final position of this bind. Because setOnClickListener
        // replaces the earlier listener, a reused row never reports a stale index.
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.delete(position);
            }
        });
        vh.tv_switch_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.switchTo(position);
            }
        });
        vh.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.edit(position);
            }
        });
        vh.tv_percentage_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.percentageDetail(position);
            }
        });
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_level;
        TextView tv_name;
        TextView tv_number;
        TextView tv_delete;
        TextView tv_switch_to;
        TextView tv_edit;
        TextView tv_percentage_detail;
    }

    /**
     * Callbacks for the four row buttons, each given the adapter position. The caller looks up the
     * bean at that position in its own copy of the data.
     */
    public interface Option {
        void delete(int position);

        void switchTo(int position);

        void edit(int position);

        void percentageDetail(int position);
    }
}
