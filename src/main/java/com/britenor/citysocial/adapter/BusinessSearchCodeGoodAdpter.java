/*
 * Binds barcode search results to list rows, showing an image, title, price and barcode for each
 * SkuListBean. newView looks up the row views once and stores them in a ViewHolder as the view's
 * tag. holderView reads that holder back and sets every text from a fixed label plus the bean's
 * value. It therefore needs newView to have run first on the same convertView.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.GatherAddGoodSearchCodeDto;

import java.util.List;

public class BusinessSearchCodeGoodAdpter extends MBaseAdapter<GatherAddGoodSearchCodeDto.SkuListBean> {

    public BusinessSearchCodeGoodAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView,int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
        viewHolder.tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
        viewHolder.tv_good_code = (TextView) convertView.findViewById(R.id.tv_good_code);
        viewHolder.iv_good_icon = (ImageView) convertView.findViewById(R.id.iv_good_icon);
        viewHolder.iv_chose = (ImageView) convertView.findViewById(R.id.iv_chose);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView,GatherAddGoodSearchCodeDto.SkuListBean skuListBean, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(skuListBean.getImage(),viewHolder.iv_good_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_good_name.setText("商品名称:  "+skuListBean.getTitle());
        viewHolder.tv_good_price.setText("价格:  ￥"+skuListBean.getPrice());
        viewHolder.tv_good_code.setText("条形码:  "+skuListBean.getBarcode());
    }


    /**
     * Row views found in newView; the holder is kept as the row view's tag.
     */
    class ViewHolder {
        private TextView tv_good_name,tv_good_price,tv_good_code;
        private ImageView iv_good_icon,iv_chose;
    }
}
