/*
 * Binds group-buy listings to rows showing creation time, product name, price, progress count, one
 * status badge and action icons. newView caches the views in a ViewHolder tag that holderView
 * reads back, so newView must run on a view first. holderView hides every badge, icon and the edit
 * bar, then picks what to show from the audit status and, for approved items, from the sale
 * status. Offsale, reverify and edit clicks forward the row position to the Option callback.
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
import com.britenor.citysocial.dto.business.FightPurchaseDto;

import java.util.List;

public class BusinessFightPurchaseAdpter extends MBaseAdapter<FightPurchaseDto.ContentBean> {

    /**
     * Callback shared by the offsale, reverify and edit icons on every row.
     */
    private Option option;

    public BusinessFightPurchaseAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.tv_time = (TextView) view.findViewById(R.id.tv_time);
        vh.tv_verifying = (TextView) view.findViewById(R.id.tv_verifying);
        vh.tv_going = (TextView) view.findViewById(R.id.tv_going);
        vh.tv_announcing = (TextView) view.findViewById(R.id.tv_announcing);
        vh.tv_announced = (TextView) view.findViewById(R.id.tv_announced);
        vh.tv_offsale = (TextView) view.findViewById(R.id.tv_offsale);
        vh.tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
        vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
        vh.tv_money = (TextView) view.findViewById(R.id.tv_money);
        vh.tv_count = (TextView) view.findViewById(R.id.tv_count);
        vh.iv_offsale = (ImageView) view.findViewById(R.id.iv_offsale);
        vh.iv_reverify = (ImageView) view.findViewById(R.id.iv_reverify);
        vh.iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        vh.ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, FightPurchaseDto.ContentBean item, final int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // Everything is reset to GONE first, including ll_edit, because rows are reused. An audit
        // or sale status outside the handled values therefore leaves the row with no badge and no
        // actions.
        vh.tv_verifying.setVisibility(View.GONE);
        vh.tv_going.setVisibility(View.GONE);
        vh.tv_announcing.setVisibility(View.GONE);
        vh.tv_announced.setVisibility(View.GONE);
        vh.tv_offsale.setVisibility(View.GONE);
        vh.tv_refuse.setVisibility(View.GONE);
        vh.iv_offsale.setVisibility(View.GONE);
        vh.iv_reverify.setVisibility(View.GONE);
        vh.iv_edit.setVisibility(View.GONE);
        vh.ll_edit.setVisibility(View.GONE);
        // Creation time is formatted with yyyy-MM-dd HH:mm, so this list shows minutes while the
        // other adapters show only the date.
        vh.tv_time.setText(DateUtil.parseToString(item.getCreateDate(), "yyyy-MM-dd HH:mm"));
        vh.tv_name.setText("商品名称:  " + item.getName());
        vh.tv_money.setText("￥" + item.getPrice());
        // Progress is joined count over target in portions, so joined 3 and target 10 renders as
        // "3份/10份".
        vh.tv_count.setText(item.getJoined() + "份/" + item.getTarget() + "份");
        // In this adapter audit status 2 means pending and 0 means refused. This differs from the
        // coupon adapter, where 0 is the pending state.
        if (item.getAuditStatus() == 2) {//待审核
            vh.tv_verifying.setVisibility(View.VISIBLE);
            vh.ll_edit.setVisibility(View.GONE);
        } else if (item.getAuditStatus() == 0) {//审核未通过
            vh.tv_refuse.setVisibility(View.VISIBLE);
            vh.ll_edit.setVisibility(View.VISIBLE);
            vh.iv_reverify.setVisibility(View.VISIBLE);
            vh.iv_edit.setVisibility(View.GONE);
        } else if (item.getAuditStatus() == 1) {//审核已通过
            // Only an approved listing reaches the sale-status check. Status 1 is the only state
            // that shows the offsale icon.
            if (item.getStatus() == 1) {//进行中
                vh.tv_going.setVisibility(View.VISIBLE);
                vh.ll_edit.setVisibility(View.VISIBLE);
                vh.iv_offsale.setVisibility(View.VISIBLE);
                vh.iv_edit.setVisibility(View.GONE);
            } else if (item.getStatus() == 2) {//待公示
                vh.tv_announcing.setVisibility(View.VISIBLE);
                vh.ll_edit.setVisibility(View.VISIBLE);
                vh.iv_edit.setVisibility(View.GONE);
            } else if (item.getStatus() == 3) {//已公示
                vh.tv_announced.setVisibility(View.VISIBLE);
                vh.ll_edit.setVisibility(View.VISIBLE);
                vh.iv_edit.setVisibility(View.GONE);
            } else if (item.getStatus() == 4) {
                vh.tv_announced.setVisibility(View.VISIBLE);
                vh.ll_edit.setVisibility(View.VISIBLE);
                vh.iv_edit.setVisibility(View.GONE);
            } else if (item.getStatus() == 5) {//已下架
                vh.tv_offsale.setVisibility(View.VISIBLE);
                vh.ll_edit.setVisibility(View.VISIBLE);
                vh.iv_edit.setVisibility(View.GONE);
            }
        }
        // iv_edit stays GONE in every branch above, so its listener is attached but this method
        // never makes the edit icon visible.
        vh.iv_offsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.offsale(position);
            }
        });
        vh.iv_reverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.reverify(position);
            }
        });
        // Each listener captures this bind's final position and replaces the one from a previous
        // bind, so a tap reports the row currently displayed.
        vh.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.edit(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_verifying;
        TextView tv_going;
        TextView tv_announcing;
        TextView tv_announced;
        TextView tv_offsale;
        TextView tv_refuse;
        TextView tv_name;
        TextView tv_money;
        TextView tv_count;
        ImageView iv_offsale;
        ImageView iv_reverify;
        ImageView iv_edit;
        LinearLayout ll_edit;
    }

    /**
     * Row actions; each receives the adapter position of the listing whose icon was tapped.
     */
    public interface Option {
        void offsale(int position);

        void reverify(int position);

        void edit(int position);
    }
}
