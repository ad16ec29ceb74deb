/*
 * Shows one clerk per row: the avatar, the name behind a padded label, the staff number and a view
 * button. newView stores the four views in a ViewHolder on the row's tag, and holderView reads
 * them back to fill in the item's data. A click on the button goes to the listener given to the
 * constructor, which receives the row view and its position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.ClerkListDto;
import com.britenor.citysocial.widget.listview.OnItemClickListener;

import java.util.List;

public class TwoClerkLIstAdapter extends MBaseAdapter<ClerkListDto.Content> {

    private OnItemClickListener mListener;

    public TwoClerkLIstAdapter(Context context, List data, int resourceId, OnItemClickListener mListener) {
        super(context, data, resourceId);
        this.mListener=mListener;
    }

    @Override
    protected void holderView(final View convertView, ClerkListDto.Content itemObject, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        // The run of spaces before the label is part of the text itself, so it is written out on
        // every bind.
        viewHolder.mUserName.setText("            姓名:"+itemObject.getNickname());
        viewHolder.mUserAccount.setText("营业员工号: "+itemObject.getUserAccount());
        // R.mipmap.default_header is passed as the fallback image for this avatar load.
        GlideUtil.loadPicture(itemObject.getAvatar(),viewHolder.mImageView, R.mipmap.default_header);


        // A new click handler replaces the old one on each bind, so a recycled button reports the
        // position it was bound to last.
        viewHolder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns the click into a no-op.
                if(mListener!=null){
                    mListener.OnItemClick(convertView,position);
                }
            }
        });
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder= new ViewHolder();
        viewHolder.mImageView= (CircleImageView) convertView.findViewById(R.id.circleimage_shop_user);
        viewHolder.mUserName= (TextView) convertView.findViewById(R.id.user_name);
        viewHolder.mUserAccount= (TextView) convertView.findViewById(R.id.user_account);
        viewHolder.mBtn= (Button) convertView.findViewById(R.id.btn_look);
        convertView.setTag(viewHolder);

    }

    class ViewHolder {
        CircleImageView mImageView;
        TextView mUserName;
        TextView mUserAccount;
        Button mBtn;
    }
}
