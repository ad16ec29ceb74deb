/*
 * Shows the goods lines of an order that can be edited. Each row has a quantity field with minus
 * and plus buttons, a delete label and a clickable content area. The adapter never changes its
 * list itself. Each user action goes out through the Option callbacks with the row position, and
 * the host must update the data and refresh the list. The quantity field reports each change by
 * position through saveData. Its TextWatcher is kept in the ViewHolder so that a recycled row can
 * drop the old watcher before it is bound again.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.GatherOrderDetailDto;

import java.util.List;

public class AddGoodOrderDetailAdpter extends MBaseAdapter<GatherOrderDetailDto.OrderItemListBean> {
    /**
     * Receives every row event; it is used on each click and text change, so it must not be null.
     */
    private Option option;
    public AddGoodOrderDetailAdpter(Context context, List data, int resLayout,Option option) {
        super(context, data, resLayout);
        this.option=option;
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.tv_good_name= (TextView) view.findViewById(R.id.tv_good_name);
        viewHolder.tv_good_price= (TextView) view.findViewById(R.id.tv_good_price);
        viewHolder.tv_delete= (TextView) view.findViewById(R.id.tv_delete);
        viewHolder.iv_good_icon= (ImageView) view.findViewById(R.id.iv_good_icon);
        viewHolder.iv_subtract= (ImageView) view.findViewById(R.id.iv_subtract);
        viewHolder.iv_add= (ImageView) view.findViewById(R.id.iv_add);
        viewHolder.et_good_count= (EditText) view.findViewById(R.id.et_good_count);
        viewHolder.ll_content= (LinearLayout) view.findViewById(R.id.ll_content);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, GatherOrderDetailDto.OrderItemListBean orderItemListBean, final int position) {
        ViewHolder viewHolder= (ViewHolder) view.getTag();
        // In edit mode the count field becomes editable and asks for focus; otherwise it is locked
        // and the controls are hidden. Both branches set every flag so that recycled rows show the
        // right state.
        if (orderItemListBean.isEdit()){
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_subtract.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
            viewHolder.et_good_count.setFocusable(true);
            viewHolder.et_good_count.setFocusableInTouchMode(true);
            viewHolder.et_good_count.requestFocus();
            viewHolder.et_good_count.setEnabled(true);
        }else {
            viewHolder.tv_delete.setVisibility(View.GONE);
            viewHolder.iv_subtract.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.et_good_count.setFocusable(false);
            viewHolder.et_good_count.setFocusableInTouchMode(false);
            viewHolder.et_good_count.setEnabled(false);
        }
        GlideUtil.loadPicture(orderItemListBean.getPic(),viewHolder.iv_good_icon,R.drawable.default_image,R.drawable.default_image);
        viewHolder.tv_good_name.setText("商品名称: "+orderItemListBean.getTitle());
        viewHolder.tv_good_price.setText("价格: ￥:"+orderItemListBean.getPrice());
        // a recycled view still carries the watcher bound to its previous position
        if (viewHolder.textWatcher != null) {
            viewHolder.et_good_count.removeTextChangedListener(viewHolder.textWatcher);
        }
        // The count is written while no watcher is attached, so filling in the row does not call
        // saveData for it.
        viewHolder.et_good_count.setText(""+orderItemListBean.getNum());
        // A new watcher is made on each bind so that it holds this bind's position.
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, for example after the user deletes every digit, is saved as 0.
                // Otherwise the text is parsed, so "12" calls saveData(position, 12). Text that is
                // not a whole number makes Integer.parseInt throw.
                if (StringUtil.isEmpty(editable.toString()))
                    option.saveData(position,0);
                else
                    option.saveData(position,Integer.parseInt(editable.toString()));
            }
        };
        viewHolder.et_good_count.addTextChangedListener(viewHolder.textWatcher);

        // A view keeps only one click listener, so rebinding replaces the one that held the
        // previous position.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.itemClick(position);
            }
        });

        viewHolder.iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.subtract(position);
            }
        });
        viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.add(position);
            }
        });
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.delete(position);
            }
        });
    }
    /**
     * Keeps the row's views and the watcher now attached to its count field.
     */
    class ViewHolder{
        TextView tv_good_name,tv_good_price,tv_delete;
        ImageView iv_good_icon,iv_subtract,iv_add;
        EditText et_good_count;
        LinearLayout ll_content;
        TextWatcher textWatcher;
    }

    /**
     * Callbacks the host implements. Each one gets the index of the row that was acted on.
     */
    public interface Option{
        void saveData(int position,int num);
        void subtract(int position);
        void add(int position);
        void itemClick(int position);
        void delete(int position);
    }
}
