/*
 * Lists clerks with avatar, nickname and account, plus two buttons on each row. newView caches the
 * five views in a ViewHolder on the row's tag, and holderView fills the texts and the image and
 * attaches click handlers. The look button calls Option.see with the row position, and the message
 * button calls Option.news. The caller handles both actions through the Option passed to the
 * constructor.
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

import java.util.List;

public class TwoClerkManageAdapter extends MBaseAdapter<ClerkListDto.Content> {

    /**
     * Must be non-null before a click happens, because both handlers call it without a check.
     */
    private Option option;

    public TwoClerkManageAdapter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option  =option;
    }

    @Override
    protected void holderView(final View convertView, ClerkListDto.Content itemObject, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.mUserName.setText(itemObject.getNickname());
        viewHolder.mUserAccount.setText(itemObject.getUserAccount());
        // R.mipmap.default_header is given as the fallback image when the avatar is loaded.
        GlideUtil.loadPicture(itemObject.getAvatar(), viewHolder.mImageView, R.mipmap.default_header);

        // Handlers are replaced on each bind, so position always refers to the item this view
        // shows at the moment.
        viewHolder.btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                option.see(position);
            }
        });

        viewHolder.btn_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                option.news(position);
            }
        });
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mImageView = (CircleImageView) convertView.findViewById(R.id.circleimage_shop_user);
        viewHolder.mUserName = (TextView) convertView.findViewById(R.id.user_name);
        viewHolder.mUserAccount = (TextView) convertView.findViewById(R.id.user_account);
        viewHolder.btn_look = (Button) convertView.findViewById(R.id.btn_look);
        viewHolder.btn_message = (Button) convertView.findViewById(R.id.btn_message);
        convertView.setTag(viewHolder);

    }

    class ViewHolder {
        CircleImageView mImageView;
        TextView mUserName;
        TextView mUserAccount;
        Button btn_look;
        Button btn_message;
    }

    /**
     * Callbacks take only the list position, so the caller looks up the clerk in its own data
     * list.
     */
    public interface Option {
        void see(int position);
        void news(int position);
    }
}
