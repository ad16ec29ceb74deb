/*
 * Lists the freight-fee rows of an add-freight form, with each row's four EditTexts for start fee,
 * start amount, added fee and added amount. Before holderView runs on a row view, newView must
 * already have built a ViewHolder for it and stored it as the view's tag. holderView works in the
 * opposite direction to a usual adapter: it does not show the item's values but reads the text now
 * in the four fields into the bound PpointAreaFeeDto, so the list data follows what the user has
 * typed.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.library.adapter.MBaseAdapter;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.PpointAreaFeeDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * 新增运费内部item
 */
public class AddFreightInnerAdapter extends MBaseAdapter<PpointAreaFeeDto> {
    public AddFreightInnerAdapter(Context context, List data, int resLayout) {
        super(context, data, resLayout);
    }

    @Override
    protected void holderView(View view, PpointAreaFeeDto itemObject, int position) {
        // The cast expects the tag set by newView.
        ViewHolder holder= (ViewHolder) view.getTag();
        PpointAreaFeeDto ppointAreaFeeDto=new PpointAreaFeeDto();
         LogUtil.d(holder.addFee.getText().toString()+"addFee");
       LogUtil. d(holder.addPiece.getText().toString()+"addPiece");

       // Each value is made by adding ".00" to the typed text, so "12" becomes BigDecimal 12.00
       // with scale 2; text that already has a decimal point, such as "1.5", becomes "1.5.00" and
       // the BigDecimal constructor throws NumberFormatException.
       ppointAreaFeeDto.setAddFee(new BigDecimal(holder.addFee.getText().toString()+".00") );
       ppointAreaFeeDto.setAddStandard(new BigDecimal(holder.addPiece.getText().toString()+".00"));
        ppointAreaFeeDto.setStartFee(new BigDecimal(holder.startFee.getText().toString()+".00"));
        ppointAreaFeeDto.setAddStandard(new BigDecimal(holder.startPiece.getText().toString()+".00"));
       // These four setters change the item held in the adapter's list, so any caller reading the
       // list afterwards sees the field values from this bind.
       itemObject.setAddFee(new BigDecimal(holder.addFee.getText().toString()+".00") );
       itemObject.setAddStandard(new BigDecimal(holder.addPiece.getText().toString()+".00"));
        itemObject.setStartFee(new BigDecimal(holder.startFee.getText().toString()+".00"));
        itemObject.setStartStandard(new BigDecimal(holder.startPiece.getText().toString()+".00"));
    }

    @Override
    protected void newView(View view, int position) {
        // Looks up each view once and tags it on the row, so holderView can reuse them on every
        // later bind.
        ViewHolder holder=new ViewHolder();
        holder.chooseArea = (RelativeLayout) view.findViewById(R.id.rl_choose_area);
        holder.addFee = (EditText) view.findViewById(R.id.appoint_add_fee);
        holder.addPiece = (EditText) view.findViewById(R.id.appoint_add_piece);
        holder.startFee = (EditText) view.findViewById(R.id.appoint_start_fee);
        holder.startPiece = (EditText) view.findViewById(R.id.appoint_start_piece);
        view.setTag(holder);
    }

    /**
     * Holds the row's area-picker layout and its four fee inputs.
     */
    class ViewHolder {
        RelativeLayout chooseArea;
        EditText addFee;
        EditText startPiece;
        EditText startFee;
        EditText addPiece;

    }
}
