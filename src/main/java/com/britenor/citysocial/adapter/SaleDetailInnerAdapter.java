/*
 * Binds the line items of a trade order inside a sale detail. Each row shows the product title,
 * the quantity after the label "数量:" and the unit price after "单价:￥". newView tags the row with
 * its three text views, and holderView fills them from the TradeOderItemList at that position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.TwoClerkComDetDto;

import java.util.List;

public class SaleDetailInnerAdapter extends MBaseAdapter<TwoClerkComDetDto.Content.TradeOderItemList> {

    public SaleDetailInnerAdapter(Context context, List<TwoClerkComDetDto.Content.TradeOderItemList> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(View convertView, TwoClerkComDetDto.Content.TradeOderItemList itemObject, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.productName.setText(itemObject.getTitle());
        // String concatenation builds the labels, so a quantity of 2 shows as "数量:2" and a price
        // of 9.5 as "单价:￥9.5".
        holder.productNum.setText("数量:"+itemObject.getNum());
        holder.unitPrice.setText("单价:￥"+itemObject.getPrice());
    }

    @Override
    protected void newView(View convertView, int position) {
        // The holder is created once per inflated view and kept as its tag, which holderView reads
        // on every later bind.
        ViewHolder holder = new ViewHolder();
        holder.productName = (TextView) convertView.findViewById(R.id.product_name);
        holder.productNum = (TextView) convertView.findViewById(R.id.product_num);
        holder.unitPrice  = (TextView) convertView.findViewById(R.id.unit_price);
        convertView.setTag(holder);
    }

    class ViewHolder{
        TextView productName,productNum,unitPrice;
    }

}
