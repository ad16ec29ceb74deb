/*
 * Shows CouponDto items in a RecyclerView and picks one of two row layouts per item from
 * getIsTaked. getItemViewType supplies that value, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills its text views. Those views show the amount split at its
 * decimal point, the minimum spend, the shop name and the validity dates. The adapter's list
 * changes only through replaceAll and addAll, and each call refreshes every row. Clicks on
 * view-type-0 rows go to the listener set with setOnItemClickListener.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.CouponDto;

import java.util.ArrayList;
import java.util.List;

public class Coupon1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor. It holds the DTO references passed to replaceAll and
     * addAll.
     */
    private List<CouponDto> coupons = null;
    private LayoutInflater layoutInflater = null;
    /**
     * May be null; in that case the holder's click handler does nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public Coupon1Adapter(Context context) {
        coupons = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates item_coupon_1 into a CouponHolder, and type 1 inflates
        // item_coupon_disable_1 into a CouponDisableHolder. Inflating with attachToRoot false
        // applies the parent's layout params but leaves attaching the row to RecyclerView.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new CouponHolder(layoutInflater.inflate(R.layout.item_coupon_1, parent, false));
                break;
            case 1:
                viewHolder = new CouponDisableHolder(layoutInflater.inflate(R.layout.item_coupon_disable_1, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CouponDto couponDto = coupons.get(position);
        if (holder instanceof CouponHolder) {
            CouponHolder couponHolder = (CouponHolder) holder;
            // Sets the click on the whole row and replaces any listener from an earlier bind of
            // this recycled holder. The position reported is the one given to this bind.
            couponHolder.setListener(position, onItemClickListener);
            //金额以元为基准，非整数会有小数
            String money2Decimal = StringUtil.to2Decimal(StringUtil.toDouble(couponDto.getDeductMoney()));
            couponHolder.moneyYuan.setText(StringUtil.toString(money2Decimal.split("\\.")[0] + "."));
            couponHolder.moneyFen.setText(money2Decimal.split("\\.")[1]);
            // intValue truncates the minimum-spend amount toward zero, so 99.9 is shown as 99.
            couponHolder.limit.setText(StringUtil.toString(("满" + Double.valueOf(couponDto.getLimitMoney()).intValue() + "元可用")));
            couponHolder.shopUse.setText(StringUtil.toString(("仅可在" + couponDto.getShopName() + "店铺使用")));
            // Both ends of the validity period use the yyyy-MM-dd pattern and are joined with 至
            // into one text.
            String start = DateUtil.parseToString(couponDto.getCanuseStartTime(), "yyyy-MM-dd");
            String end = DateUtil.parseToString(couponDto.getCanuseEndTime(), "yyyy-MM-dd");
            couponHolder.limitTime.setText(StringUtil.toString((start + "至" + end)));
        } else if (holder instanceof CouponDisableHolder) {
            // Filled exactly as a CouponHolder row, except that no click listener is attached.
            CouponDisableHolder couponDisableHolder = (CouponDisableHolder) holder;
            //金额以元为基准，非整数会有小数
            String money2Decimal = StringUtil.to2Decimal(StringUtil.toDouble(couponDto.getDeductMoney()));
            couponDisableHolder.moneyYuan.setText(StringUtil.toString(money2Decimal.split("\\.")[0] + "."));
            couponDisableHolder.moneyFen.setText(money2Decimal.split("\\.")[1]);
            couponDisableHolder.limit.setText(StringUtil.toString(("满" + Double.valueOf(couponDto.getLimitMoney()).intValue() + "元可用")));
            couponDisableHolder.shopUse.setText(StringUtil.toString(("仅可在" + couponDto.getShopName() + "店铺使用")));
            String start = DateUtil.parseToString(couponDto.getCanuseStartTime(), "yyyy-MM-dd");
            String end = DateUtil.parseToString(couponDto.getCanuseEndTime(), "yyyy-MM-dd");
            couponDisableHolder.limitTime.setText(StringUtil.toString((start + "至" + end)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is getIsTaked itself, so that value goes straight into onCreateViewHolder.
        // There, 0 and 1 are the handled cases.
        CouponDto couponDto = coupons.get(position);
        return couponDto.getIsTaked();
    }

    @Override
    public int getItemCount() {
        // coupons is assigned in the constructor, so the zero branch only guards a null list.
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * Clears first, so only the new items are shown. notifyDataSetChanged then rebinds all visible
     * rows.
     */
    public void replaceAll(List<CouponDto> list) {
        coupons.clear();
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items, so earlier items keep their positions. The whole list is
     * still refreshed.
     */
    public void addAll(List<CouponDto> list) {
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0 to getItemCount() - 1, or the list throws IndexOutOfBoundsException.
     */
    public CouponDto getCoupon(int position) {
        return coupons.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked row view and the adapter position recorded when that row was last
     * bound.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Holder for view-type-0 rows. ButterKnife.inject fills its five text views from the annotated
     * ids during construction.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.money_yuan)
        TextView moneyYuan = null;
        @InjectView(R.id.money_fen)
        TextView moneyFen = null;
        @InjectView(R.id.limit)
        TextView limit = null;
        @InjectView(R.id.shop_use)
        TextView shopUse = null;
        @InjectView(R.id.limit_time)
        TextView limitTime = null;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * View.setOnClickListener keeps a single listener, so each call replaces the last one. The
         * null check allows rows to be bound before any listener is set.
         */
        public void setListener(final int position, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Holder for view-type-1 rows. It has the same five text views as CouponHolder, and
     * onBindViewHolder gives it no click handling.
     */
    public static class CouponDisableHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.money_yuan)
        TextView moneyYuan = null;
        @InjectView(R.id.money_fen)
        TextView moneyFen = null;
        @InjectView(R.id.limit)
        TextView limit = null;
        @InjectView(R.id.shop_use)
        TextView shopUse = null;
        @InjectView(R.id.limit_time)
        TextView limitTime = null;

        public CouponDisableHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void setListener(final int position, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }

    }
}
