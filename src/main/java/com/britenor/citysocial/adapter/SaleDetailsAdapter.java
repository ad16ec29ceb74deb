/*
 * Binds merchant-side orders to rows of a list. newView looks up a row's views once and stores
 * them as the view's tag, and holderView reads that tag back and fills it from one order, so
 * holderView relies on newView having run on the same view first. Each row also shows the shop
 * name read from Hawk storage. The order's line items go into a nested list that has its own
 * adapter.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;
import com.britenor.citysocial.enums.PayType;
import com.britenor.citysocial.widget.listview.InnerListVIiew;
import com.britenor.citysocial.widget.listview.OnItemClickListener;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * 商家端 订单详情
 */
public class SaleDetailsAdapter extends MBaseAdapter<TwoClerkComDetDto.Content> {
    private OnItemClickListener mListener;

    public void setListener(OnItemClickListener listener){
        this.mListener = listener;
    }


    /**
     * The order list and row layout id go straight to MBaseAdapter, and this class keeps no list
     * field of its own.
     */
    public SaleDetailsAdapter(Context context, List<TwoClerkComDetDto.Content> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(View convertView, TwoClerkComDetDto.Content itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The shop info is read under the key "bss_shop_info" on every bind, so every row shows
        // the same shop name. When nothing is stored, the fresh ShopInfoDto passed as default is
        // used instead.
        ShopInfoDto shopInfoDto = Hawk.get("bss_shop_info", new ShopInfoDto());
        holder.subOne.setText("订单归属："+shopInfoDto.getName());
        holder.orderNo.setText("订单编号："+itemObject.getBn());
        // DateUtil turns the created time into year-month-day hour-minute text.
        holder.orderPlaceTime.setText("下单时间："+ DateUtil.parseToyyyymmddhhmm(itemObject.getCreatedTime()));
        // Amounts appear after the ￥ sign in their plain string form with no rounding here, so a
        // total fee of 12.5 shows "￥12.5".
        holder.goodPrice.setText("￥"+itemObject.getTotalFee());
        holder.artPriceAdjust.setText("￥"+itemObject.getAdjustFee());
        holder.realCollection.setText("￥"+itemObject.getPayment());
        // Maps the order's pay-type code to a PayType label. Only the codes listed set the text.
        // Any other code clears the payment view.
        switch (itemObject.getPayType()){
            case 0:
                holder.paymentMethod.setText(PayType.WALLET.getPayTypeName());
                break;
            case 1:
                holder.paymentMethod.setText(PayType.ALIPAY.getPayTypeName());
                break;
            case 2:
                holder.paymentMethod.setText(PayType.WECHAT.getPayTypeName());
                break;
            // Code 3 has no case, so an order with pay type 3 falls to default and shows no
            // payment method.
            case 4:
                holder.paymentMethod.setText(PayType.ALIPAY_PAGE.getPayTypeName());
                break;
            case 5:
                holder.paymentMethod.setText(PayType.ALIPAY_OFFLINE.getPayTypeName());
                break;
            case 6:
                holder.paymentMethod.setText(PayType.WECHAT_OFFLINE.getPayTypeName());
                break;
            case 7:
                holder.paymentMethod.setText(PayType.UNIONPAY_OFFLINE.getPayTypeName());
                break;
            case 8:
                holder.paymentMethod.setText(PayType.CASH.getPayTypeName());
                break;
            case 9:
                holder.paymentMethod.setText(PayType.UNIONPAY_PAGE.getPayTypeName());
                break;
            // Clearing the text matters because rows are recycled: without it, a row could keep
            // the method shown for the order it displayed before.
            default:
                holder.paymentMethod.setText("");
                break;
        }
        List<TwoClerkComDetDto.Content.TradeOderItemList> tradeOrderItemList = itemObject.getTradeOrderItemList();
        // A fresh SaleDetailInnerAdapter is built on every bind, so the nested list shows the
        // items of the order now in this row and never those of a recycled one.
        holder.innerLv.setAdapter(new SaleDetailInnerAdapter(context,tradeOrderItemList,R.layout.sale_detail_inner_item));

    }

    @Override
    protected void newView(View convertView, int position) {
        // Each findViewById runs only when a row view is created, and the holder saved as tag
        // spares holderView these lookups on later binds.
        ViewHolder holder = new ViewHolder();
        holder.orderNo = (TextView) convertView.findViewById(R.id.order_no_tv);
        holder.orderPlaceTime = (TextView) convertView.findViewById(R.id.place_order_time);
        holder.goodPrice = (TextView) convertView.findViewById(R.id.good_price);
        holder.artPriceAdjust = (TextView) convertView.findViewById(R.id.art_price_adjust);
        holder.realCollection = (TextView) convertView.findViewById(R.id.real_collection);
        holder.paymentMethod = (TextView) convertView.findViewById(R.id.payment_method);
        holder.subOne = (TextView) convertView.findViewById(R.id.sub_one);
        holder.innerLv = (InnerListVIiew) convertView.findViewById(R.id.inner_listview);
        convertView.setTag(holder);
    }

    class ViewHolder {
        TextView orderNo;//订单编号
        TextView orderPlaceTime;//下单时间
        TextView goodPrice;//货款金额
        TextView artPriceAdjust;//调价金额
        TextView realCollection;//实收金额
        TextView paymentMethod;//支付方式
        TextView subOne;//订单归属
        /**
         * Nested list that shows the order's line items.
         */
        InnerListVIiew innerLv;
    }
}
