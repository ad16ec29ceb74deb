/*
 * Lists printable summary rows with a print button. Each row shows a date, the total, the takings
 * for each payment channel, the discount, the sales count, the exchange cost and the payment
 * total. newView stores the row's views in a ViewHolder tag, and holderView fills them from the
 * OrderListBean at that position. A tap on the print button calls the Option given at construction
 * with the row position, and the caller does the printing.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.PrintFormNormalDto;

import java.util.List;

/**
 * 打印单据适配器
 */

public class PrintFormDetailAdpter extends MBaseAdapter<PrintFormNormalDto.OrderListBean> {

    /**
     * Print callback; holderView wires it to each row's print button with that row's position.
     */
    private Option option;

    public PrintFormDetailAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        viewHolder.tv_print_form = (TextView) convertView.findViewById(R.id.tv_print_form);
        viewHolder.tv_total_money = (TextView) convertView.findViewById(R.id.tv_total_money);
        viewHolder.tv_ali_money = (TextView) convertView.findViewById(R.id.tv_ali_money);
        viewHolder.tv_wechcat_money = (TextView) convertView.findViewById(R.id.tv_wechcat_money);
        viewHolder.tv_union_money = (TextView) convertView.findViewById(R.id.tv_union_money);
        viewHolder.tv_cash_money = (TextView) convertView.findViewById(R.id.tv_cash_money);
        viewHolder.tv_favourable_money = (TextView) convertView.findViewById(R.id.tv_favourable_money);
        viewHolder.tv_mission_money = (TextView) convertView.findViewById(R.id.tv_mission_money);
        viewHolder.tv_sale_count = (TextView) convertView.findViewById(R.id.tv_sale_count);
        viewHolder.tv_deal_cost = (TextView) convertView.findViewById(R.id.tv_deal_cost);
        viewHolder.tv_earn_money = (TextView) convertView.findViewById(R.id.tv_earn_money);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, PrintFormNormalDto.OrderListBean listBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // DateUtil formats the creation time with the yyyy-MM-dd pattern, so the row shows only
        // the day. Concatenating with "" gives setText a String.
        viewHolder.tv_time.setText(""+ DateUtil.parseToString(listBean.getCreatedTime(),"yyyy-MM-dd"));
        viewHolder.tv_total_money.setText(listBean.getTotalPrice());
        viewHolder.tv_ali_money.setText(listBean.getAliPayTotalPrice());
        viewHolder.tv_wechcat_money.setText(listBean.getWeixinPayTotalPrice());
        viewHolder.tv_union_money.setText(listBean.getUnionpayTotalPrice());
        viewHolder.tv_cash_money.setText(listBean.getCashTotalPrice());
        viewHolder.tv_favourable_money.setText(listBean.getDiscountFeeTotalPrice());
        // The mission amount is blanked on every bind and not filled from the bean, so a recycled
        // row keeps no old value.
        viewHolder.tv_mission_money.setText("");
        // Concatenating with "" turns the count into text; if the count is an int, passing it
        // straight to TextView.setText would make setText read it as a string resource id.
        viewHolder.tv_sale_count.setText(""+listBean.getNumTotal());
        viewHolder.tv_deal_cost.setText(listBean.getExchangeCostTotalPrice());
        viewHolder.tv_earn_money.setText(listBean.getPaymentTotalPrice());
        // A new listener replaces the old one on each bind, so a recycled row prints the position
        // it now shows.
        viewHolder.tv_print_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.printForm(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_time, tv_print_form, tv_total_money, tv_mission_money;
        TextView tv_ali_money, tv_wechcat_money, tv_union_money, tv_cash_money;
        TextView tv_favourable_money, tv_sale_count, tv_deal_cost, tv_earn_money;
    }

    /**
     * Single callback, given the position of the row whose print button was tapped.
     */
    public interface Option {
        void printForm(int position);
    }
}
