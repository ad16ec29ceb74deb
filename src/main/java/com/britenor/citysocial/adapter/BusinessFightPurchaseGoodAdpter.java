/*
 * Binds goods entries to list rows, showing an image, title, spec and price for each. newView
 * looks up the row's icon and three text views once and stores them in a ViewHolder as the view's
 * tag. holderView reads that tag back and fills the views from one ContentBean, so it relies on
 * newView having already run on the same convertView.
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
import com.britenor.citysocial.dto.business.FightPurchaseGoodDto;

import java.util.List;

public class BusinessFightPurchaseGoodAdpter extends MBaseAdapter<FightPurchaseGoodDto.ContentBean> {

    public BusinessFightPurchaseGoodAdpter(Context context, List data, int resourceId) {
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
    protected void holderView(View convertView,FightPurchaseGoodDto.ContentBean fightPurchaseGood, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(fightPurchaseGood.getDefaultImage(),viewHolder.iv_good_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_good_name.setText("商品名称: "+fightPurchaseGood.getTitle());
        // An empty spec string gets an explicit fallback text, so a row never shows only the bare
        // prefix.
        if (StringUtil.isEmpty(fightPurchaseGood.getSpecInfo())){
            viewHolder.tv_good_spes.setText("商品规格: 无");
        }else {
            viewHolder.tv_good_spes.setText("商品规格: "+fightPurchaseGood.getSpecInfo());
        }
        viewHolder.tv_good_price.setText("商品价格: ￥"+fightPurchaseGood.getPrice());
    }


    /**
     * Holds the four row views that newView finds and holderView fills; it lives as the row view's
     * tag.
     */
    class ViewHolder {
        private TextView tv_good_name,tv_good_spes,tv_good_price;
        private ImageView iv_good_icon;
    }
}
