/*
 * Binds each extra delivery config of a freight template to a row of the nested list. Each row
 * shows the base and additional quantity and fee, plus the name of the province whose id matches
 * the config's area id. newView stores the row's TextViews in a ViewHolder tag, and holderView
 * reads that tag back on each bind.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.FreightListsDto;
import com.britenor.citysocial.utils.AreaXmlUtil;

import java.util.List;

/**
 * 运费模板中二级listView适配器
 */
public class FreightInnerListAdapter extends MBaseAdapter<FreightListsDto.Content.DeliveryTmplConfList> {

    public FreightInnerListAdapter(Context context, List<FreightListsDto.Content.DeliveryTmplConfList> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.mNumValue = (TextView) view.findViewById(R.id.num_value);
        holder.mFreight = (TextView) view.findViewById(R.id.freight);
        holder.mOneMoreValue = (TextView) view.findViewById(R.id.one_more_value);
        holder.mRenew = (TextView) view.findViewById(R.id.renew);
        holder.mAreaName = (TextView) view.findViewById(R.id.area_name);
        view.setTag(holder);
    }

    @Override
    protected void holderView(View view, FreightListsDto.Content.DeliveryTmplConfList itemObject, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mNumValue.setText(String.valueOf(itemObject.getStartStandard()));
        holder.mFreight.setText("运费：￥" + itemObject.getStartFee());
        holder.mOneMoreValue.setText(String.valueOf(itemObject.getAddStandard()));
        holder.mRenew.setText("续费：￥" + itemObject.getAddFee());
        List<AreaXmlUtil.ProvinceModel> provinceData = AreaXmlUtil.get().getProvinceData();
        // Cleared before the lookup so a recycled row shows no stale province name when no
        // province id matches.
        holder.mAreaName.setText("");
        // Each province id is compared with the area id turned into a string, so areaId 11 matches
        // id "11". The loop does not stop at a match, so if several provinces match, the last
        // one's name is shown.
        for(AreaXmlUtil.ProvinceModel model : provinceData){
            if(model.getId().equals(String.valueOf(itemObject.getAreaId()))){
                holder.mAreaName.setText(model.getName());
            }
        }
    }

    class ViewHolder {
        TextView mNumValue;               //基准数量值
        TextView mFreight;                //基准数量运费值
        TextView mOneMoreValue;           //叠加数量值
        TextView mRenew;                  //叠加数量运费值
        TextView mAreaName;               //省的名字
    }
}
