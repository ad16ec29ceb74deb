/*
 * Binds goods to rows showing a picture, name, price and barcode for a selection list. newView
 * caches the views in a ViewHolder stored as the view's tag, and holderView reads it back to fill
 * the row from one ObjectBean. The adapter has no callback interface and sets no click listeners,
 * so any selection handling is left to the list's owner.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.GatherGoodDto;

import java.util.List;

public class BusinessChoseGoodAdpter extends MBaseAdapter<GatherGoodDto.ObjectBean> {

    public BusinessChoseGoodAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.tv_good_name = (TextView) view.findViewById(R.id.tv_good_name);
        vh.tv_good_price = (TextView) view.findViewById(R.id.tv_good_price);
        vh.tv_good_code = (TextView) view.findViewById(R.id.tv_good_code);
        vh.iv_good_icon = (ImageView) view.findViewById(R.id.iv_good_icon);
        vh.iv_chose = (ImageView) view.findViewById(R.id.iv_chose);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, GatherGoodDto.ObjectBean item, int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // R.drawable.default_image is given in both image slots, so rows with no usable picture
        // show the default image.
        GlideUtil.loadPicture(item.getImage(), vh.iv_good_icon, R.drawable.default_image, R.drawable.default_image);
        // The labels are Chinese prefixes for product name, price and barcode. A price of 12.5
        // renders as "价格:  ￥12.5", with the value concatenated as returned by getPrice().
        vh.tv_good_name.setText("商品名称:  " + item.getTitle());
        vh.tv_good_price.setText("价格:  ￥" + item.getPrice());
        vh.tv_good_code.setText("条形码:  " + item.getBarcode());
    }

    class ViewHolder {
        TextView tv_good_name;
        TextView tv_good_price;
        TextView tv_good_code;
        ImageView iv_good_icon;
        ImageView iv_chose;
    }
}
