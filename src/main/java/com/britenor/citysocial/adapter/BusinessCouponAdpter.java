/*
 * Binds coupons to cards showing name, prefix, spending threshold, quantities, validity range,
 * creation date and description, plus a status badge and action icons. newView caches sixteen
 * views in a ViewHolder tag and holderView reads it back, so newView must run on a view first.
 * holderView first hides every badge and icon, then uses the coupon status to show the ones that
 * apply. Delete, reverify and edit clicks forward the row position to the Option callback.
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
import com.britenor.citysocial.dto.business.CouponDto;

import java.util.List;

public class BusinessCouponAdpter extends MBaseAdapter<CouponDto.ContentBean> {
    /**
     * Callback shared by the delete, reverify and edit icons of every row.
     */
    private Option option;

    public BusinessCouponAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.tv_coupon_name = (TextView) view.findViewById(R.id.tv_coupon_name);
        vh.tv_verifying = (TextView) view.findViewById(R.id.tv_verifying);
        vh.tv_pass = (TextView) view.findViewById(R.id.tv_pass);
        vh.tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
        vh.tv_prefix = (TextView) view.findViewById(R.id.tv_prefix);
        vh.tv_condition_money = (TextView) view.findViewById(R.id.tv_condition_money);
        vh.tv_used = (TextView) view.findViewById(R.id.tv_used);
        vh.tv_send_count = (TextView) view.findViewById(R.id.tv_send_count);
        vh.tv_receive_count = (TextView) view.findViewById(R.id.tv_receive_count);
        vh.tv_effect_time = (TextView) view.findViewById(R.id.tv_effect_time);
        vh.tv_red_packet_time = (TextView) view.findViewById(R.id.tv_red_packet_time);
        vh.tv_description = (TextView) view.findViewById(R.id.tv_description);
        vh.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        vh.iv_reverify = (ImageView) view.findViewById(R.id.iv_reverify);
        vh.iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        vh.ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, CouponDto.ContentBean item, final int position) {
        // Badges and icons are hidden before the status check because views are reused. Without
        // this, a row that once showed a refused coupon would keep its reverify icon when bound to
        // an approved one.
        ViewHolder vh = (ViewHolder) view.getTag();
        vh.tv_verifying.setVisibility(View.GONE);
        vh.tv_pass.setVisibility(View.GONE);
        vh.tv_refuse.setVisibility(View.GONE);
        vh.iv_reverify.setVisibility(View.GONE);
        vh.iv_delete.setVisibility(View.GONE);
        vh.iv_edit.setVisibility(View.GONE);
        vh.tv_coupon_name.setText(item.getCouponName());
        vh.tv_prefix.setText(item.getCouponPrefix());
        // The threshold is shown as the yuan sign followed by getLimitMoney() as returned, for
        // example "￥100".
        vh.tv_condition_money.setText("￥" + item.getLimitMoney());
        vh.tv_used.setText("" + item.getSendQuantity());
        vh.tv_send_count.setText("" + item.getCirculation());
        vh.tv_receive_count.setText("" + item.getSendQuantity());
        // The validity range is two yyyy-MM-dd dates joined by "至" ("to"), for example start and
        // end dates produce "start至end".
        vh.tv_effect_time.setText(DateUtil.parseToString(item.getCanuseStartTime(), "yyyy-MM-dd") + "至" + DateUtil.parseToString(item.getCanuseEndTime(), "yyyy-MM-dd"));
        vh.tv_red_packet_time.setText("" + DateUtil.parseToString(item.getCreatedTime(), "yyyy-MM-dd"));
        vh.tv_description.setText("优惠券描述:  " + item.getCouponDesc());
        // Status 0 shows only the verifying badge and hides the whole edit bar, so a coupon under
        // review offers no actions.
        if (item.getCouponStatus() == 0) {
            vh.tv_verifying.setVisibility(View.VISIBLE);
            vh.ll_edit.setVisibility(View.GONE);
        } else if (item.getCouponStatus() == 1) {
            vh.ll_edit.setVisibility(View.VISIBLE);
            vh.tv_pass.setVisibility(View.VISIBLE);
            vh.iv_reverify.setVisibility(View.GONE);
            vh.iv_delete.setVisibility(View.VISIBLE);
            vh.iv_edit.setVisibility(View.VISIBLE);
        } else if (item.getCouponStatus() == 2) {
            vh.ll_edit.setVisibility(View.VISIBLE);
            vh.tv_refuse.setVisibility(View.VISIBLE);
            vh.iv_reverify.setVisibility(View.VISIBLE);
            vh.iv_delete.setVisibility(View.VISIBLE);
            vh.iv_edit.setVisibility(View.VISIBLE);
        }
        // Listeners are attached even when the icon is hidden. Each captures this bind's position
        // and replaces the listener from a previous bind.
        vh.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.delete(position);
            }
        });
        vh.iv_reverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.reverify(position);
            }
        });
        vh.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.edit(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_coupon_name;
        TextView tv_verifying;
        TextView tv_pass;
        TextView tv_refuse;
        TextView tv_prefix;
        TextView tv_condition_money;
        TextView tv_used;
        TextView tv_send_count;
        TextView tv_receive_count;
        TextView tv_effect_time;
        TextView tv_red_packet_time;
        TextView tv_description;
        ImageView iv_delete;
        ImageView iv_reverify;
        ImageView iv_edit;
        LinearLayout ll_edit;
    }

    /**
     * Card actions; each method receives the adapter position of the coupon whose icon was tapped.
     */
    public interface Option {
        void delete(int position);

        void reverify(int position);

        void edit(int position);
    }
}
