/*
 * Lists printable summary rows built from GoListBean items, each with a date, a total, a sales
 * count, an exchange cost, a payment total and a print button. The payment-channel and discount
 * rows from the shared row layout are hidden on every bind, so this list never shows them. newView
 * tags the row with a ViewHolder of its views, and holderView fills them. Print taps go to the
 * Option given at construction with the row position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.PrintFormFightpurseDto;

import java.util.List;

/**
 * 打印夺宝单据适配器
 */

public class PrintFormFightpurseDetailAdpter extends MBaseAdapter<PrintFormFightpurseDto.GoListBean> {

    /**
     * Print callback; each bind attaches it to the row's print button along with that row's
     * position.
     */
    private Option option;

    public PrintFormFightpurseDetailAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        viewHolder.tv_print_form = (TextView) convertView.findViewById(R.id.tv_print_form);
        viewHolder.tv_total_money = (TextView) convertView.findViewById(R.id.tv_total_money);
        // The field ll_al holds the view whose id is ll_ali.
        viewHolder.ll_al = (LinearLayout) convertView.findViewById(R.id.ll_ali);
        viewHolder.ll_wechat = (LinearLayout) convertView.findViewById(R.id.ll_wechat);
        viewHolder.ll_union = (LinearLayout) convertView.findViewById(R.id.ll_union);
        viewHolder.ll_cash = (LinearLayout) convertView.findViewById(R.id.ll_cash);
        viewHolder.ll_discount = (LinearLayout) convertView.findViewById(R.id.ll_discount);
        viewHolder.tv_mission_money = (TextView) convertView.findViewById(R.id.tv_mission_money);
        viewHolder.tv_sale_count = (TextView) convertView.findViewById(R.id.tv_sale_count);
        viewHolder.tv_deal_cost = (TextView) convertView.findViewById(R.id.tv_deal_cost);
        viewHolder.tv_earn_money = (TextView) convertView.findViewById(R.id.tv_earn_money);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, PrintFormFightpurseDto.GoListBean listBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_time.setText(""+ DateUtil.parseToString(listBean.getCreatedTime(),"yyyy-MM-dd"));
        viewHolder.tv_total_money.setText(listBean.getTotalPrice());
        // These five rows are set GONE on each bind and nothing here makes them visible again, so
        // only the total, count, cost and payment figures appear.
        viewHolder.ll_al.setVisibility(View.GONE);
        viewHolder.ll_wechat.setVisibility(View.GONE);
        viewHolder.ll_union.setVisibility(View.GONE);
        viewHolder.ll_cash.setVisibility(View.GONE);
        viewHolder.ll_discount.setVisibility(View.GONE);
        // The mission amount is blanked on each bind, so reused rows carry no stale text.
        viewHolder.tv_mission_money.setText("");
        // Appending "" turns the count into text; if the count is an int, setText would otherwise
        // treat it as a resource id.
        viewHolder.tv_sale_count.setText(listBean.getNumTotal()+"");
        viewHolder.tv_deal_cost.setText(listBean.getExchangeCostTotalPrice());
        viewHolder.tv_earn_money.setText(listBean.getPaymentTotalPrice());
        // The listener is set again on every bind, so a reused row reports the position it now
        // shows.
        viewHolder.tv_print_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.printForm(position);
            }
        });
    }

    class ViewHolder {
        TextView tv_time, tv_print_form, tv_total_money, tv_mission_money;
        LinearLayout ll_al, ll_wechat, ll_union, ll_cash;
        LinearLayout ll_discount;
        TextView tv_sale_count, tv_deal_cost, tv_earn_money;
    }

    /**
     * Callback that receives the position of the tapped row.
     */
    public interface Option {
        void printForm(int position);
    }
}
