/*
 * Fills rows for FinancialDetailsDto.OrderList entries through MBaseAdapter. newView looks up a
 * row's text views once and stores them in a ViewHolder as the view's tag. holderView reads that
 * tag back and writes the order number, creation time, amounts, attribution and payment method. So
 * holderView depends on newView having already run on the same convertView.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.oneclerk.FinancialDetailsDto;
import com.britenor.citysocial.enums.PayType;
import com.britenor.citysocial.widget.listview.OnItemClickListener;

import java.util.List;

public class FinanceDetailsInnerAdapter extends MBaseAdapter<FinancialDetailsDto.OrderList> {

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The raw data list and the row layout id go unchanged to MBaseAdapter. Its items are bound as
     * OrderList.
     */
    public FinanceDetailsInnerAdapter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(View convertView, final FinancialDetailsDto.OrderList itemObject, int position) {
        // The tag must be the ViewHolder that newView stored on this view. Without it, the cast or
        // the first setText fails.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.orderNo.setText("订单编号：" + itemObject.getBn());
        holder.goodPrice.setText("商品金额(元)：￥" + itemObject.getTotalFee());
        // createdTime is formatted by DateUtil.parseToyyyymmddhhmm.
        holder.orderPlaceTime.setText("下单时间：" + DateUtil.parseToyyyymmddhhmm(itemObject.getCreatedTime()));
        // Attribution 1 appends (自己) to the nickname and 2 appends (二级). Any other value leaves
        // level's text as it was set before.
        if (itemObject.getBelong() == 1) {//订单归属1自己2二级
            holder.level.setText("订单归属：" + itemObject.getNickname() + "(自己)");
        } else if (itemObject.getBelong() == 2) {
            holder.level.setText("订单归属：" + itemObject.getNickname() + "(二级)");
        }
        // The manual adjustment, deal amount and commission are shown as returned by the DTO
        // getters, after the ￥ sign.
        holder.artPriceAdjust.setText("人工调价(元)：￥" + itemObject.getDiscountFee());
        holder.turnOverAmount.setText("成交金额(元)：￥" + itemObject.getPayment());
        holder.commssionAmount.setText("提成金额(元)：￥" + itemObject.getOneAssetsPrice());
        // Codes 0–2 and 4–9 map to PayType names. 3 and any other code show the label with no
        // name.
        switch (itemObject.getPayType()) {
            case 0:
                // Every branch keeps the same label prefix and appends the PayType name for that
                // code.
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.WALLET.getPayTypeName());
                break;
            case 1:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.ALIPAY.getPayTypeName());

                break;
            case 2:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.WECHAT.getPayTypeName());

                break;
            case 4:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.ALIPAY_PAGE.getPayTypeName());

                break;
            case 5:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.ALIPAY_OFFLINE.getPayTypeName());

                break;
            case 6:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.WECHAT_OFFLINE.getPayTypeName());

                break;
            case 7:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.UNIONPAY_OFFLINE.getPayTypeName());

                break;
            case 8:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.CASH.getPayTypeName());
                break;
            case 9:
                holder.paymentMethod.setText("付款方式  (元)：" + PayType.UNIONPAY_PAGE.getPayTypeName());
                break;
            default:
                holder.paymentMethod.setText("付款方式  (元)：");
                break;
        }


    }

    @Override
    protected void newView(View convertView, int position) {
        // Finds each row view once and caches it in the tag, so holderView can bind without
        // searching the view tree again.
        ViewHolder holder = new ViewHolder();
        holder.orderNo = (TextView) convertView.findViewById(R.id.order_no_tv);//订单号
        holder.orderPlaceTime = (TextView) convertView.findViewById(R.id.place_order_time);//下单时间
        holder.goodPrice = (TextView) convertView.findViewById(R.id.good_price);//商品金额
        holder.artPriceAdjust = (TextView) convertView.findViewById(R.id.art_price_adjust);//人工调价
        holder.turnOverAmount = (TextView) convertView.findViewById(R.id.turnover_amount);//成交金额
        holder.commssionAmount = (TextView) convertView.findViewById(R.id.commssion_amount);//提成金额
        holder.paymentMethod = (TextView) convertView.findViewById(R.id.payment_method);//支付方式

        // Receives the attribution text built in holderView from getBelong and the nickname.
        holder.level = (TextView) convertView.findViewById(R.id.sub_one);
        convertView.setTag(holder);

    }

    /**
     * Per-row cache of text views, attached to the row view as its tag by newView.
     */
    class ViewHolder {
        TextView orderNo;
        TextView orderPlaceTime;
        TextView goodPrice;
        TextView artPriceAdjust;
        TextView turnOverAmount;
        TextView commssionAmount;
        TextView paymentMethod;

        /**
         * 归属（1自己 2二级）
         */
        TextView level;
    }


}
