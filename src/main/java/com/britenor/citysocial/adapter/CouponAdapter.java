/*
 * Shows CouponDto items in a RecyclerView and picks one of two row layouts per item from
 * getIsTaked. Both row types show the amount as one string after "￥ ", the truncated minimum
 * spend, the shop name and the validity dates. Only view-type-0 rows get a take view. Tapping it
 * passes that coupon's id to the CouponTakeCallback set with setCouponTakeCallback. The list is
 * changed only by replaceAll and addAll, each followed by a full refresh.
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

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater = null;
    private List<CouponDto> coupons = null;
    /**
     * May be null; take taps are then ignored.
     */
    private CouponTakeCallback couponTakeCallback = null;

    public CouponAdapter(Context context) {
        coupons = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates item_coupon into a CouponHolder, and type 1 inflates item_coupon_disable
        // into a CouponDisableHolder. attachToRoot false leaves attaching the row to RecyclerView.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new CouponHolder(layoutInflater.inflate(R.layout.item_coupon, parent, false));
                break;
            case 1:
                viewHolder = new CouponDisableHolder(layoutInflater.inflate(R.layout.item_coupon_disable, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CouponDto couponDto = coupons.get(position);
        if (holder instanceof CouponHolder) {
            CouponHolder couponHolder = (CouponHolder) holder;
            // The amount goes into a single text view, with "￥ " before the two-decimal form from
            // StringUtil.to2Decimal.
            couponHolder.money.setText(StringUtil.toString(("￥ " + StringUtil.to2Decimal(StringUtil.toDouble(couponDto.getDeductMoney())))));
            // intValue truncates the minimum spend, so 99.9 shows as 99.
            couponHolder.limit.setText(StringUtil.toString(("满" + Double.valueOf(couponDto.getLimitMoney()).intValue() + "元可用")));
            couponHolder.shopUse.setText(StringUtil.toString(("仅可在" + couponDto.getShopName() + "店铺使用")));
            String start = DateUtil.parseToString(couponDto.getCanuseStartTime(), "yyyy-MM-dd");
            String end = DateUtil.parseToString(couponDto.getCanuseEndTime(), "yyyy-MM-dd");
            couponHolder.limitTime.setText(StringUtil.toString((start + "至" + end)));
            // The holder's position is read at tap time, not captured here, so a row that moved
            // since binding still reports the coupon now at its place. NO_POSITION, such as for a
            // removed item before the next layout, skips the callback.
            couponHolder.take.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (couponTakeCallback != null && adapterPosition != RecyclerView.NO_POSITION) {
                        couponTakeCallback.take(coupons.get(adapterPosition).getCouponId());
                    }
                }
            });
        } else if (holder instanceof CouponDisableHolder) {
            // Same texts as a take row, but no take listener, since this layout has no take view.
            CouponDisableHolder couponDisableHolder = (CouponDisableHolder) holder;
            couponDisableHolder.money.setText(StringUtil.toString(("￥ " + StringUtil.to2Decimal(StringUtil.toDouble(couponDto.getDeductMoney())))));
            couponDisableHolder.limit.setText(StringUtil.toString(("满" + Double.valueOf(couponDto.getLimitMoney()).intValue() + "元可用")));
            couponDisableHolder.shopUse.setText(StringUtil.toString(("仅可在" + couponDto.getShopName() + "店铺使用")));
            String start = DateUtil.parseToString(couponDto.getCanuseStartTime(), "yyyy-MM-dd");
            String end = DateUtil.parseToString(couponDto.getCanuseEndTime(), "yyyy-MM-dd");
            couponDisableHolder.limitTime.setText(StringUtil.toString((start + "至" + end)));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getIsTaked is returned unchanged as the view type that onCreateViewHolder switches on.
        CouponDto couponDto = coupons.get(position);
        return couponDto.getIsTaked();
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * Replaces the contents rather than the list object, then rebinds every row.
     */
    public void replaceAll(List<CouponDto> list) {
        coupons.clear();
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends, so existing positions stay valid. The full refresh still rebinds every row.
     */
    public void addAll(List<CouponDto> list) {
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    public void setCouponTakeCallback(CouponTakeCallback couponTakeCallback) {
        this.couponTakeCallback = couponTakeCallback;
    }

    /**
     * Called with the couponId of the row whose take view was tapped.
     */
    public interface CouponTakeCallback {
        void take(long couponId);
    }

    /**
     * Holder for view-type-0 rows. inject fills its five text views, including take, from the
     * annotated ids.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.money)
        TextView money = null;
        @InjectView(R.id.limit)
        TextView limit = null;
        @InjectView(R.id.shop_use)
        TextView shopUse = null;
        @InjectView(R.id.limit_time)
        TextView limitTime = null;
        @InjectView(R.id.take)
        TextView take = null;

        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for view-type-1 rows. It has the same views as CouponHolder except take.
     */
    public static class CouponDisableHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.money)
        TextView money = null;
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
    }
}
