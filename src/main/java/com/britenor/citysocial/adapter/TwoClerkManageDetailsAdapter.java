/*
 * Fills the rows of a clerk management detail list from TwoClerkComDetDto.Content items, showing
 * text only when an item's level is 2. newView finds seven TextViews and keeps them in a
 * ViewHolder on the row's tag. holderView reads the holder back and either writes the labelled
 * order number, time, item total, adjustment, payment, commission and pay method, or clears every
 * field. newView has to tag a view before holderView binds it.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.enums.PayType;
import com.britenor.citysocial.widget.listview.OnItemClickListener;

import java.math.BigDecimal;
import java.util.List;

public class TwoClerkManageDetailsAdapter extends MBaseAdapter<TwoClerkComDetDto.Content> {

    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public TwoClerkManageDetailsAdapter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(final View convertView, TwoClerkComDetDto.Content itemObject, final int position) {
        // Relies on newView having set the tag. Without it the holder is null and the first
        // setText throws.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if(itemObject.getLevel()==2){
            // The sum inherits scale two from this start value. Items priced 8 and 1.5 give 8.00,
            // then 9.50, and no items give 0.00.
            BigDecimal mTotalPrice =new BigDecimal("0.00");
            viewHolder.orderNo.setText("订单编号："+itemObject.getBn());
            viewHolder.orderPlaceTime.setText("下单时间："+ DateUtil.parseToyyyymmddhhmm(itemObject.getCreatedTime()));
            // Each iteration adds one item price to the running total. A null price or a null item
            // list ends the bind with a NullPointerException.
            for (int i=0;i<itemObject.getTradeOrderItemList().size();i++){
                mTotalPrice = mTotalPrice.add(itemObject.getTradeOrderItemList().get(i).getPrice());
            }
            viewHolder.goodPrice.setText("商品金额(元)：￥"+mTotalPrice);
            // These use string concatenation, so a null value appears as null after the label.
            viewHolder.artPriceAdjust.setText("人工调价(元)：￥"+itemObject.getAdjustFee());
            viewHolder.turnOverAmount.setText("成交金额(元)：￥"+itemObject.getPayment());
            viewHolder.commssionAmount.setText("提成金额(元)：￥"+itemObject.getTwoAssetsPrice());
            // Code 3 and any unlisted code clear paymentMethod.
            switch (itemObject.getPayType()){
                case 0 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.WALLET.getPayTypeName());
                    break;
                case 1 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.ALIPAY.getPayTypeName());
                    break;
                case 2 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.WECHAT.getPayTypeName());
                    break;
                case 4 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.ALIPAY_PAGE.getPayTypeName());
                    break;
                case 5 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.ALIPAY_OFFLINE.getPayTypeName());
                    break;
                case 6 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.WECHAT_OFFLINE.getPayTypeName());
                    break;
                case 7 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.UNIONPAY_OFFLINE.getPayTypeName());
                    break;
                case 8 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.CASH.getPayTypeName());
                    break;
                case 9 :
                    viewHolder.paymentMethod.setText("付款方式  (元)："+PayType.UNIONPAY_PAGE.getPayTypeName());
                    break;
                default :
                    viewHolder.paymentMethod.setText("");
                    break;
            }

        }else{
            // Views are reused between rows, so every field is blanked here. Otherwise text from
            // an earlier level-2 row would stay visible.
            viewHolder.orderNo.setText("");
            viewHolder.orderPlaceTime.setText("");
            viewHolder.goodPrice.setText("");
            viewHolder.artPriceAdjust.setText("");
            viewHolder.turnOverAmount.setText("");
            viewHolder.commssionAmount.setText("");
            viewHolder.paymentMethod.setText("");
        }

    }

    @Override
    protected void newView(View convertView, int position) {
        // Lookups happen once per new view. Later binds take them from the tag.
        ViewHolder viewHolder= new ViewHolder();
        viewHolder.orderNo= (TextView) convertView.findViewById(R.id.order_no_tv);
        viewHolder.orderPlaceTime= (TextView) convertView.findViewById(R.id.place_order_time);
        viewHolder.goodPrice= (TextView) convertView.findViewById(R.id.good_price);
        viewHolder.artPriceAdjust= (TextView) convertView.findViewById(R.id.art_price_adjust);
        viewHolder.turnOverAmount= (TextView) convertView.findViewById(R.id.turnover_amount);
        viewHolder.commssionAmount= (TextView) convertView.findViewById(R.id.commssion_amount);
        viewHolder.paymentMethod= (TextView) convertView.findViewById(R.id.payment_method);
        convertView.setTag(viewHolder);

    }

    class ViewHolder {
        //订单编号
        TextView orderNo;
        //下单时间
        TextView orderPlaceTime;
        //商品金额
        TextView goodPrice;
        //人工调价
        TextView artPriceAdjust;
        //成交金额
        TextView turnOverAmount;
        //提成金额
        TextView commssionAmount;
        //付款方式
        TextView paymentMethod;
    }
}
