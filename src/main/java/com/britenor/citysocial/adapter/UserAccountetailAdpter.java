/*
 * Shows one account ledger entry per row: the order number, amount, pay method, fees, the
 * commissions of both clerk levels, the remaining balance and the date. newView caches nine
 * TextViews in a ViewHolder on the row's tag. holderView copies the text values, maps the numeric
 * pay type string to a label, computes the balance with BigDecimal and formats the creation time
 * as a date.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.UserAccountDetailDto;

import java.math.BigDecimal;
import java.util.List;

public class UserAccountetailAdpter extends MBaseAdapter<UserAccountDetailDto.ListBean> {

    public UserAccountetailAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
        viewHolder.tv_deal_money = (TextView) convertView.findViewById(R.id.tv_deal_money);
        viewHolder.tv_pay_type = (TextView) convertView.findViewById(R.id.tv_pay_type);
        viewHolder.tv_poundage_money = (TextView) convertView.findViewById(R.id.tv_poundage_money);
        viewHolder.tv_server_money = (TextView) convertView.findViewById(R.id.tv_server_money);
        viewHolder.tv_one_clerk_percentage = (TextView) convertView.findViewById(R.id.tv_one_clerk_percentage);
        viewHolder.tv_two_clerk_money = (TextView) convertView.findViewById(R.id.tv_two_clerk_money);
        viewHolder.tv_balance_money = (TextView) convertView.findViewById(R.id.tv_balance_money);
        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, UserAccountDetailDto.ListBean listBean, int position) {
        // Works only after newView has tagged this view with a ViewHolder.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_order_id.setText(listBean.getExchangeBn());
        viewHolder.tv_deal_money.setText(listBean.getExchangeAmount());
        // The pay type string must parse as an int, or Integer.parseInt throws
        // NumberFormatException. Codes outside 0 to 10 set nothing, so a reused view keeps its
        // earlier label.
        switch (Integer.parseInt(listBean.getExchangePayType())){
            case 0:
                viewHolder.tv_pay_type.setText("钱包");
                break;
            case 1:
                viewHolder.tv_pay_type.setText("支付宝");
                break;
            case 2:
                viewHolder.tv_pay_type.setText("微信支付");
                break;
            case 3:
                viewHolder.tv_pay_type.setText("银联支付");
                break;
            case 4:
                viewHolder.tv_pay_type.setText("支付宝手机网页");
                break;
            case 5:
                viewHolder.tv_pay_type.setText("支付宝线下支付");
                break;
            case 6:
                viewHolder.tv_pay_type.setText("微信线下支付");
                break;
            case 7:
                viewHolder.tv_pay_type.setText("银联线下支付");
                break;
            case 8:
                viewHolder.tv_pay_type.setText("现金支付");
                break;
            case 9:
                viewHolder.tv_pay_type.setText("银联网页支付");
                break;
            case 10:
                viewHolder.tv_pay_type.setText("微信公众号支付");
                break;
        }
        viewHolder.tv_poundage_money.setText(listBean.getExchangeCost());
        viewHolder.tv_server_money.setText(listBean.getCommision());
        viewHolder.tv_one_clerk_percentage.setText(listBean.getOneAssetsPrice());
        viewHolder.tv_two_clerk_money.setText(listBean.getTwoAssetsPrice());
        // The five amount strings must be valid decimals for BigDecimal. Cost is the fee plus
        // commission plus both clerk shares. For example 0.60 + 5.00 + 2.00 + 1.00 = 8.60.
        BigDecimal costMoney = new BigDecimal(listBean.getExchangeCost()).add(new BigDecimal(listBean.getCommision()).add(new BigDecimal(listBean.getOneAssetsPrice())).add(new BigDecimal(listBean.getTwoAssetsPrice())));
        // The balance is the amount minus that cost. With an amount of 100.00 it is 100.00 - 8.60
        // = 91.40, and it can go negative if the costs exceed the amount.
        BigDecimal balanceMoney = new BigDecimal(listBean.getExchangeAmount()).subtract(costMoney);
        viewHolder.tv_balance_money.setText(balanceMoney.toString());
        // The creation date string must parse as a long, which is passed to DateUtil with the
        // pattern yyyy-MM-dd.
        viewHolder.tv_time.setText("" + DateUtil.parseToString(Long.parseLong(listBean.getCreateDate()), "yyyy-MM-dd"));
    }

    /**
     * Holds the nine row fields in the order newView looks them up.
     */
    class ViewHolder {
        TextView tv_order_id,tv_deal_money,tv_pay_type,tv_poundage_money,tv_server_money,tv_one_clerk_percentage,tv_two_clerk_money,tv_balance_money,tv_time;
    }
}
