/*
 * Shows an assistant's commission records, one order per row: the order number, the order date,
 * the total, adjusted and paid amounts, the commission amount and a payment-method label. newView
 * caches the TextViews in a ViewHolder tag. holderView fills them from a ContentBean and turns the
 * numeric pay type into text with a switch.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.AssistantPercentageListDto;

import java.util.List;

public class AssistantPercentageAdpter extends MBaseAdapter<AssistantPercentageListDto.ContentBean> {
    public AssistantPercentageAdpter(Context context, List data, int resLayout) {
        super(context, data, resLayout);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.tv_order_number= (TextView) view.findViewById(R.id.tv_order_number);
        viewHolder.tv_good_name= (TextView) view.findViewById(R.id.tv_good_name);
        viewHolder.tv_order_time= (TextView) view.findViewById(R.id.tv_order_time);
        viewHolder.tv_good_price= (TextView) view.findViewById(R.id.tv_good_price);
        viewHolder.tv_adjust_price= (TextView) view.findViewById(R.id.tv_adjust_price);
        viewHolder.tv_deal_price= (TextView) view.findViewById(R.id.tv_deal_price);
        viewHolder.tv_percentage_price= (TextView) view.findViewById(R.id.tv_percentage_price);
        viewHolder.tv_pay_way= (TextView) view.findViewById(R.id.tv_pay_way);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, AssistantPercentageListDto.ContentBean contentBean, int position) {
        ViewHolder viewHolder= (ViewHolder) view.getTag();
        viewHolder.tv_order_number.setText(contentBean.getBn());
        // The created time is formatted with the pattern yyyy-MM-dd, so only the date part is
        // shown.
        viewHolder.tv_order_time.setText(""+DateUtil.parseToString(contentBean.getCreatedTime(),"yyyy-MM-dd"));
        // Each money value is added to a ￥ string as it stands, with no rounding or fixed number
        // of decimals.
        viewHolder.tv_good_price.setText("￥"+contentBean.getTotalFee());
        viewHolder.tv_adjust_price.setText("￥"+contentBean.getAdjustFee());
        viewHolder.tv_good_price.setText("￥"+contentBean.getTotalFee());
        viewHolder.tv_deal_price.setText("￥"+contentBean.getPayment());
        // This amount comes from getTwoAssetsPrice.
        viewHolder.tv_percentage_price.setText("￥"+contentBean.getTwoAssetsPrice());
        // Each known code has its own label; code 8 and every unlisted code, such as 3 or 10, show
        // the same label, because the default branch repeats case 8.
        switch (contentBean.getPayType()){
            case 0:
                viewHolder.tv_pay_way.setText("钱包支付");
                break;
            case 1:
                viewHolder.tv_pay_way.setText("支付宝支付");
                break;
            case 2:
                viewHolder.tv_pay_way.setText("微信支付");
                break;
            case 4:
                viewHolder.tv_pay_way.setText("支付宝手机网页支付");
                break;
            case 5:
                viewHolder.tv_pay_way.setText("支付宝线下支付");
                break;
            case 6:
                viewHolder.tv_pay_way.setText("微信线下支付");
                break;
            case 7:
                viewHolder.tv_pay_way.setText("银联线下支付");
                break;
            case 8:
                viewHolder.tv_pay_way.setText("现金支付");
                break;
            case 9:
                viewHolder.tv_pay_way.setText("银联网页支付");
                break;
            default:
                // The default sets text as well, so a recycled row never keeps the previous
                // order's label.
                viewHolder.tv_pay_way.setText("现金支付");
        }

    }
    /**
     * Caches the eight TextViews looked up once in newView.
     */
    class ViewHolder{
        TextView tv_order_number,tv_good_name,tv_order_time,tv_good_price,tv_adjust_price,tv_deal_price,tv_percentage_price,tv_pay_way;
    }
}
