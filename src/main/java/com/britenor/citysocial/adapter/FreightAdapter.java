/*
 * Binds each freight template to a list row: the template's first delivery config fills the row's
 * own quantity and fee fields, and the remaining configs go to a nested FreightInnerListAdapter in
 * the row's inner list. newView stores the row's widgets in a ViewHolder as the view tag, and
 * holderView reads that tag back on every bind, so newView must have run for a view first. The
 * row's edit and delete buttons forward to the Option listener from the constructor.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.FreightListsDto;
import com.britenor.citysocial.widget.listview.InnerListVIiew;

import java.util.ArrayList;
import java.util.List;

public class FreightAdapter extends MBaseAdapter<FreightListsDto.Content> {

    /**
     * Receiver for edit and delete presses; when null, both buttons do nothing.
     */
    private Option mListener;

    public FreightAdapter(Context context, List<FreightListsDto.Content> data, int resourceId, Option listener) {
        super(context, data, resourceId);
        this.mListener = listener;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.mExpressionName = (TextView) view.findViewById(R.id.iv_expression_name);
        holder.mEditBtn = (Button) view.findViewById(R.id.btn_edit);
        holder.mDeleteBtn = (Button) view.findViewById(R.id.btn_delete);
        holder.mInnerLv = (InnerListVIiew) view.findViewById(R.id.inner_listview);
        holder.mNumValue = (TextView) view.findViewById(R.id.num_value);
        holder.mFreight = (TextView) view.findViewById(R.id.freight);
        holder.mOneMoreValue = (TextView) view.findViewById(R.id.one_more_value);
        holder.mRenew = (TextView) view.findViewById(R.id.renew);
        view.setTag(holder);
    }

    @Override
    protected void holderView(View view, final FreightListsDto.Content itemObject, final int position) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        holder.mExpressionName.setText(itemObject.getName());
        List<FreightListsDto.Content.DeliveryTmplConfList> deliveryTmplConfList = itemObject
                .getDeliveryTmplConfList();
        // The first config is the base entry shown on the row itself, so the config list must hold
        // at least one element; get(0) on an empty list throws.
        holder.mNumValue.setText(String.valueOf(deliveryTmplConfList.get(0).getStartStandard()));
        holder.mFreight.setText("运费：￥" + deliveryTmplConfList.get(0).getStartFee());
        holder.mOneMoreValue.setText(String.valueOf(deliveryTmplConfList.get(0).getAddStandard()));
        holder.mRenew.setText("续费：￥" + deliveryTmplConfList.get(0).getAddFee());
        // Copies configs from index 1 onward. A template with 3 configs gives an inner list of 2,
        // and a template with a single config gives an empty inner list.
        List<FreightListsDto.Content.DeliveryTmplConfList> mDatas = new ArrayList<>();
        for (int i = 1; i < itemObject.getDeliveryTmplConfList().size(); i++) {
            mDatas.add(itemObject.getDeliveryTmplConfList().get(i));
        }
        // A fresh inner adapter is built on each bind, so a recycled row never keeps the configs
        // of the template it showed before.
        FreightInnerListAdapter freightInnerListAdapter = new FreightInnerListAdapter(context, mDatas,
                R.layout.freight_inner_item_layout);
        holder.mInnerLv.setAdapter(freightInnerListAdapter);
        // Listeners are set again on each bind so a recycled row reports the template it now
        // shows.
        holder.mEditBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(itemObject.getId());
                }
            }
        });
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onDelete(position);
                }
            }
        });
    }

    class ViewHolder {
        TextView mExpressionName;         //运费模板名称
        Button mEditBtn;                  //编辑
        Button mDeleteBtn;                //删除
        InnerListVIiew mInnerLv;
        TextView mNumValue;               //基准数量值
        TextView mFreight;                //基准数量运费值
        TextView mOneMoreValue;           //叠加数量值
        TextView mRenew;                  //叠加数量运费值
    }

    /**
     * onItemClick gets the template id from the edit button, and onDelete gets the row position
     * captured at bind time from the delete button.
     */
    public interface Option{
        void onItemClick(long id);
        void onDelete(int position);
    }
}
