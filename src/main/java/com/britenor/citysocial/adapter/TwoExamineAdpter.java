/*
 * Lists applications to become a second-level clerk, showing the parent user's nickname, the
 * applicant's nickname and account. newView caches the three TextViews and two buttons in a
 * ViewHolder on the row's tag. holderView fills the texts and wires the OK and refuse buttons to
 * the listener's OnOk and OnCancel. Each call passes the row view, the position and the
 * application id read at bind time.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ApplyTwoClerkDto;
import com.britenor.citysocial.widget.listview.OnItemTwoChoiceListener;

import java.util.List;

public class TwoExamineAdpter extends MBaseAdapter<ApplyTwoClerkDto.Content> {

    /**
     * Both buttons do nothing when this is null.
     */
    private OnItemTwoChoiceListener mListener;

    public TwoExamineAdpter(Context context, List<ApplyTwoClerkDto.Content> data, int resourceId, OnItemTwoChoiceListener mListener) {
        super(context, data, resourceId);
        this.mListener = mListener;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mSubLevel = (TextView) convertView.findViewById(R.id.examine_sublevel);
        viewHolder.applyName= (TextView) convertView.findViewById(R.id.examine_applyname);
        viewHolder.telPhone= (TextView) convertView.findViewById(R.id.examine_telphone);
        viewHolder.mOk= (Button) convertView.findViewById(R.id.ok_btn);
        viewHolder.mRefuse= (Button) convertView.findViewById(R.id.refuse_btn);
        convertView.setTag(viewHolder);
    }

    class ViewHolder {
        TextView mSubLevel;
        TextView applyName;
        TextView telPhone;
        Button mOk;
        Button mRefuse;
    }


    @Override
    protected void holderView(final View convertView, ApplyTwoClerkDto.Content itemObject, final int position) {
        ViewHolder viewHolder=(ViewHolder)convertView.getTag();
        // Each item needs a non-null parent user, otherwise getNickname throws a
        // NullPointerException.
        viewHolder.mSubLevel.setText(itemObject.getParentAssetsUser().getNickname());
        viewHolder.applyName.setText(itemObject.getNickname());
        viewHolder.telPhone.setText(itemObject.getUserAccount());
        // The id is copied into a final local so the click handlers can capture it. The handlers
        // then report the id of the item bound to this view.
        final long twoId=itemObject.getId();
        viewHolder.mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.OnOk(convertView,position,twoId);
                }
            }
        });


        // Like OK, a new handler is attached on every bind and replaces the one set for the view's
        // previous item.
        viewHolder.mRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.OnCancel(convertView,position,twoId);
                }

            }
        });

    }



}
