/*
 * Shows the goods lines of a gathered order as read-only rows with picture, name, price and
 * quantity. newView finds the child views once and stores them in a ViewHolder tag, and holderView
 * fills them from each OrderItemListBean. The item's edit flag only controls whether the delete
 * label is visible; no click handler is attached here. The quantity field is always disabled, so
 * this list cannot change any item.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.GatherOrderDetailDto;

import java.util.List;

public class AddGoodOrderAdpter extends MBaseAdapter<GatherOrderDetailDto.OrderItemListBean>{

    public AddGoodOrderAdpter(Context context, List data, int resLayout) {
        super(context, data, resLayout);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.tv_good_name= (TextView) view.findViewById(R.id.tv_good_name);
        viewHolder.tv_good_price= (TextView) view.findViewById(R.id.tv_good_price);
        viewHolder.tv_delete= (TextView) view.findViewById(R.id.tv_delete);
        viewHolder.iv_good_icon= (ImageView) view.findViewById(R.id.iv_good_icon);
        viewHolder.et_good_count= (EditText) view.findViewById(R.id.et_good_count);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, GatherOrderDetailDto.OrderItemListBean orderItemListBean, final int position) {
        // The tag must have been set by newView on this view.
        ViewHolder viewHolder= (ViewHolder) view.getTag();
        // Both branches set the visibility, so a recycled row never keeps the state left by its
        // previous item.
        if (orderItemListBean.isEdit()){
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }
        // default_image is passed for both drawable arguments of the loader, so a row with no
        // picture or a failed load shows the same default image.
        GlideUtil.loadPicture(orderItemListBean.getPic(),viewHolder.iv_good_icon,R.drawable.default_image,R.drawable.default_image);
        viewHolder.tv_good_name.setText("商品名称: "+orderItemListBean.getTitle());
        viewHolder.tv_good_price.setText("价格: ￥:"+orderItemListBean.getPrice());
        // Adding to "" turns the number into a String, so setText shows the count itself and does
        // not treat it as a resource id.
        viewHolder.et_good_count.setText(""+orderItemListBean.getNum());
        // Switching off focus and enabled on each bind keeps the count as display-only text even
        // on recycled rows.
        viewHolder.et_good_count.setFocusable(false);
        viewHolder.et_good_count.setFocusableInTouchMode(false);
        viewHolder.et_good_count.setEnabled(false);
    }
    class ViewHolder{
        TextView tv_good_name,tv_good_price,tv_delete;
        ImageView iv_good_icon,iv_subtract,iv_add;
        EditText et_good_count;
    }
}
