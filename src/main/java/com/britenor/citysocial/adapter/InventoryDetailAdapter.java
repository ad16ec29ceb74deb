/*
 * Binds inventory detail entries to list rows that show the title, three prices, the stock count
 * and the last-modified time. newView looks up the row's widgets once and stores them in a
 * ViewHolder tag. holderView reads that tag, so newView must have run for the view first.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.InventoryDetailsDto;

import java.util.List;

/**
 * 库存详情Adapter
 */
public class InventoryDetailAdapter extends MBaseAdapter<InventoryDetailsDto.ListBean> {
    public InventoryDetailAdapter(Context context, List<InventoryDetailsDto.ListBean> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void holderView(View view, InventoryDetailsDto.ListBean itemObject, int position) {
        // Item and view names differ here: cost price fills the platform price view, price fills
        // the original price view, and market price fills the stock price view.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.productName.setText(itemObject.getTitle());
        // Numbers become text by appending an empty string, so the raw value is shown without
        // formatting, e.g. 12.5 stays "12.5".
        holder.platformPrice.setText(itemObject.getCostPrice() + "");
        holder.originPrice.setText(itemObject.getPrice() + "");
        holder.stockPrice.setText(itemObject.getMktPrice() + "");
        holder.stock.setText(itemObject.getStore() + "");
        // The modified time goes through DateUtil before display instead of being shown raw.
        holder.date.setText(DateUtil.parseToyyyymmddhhmm(itemObject.getModifiedTime()));
    }

    /**
     * Runs before holderView for a given view, since holderView casts the tag set here.
     */
    @Override
    protected void newView(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.productImage = (ImageView) view.findViewById(R.id.product_image);             //产品图片
        holder.productName = (TextView) view.findViewById(R.id.product_name);               //产品名字
        holder.platformPrice = (TextView) view.findViewById(R.id.platform_price);           //平台价
        holder.originPrice = (TextView) view.findViewById(R.id.origin_price);               //原价
        holder.stockPrice = (TextView) view.findViewById(R.id.stock_price);                 //拿货价
        holder.stock = (TextView) view.findViewById(R.id.stock);                            //库存数量
        holder.date = (TextView) view.findViewById(R.id.date);                            //日期
        view.setTag(holder);
    }

    class ViewHolder {
        ImageView productImage;         //产品图片
        TextView productName;           //产品名字
        TextView platformPrice;         //平台价
        TextView originPrice;           //原价
        TextView stockPrice;            //拿货价
        TextView stock;                 //库存
        TextView date;                 //日期
    }
}
