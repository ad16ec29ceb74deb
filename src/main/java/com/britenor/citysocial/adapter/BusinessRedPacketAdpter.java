/*
 * Shows a store's red packets as list rows and turns the row's buttons into callbacks. newView
 * caches the row's labels, status badges and action icons in a ViewHolder stored as the view's
 * tag. holderView first resets every badge and icon, then fills the text from a ContentBean and
 * shows the badges and icons that match getHongbaoStatus(). Clicks on delete, share, reverify and
 * edit are passed to the Option given to the constructor, together with the row position. The host
 * screen then decides what each action does.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.StoreRedPacketDto;

import java.util.List;

public class BusinessRedPacketAdpter extends MBaseAdapter<StoreRedPacketDto.ContentBean> {

    private Option option;

    /**
     * The option must be non-null, because every click listener calls into it without a check.
     */
    public BusinessRedPacketAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View convertView,int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        viewHolder.tv_verifying = (TextView) convertView.findViewById(R.id.tv_verifying);
        viewHolder.tv_pass = (TextView) convertView.findViewById(R.id.tv_pass);
        viewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
        viewHolder.tv_prefix = (TextView) convertView.findViewById(R.id.tv_prefix);
        viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        viewHolder.tv_left_count = (TextView) convertView.findViewById(R.id.tv_left_count);
        viewHolder.tv_effect_time = (TextView) convertView.findViewById(R.id.tv_effect_time);
        viewHolder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
        viewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
        viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        viewHolder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);
        viewHolder.iv_reverify = (ImageView) convertView.findViewById(R.id.iv_reverify);
        viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
        viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView,StoreRedPacketDto.ContentBean contentBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_verifying.setVisibility(View.GONE);
        viewHolder.tv_pass.setVisibility(View.GONE);
        viewHolder.tv_refuse.setVisibility(View.GONE);
        viewHolder.iv_reverify.setVisibility(View.GONE);
        viewHolder.iv_delete.setVisibility(View.GONE);
        viewHolder.iv_share.setVisibility(View.GONE);
        viewHolder.iv_edit.setVisibility(View.GONE);
        viewHolder.ll_edit.setVisibility(View.VISIBLE);

        viewHolder.tv_name.setText(contentBean.getHongbaoName());
        viewHolder.tv_prefix.setText(contentBean.getHongbaoPrefix());
        viewHolder.tv_money.setText("￥"+contentBean.getDeductMoney());
        // Remaining count is circulation minus the amount already sent; e.g. circulation 100 and
        // sendQuantity 30 give "70". The empty-string prefix turns the int into text; passing the
        // int directly to setText would be read as a resource id.
        viewHolder.tv_left_count.setText(""+(contentBean.getCirculation()-contentBean.getSendQuantity()));
        // Usable period is shown as two dates in yyyy-MM-dd format joined by a separator
        // character.
        viewHolder.tv_effect_time.setText(DateUtil.parseToString(contentBean.getCanuseStartTime(),"yyyy-MM-dd")+"至"+DateUtil.parseToString(contentBean.getCanuseEndTime(),"yyyy-MM-dd"));
        viewHolder.tv_create_time.setText(""+DateUtil.parseToString(contentBean.getCreatedTime(),"yyyy-MM-dd"));
        viewHolder.tv_description.setText("优惠券描述:  "+contentBean.getHongbaoDesc());
        // Status 0 shows only the pending badge and hides the whole edit bar. Status 1 shows the
        // passed badge with share, delete and edit. Status 2 shows the refused badge with
        // reverify, delete and edit, and keeps share hidden. Any other value keeps the reset
        // state: no badge, and an edit bar with no icons.
        if (contentBean.getHongbaoStatus()==0){
            viewHolder.tv_verifying.setVisibility(View.VISIBLE);
            viewHolder.ll_edit.setVisibility(View.GONE);
        }else if (contentBean.getHongbaoStatus()==1){
            viewHolder.iv_reverify.setVisibility(View.GONE);
            viewHolder.tv_pass.setVisibility(View.VISIBLE);
            viewHolder.iv_share.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_edit.setVisibility(View.VISIBLE);
        }else if (contentBean.getHongbaoStatus()==2){
            viewHolder.iv_share.setVisibility(View.GONE);
            viewHolder.tv_refuse.setVisibility(View.VISIBLE);
            viewHolder.iv_reverify.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_edit.setVisibility(View.VISIBLE);
        }

        // Listeners are re-attached on every bind, so a recycled row reports its current position.
        // Icons hidden for the current status stay unclickable even though they hold a listener.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.delete(position);
            }
        });
        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.share(position);
            }
        });
        viewHolder.iv_reverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.reverify(position);
            }
        });
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.edit(position);
            }
        });
    }


    class ViewHolder {
        private TextView tv_name,tv_verifying,tv_pass,tv_refuse,tv_prefix,tv_money,tv_left_count,tv_effect_time,tv_create_time,tv_description;
        private ImageView iv_delete,iv_share,iv_reverify,iv_edit;
        private LinearLayout ll_edit;
    }

    /**
     * Callbacks for the row actions. Each receives the adapter position, which the implementer
     * maps back to its own data list.
     */
    public interface Option{
        void delete(int position);
        void share(int position);
        void reverify(int position);
        void edit(int position);
    }
}
