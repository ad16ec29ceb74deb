/*
 * Renders one commissioned order per row: who it belongs to, order number and time, summed goods
 * price, manual price adjustment, paid amount, commission and payment method. newView caches the
 * row's text views in a ViewHolder on the view's tag. holderView reads that holder back and fills
 * it from the item. Money values other than the goods total are shown exactly as the item returns
 * them.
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

public class ClerkSaleVolAdapter extends MBaseAdapter<TwoClerkComDetDto.Content> {
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public ClerkSaleVolAdapter(Context context, List<TwoClerkComDetDto.Content> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(View convertView, TwoClerkComDetDto.Content itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Level 1 marks the owner as an in-store clerk and level 2 as a clerk job number. Any
        // other level sets nothing, so a reused row keeps the previous owner text.
        if (itemObject.getLevel() == 1){
            holder.subOne.setText("订单归属："+itemObject.getName()+"(店内营业员)");
        } else if (itemObject.getLevel() == 2){
            holder.subOne.setText("订单归属："+itemObject.getName()+"(营业员工号)");
        }
        // Summing in BigDecimal keeps the amount exact. Starting from "0.00" gives the result at
        // least two decimals: prices 5 and 3 sum to 8.00, and 12.5 plus 3.2 prints 15.70.
        BigDecimal bigDecimal = new BigDecimal("0.00");
        holder.orderNo.setText("订单编号："+itemObject.getBn());
        // The created time goes through DateUtil's year-to-minute formatter before being shown.
        holder.orderPlaceTime.setText("下单时间："+ DateUtil.parseToyyyymmddhhmm(itemObject.getCreatedTime()));
        // The item list must be non-null and every price must be non-null, since add rejects null.
        // An empty list leaves the total at 0.00.
        for (int i = 0;i<itemObject.getTradeOrderItemList().size();i++){
            bigDecimal = bigDecimal.add(itemObject.getTradeOrderItemList().get(i).getPrice());
        }
        // The BigDecimal is appended through its toString, so its scale decides how many decimals
        // appear.
        holder.goodPrice.setText("商品金额(元)：￥"+bigDecimal);
        holder.artPriceAdjust.setText("人工调价(元)：￥"+itemObject.getAdjustFee());
        holder.turnOverAmount.setText("成交金额(元)：￥"+itemObject.getPayment());
        // The commission is the item's two-assets price, appended as returned.
        holder.commssionAmount.setText("提成金额(元)：￥"+itemObject.getTwoAssetsPrice());
        // Pay type codes map to PayType constants. There is no case for 3, and unknown codes show
        // the label with no pay method.
        switch (itemObject.getPayType()){
            case 0:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.WALLET.getPayTypeName());
                break;
            case 1:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.ALIPAY.getPayTypeName());
                break;
            case 2:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.WECHAT.getPayTypeName());
                break;
            case 4:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.ALIPAY_PAGE.getPayTypeName());
                break;
            case 5:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.ALIPAY_OFFLINE.getPayTypeName());
                break;
            case 6:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.WECHAT_OFFLINE.getPayTypeName());
                break;
            case 7:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.UNIONPAY_OFFLINE.getPayTypeName());
                break;
            case 8:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.CASH.getPayTypeName());
                break;
            case 9:
                holder.paymentMethod.setText("付款方式  (元)："+ PayType.UNIONPAY_PAGE.getPayTypeName());
                break;
            default:
                holder.paymentMethod.setText("付款方式  (元)：");
                break;
        }
    }

    /**
     * Looks up the eight text views once per created row and stores them in the tag, where
     * holderView casts it back.
     */
    @Override
    protected void newView(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.orderNo = ((TextView) convertView.findViewById(R.id.order_no_tv));
        holder.orderPlaceTime = ((TextView) convertView.findViewById(R.id.place_order_time));
        holder.goodPrice = ((TextView) convertView.findViewById(R.id.good_price));
        holder.artPriceAdjust = ((TextView) convertView.findViewById(R.id.art_price_adjust));
        holder.turnOverAmount = ((TextView) convertView.findViewById(R.id.turnover_amount));
        holder.commssionAmount = ((TextView) convertView.findViewById(R.id.commssion_amount));
        holder.paymentMethod = ((TextView) convertView.findViewById(R.id.payment_method));
        holder.subOne = ((TextView) convertView.findViewById(R.id.sub_one));
        convertView.setTag(holder);
    }

    class ViewHolder {
        TextView orderNo;//订单编号
        TextView orderPlaceTime;//下单时间
        TextView goodPrice;//商品金额
        TextView artPriceAdjust;//人工调价
        TextView turnOverAmount;//成交金额
        TextView commssionAmount;//提成金额
        TextView paymentMethod;//付款方式
        TextView subOne;//订单归属
    }
}
