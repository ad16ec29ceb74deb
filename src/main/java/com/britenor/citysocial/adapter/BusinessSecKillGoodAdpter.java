/*
 * Binds seckill goods entries to list rows, showing an image, title, spec and price for each.
 * newView finds the row's icon and three text views and keeps them in a ViewHolder set as the
 * view's tag. holderView reads that holder back and fills it from a ContentBean, so it depends on
 * newView having already prepared the same convertView.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.SecKillGoodDto;

import java.util.List;

public class BusinessSecKillGoodAdpter extends MBaseAdapter<SecKillGoodDto.ContentBean> {

    public BusinessSecKillGoodAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View convertView,int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
        viewHolder.tv_good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
        viewHolder.tv_good_spes = (TextView) convertView.findViewById(R.id.tv_good_spes);
        viewHolder.iv_good_icon = (ImageView) convertView.findViewById(R.id.iv_good_icon);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView,SecKillGoodDto.ContentBean secKillGood, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(secKillGood.getDefaultImage(),viewHolder.iv_good_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_good_name.setText("商品名称: "+secKillGood.getTitle());
        // An empty spec is replaced by an explicit fallback text instead of showing the label
        // alone.
        if (StringUtil.isEmpty(secKillGood.getSpecInfo())){
            viewHolder.tv_good_spes.setText("商品规格: 无");
        }else {
            viewHolder.tv_good_spes.setText("商品规格: "+secKillGood.getSpecInfo());
        }
        viewHolder.tv_good_price.setText("商品价格: ￥"+secKillGood.getPrice());
    }


    /**
     * The four row views filled on each bind; the holder is stored as the row view's tag.
     */
    class ViewHolder {
        private TextView tv_good_name,tv_good_spes,tv_good_price;
        private ImageView iv_good_icon;
    }
}
