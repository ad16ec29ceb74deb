/*
 * Lists settlement applications as rows, each with a shop logo, shop name and delete button.
 * Delete taps go back to the caller through the Option passed in. newView stores the looked-up
 * views as the row's tag and holderView reads them back, so the two must run in that order on a
 * view.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ShopApplyDto;

import java.util.List;

/**
 * 入驻申请
 */

public class ShopApplyAdpter extends MBaseAdapter<ShopApplyDto.ApplyAssetsListBean> {

    private Option option;
    /**
     * option must not be null, because the delete listener calls it without a check.
     */
    public ShopApplyAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option=option;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, final ShopApplyDto.ApplyAssetsListBean shopListBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // The same drawable is passed for both fallback arguments, so a missing or failed logo
        // shows one default picture.
        GlideUtil.loadPicture(shopListBean.getShopLogo(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_title.setText(shopListBean.getShopName());
        // The listener is replaced on every bind and captures this bind's position, so a tap
        // reports the position the row was last bound with.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.delete(position);
            }
        });

    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_delete;
    }
    public interface  Option{
        void delete(int position);
    }

}
