/*
 * Lists product reviews with avatar, nickname, text, time and up to three review pictures. Tapping
 * a picture opens ImageActivity on the review's full picture list. convert hides all three picture
 * slots, then shows one slot per picture and tags it with its picture index and the row position.
 * The adapter is its own click listener, and onClick uses those two tags to find the item and the
 * picture to start from.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.library.activity.ImageActivity;
import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.CommentDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends QuickAdapter<CommentDto> implements View.OnClickListener {

    public CommentAdapter(Context context) {
        super(context, R.layout.item_goods_details_evaluate);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommentDto item) {
        CircleImageView avatar = helper.getView(R.id.avatar);
        // The default avatar is passed twice as the extra image resources for this load.
        GlideUtil.loadPicture(item.getAvatar(), avatar, R.drawable.def_avatar_60, R.drawable.def_avatar_60);
        // The created time is taken as epoch milliseconds and formatted to the minute. All three
        // picture slots are hidden first so a reused row never shows the previous review's
        // pictures.
        helper.setText(R.id.name, item.getNickname())
                .setText(R.id.content, item.getContent())
                .setText(R.id.time, DateUtil.parseToString(new Date(item.getCreatedTime()), "yyyy-MM-dd HH:mm"))
                .setVisible(R.id.image_one, false).setVisible(R.id.image_two, false).setVisible(R.id.image_three,false);

        ImageView imageOne = helper.getView(R.id.image_one);
        ImageView imageTwo = helper.getView(R.id.image_two);
        ImageView imageThree = helper.getView(R.id.image_three);
        // The picture array must be non-null because its length is read directly. An empty array
        // hides the whole picture block.
        String[] images = item.getRatePic();
        if (images.length == 0) {
            helper.setVisible(R.id.img_layout, false);
        } else {
            helper.setVisible(R.id.img_layout, true);
            if (images.length > 0) {
                // Each shown slot carries its picture index and row position for onClick. With two
                // pictures, slots one and two get indexes 0 and 1 and slot three stays hidden, and
                // any picture past the third is never shown.
                helper.setVisible(R.id.image_one, true).setTag(R.id.image_one, R.id.index, 0)
                        .setTag(R.id.image_one, R.id.postion, helper.getPosition())
                        .setOnClickListener(R.id.image_one, this);
                GlideUtil.loadPicture(images[0], imageOne);
            }
            if (images.length > 1) {
                helper.setVisible(R.id.image_two, true).setTag(R.id.image_two, R.id.index, 1)
                        .setTag(R.id.image_two, R.id.postion, helper.getPosition())
                        .setOnClickListener(R.id.image_two, this);
                GlideUtil.loadPicture(images[1], imageTwo);
            }
            if (images.length > 2) {
                helper.setVisible(R.id.image_three, true).setTag(R.id.image_three, R.id.index, 2)
                        .setTag(R.id.image_three, R.id.postion, helper.getPosition())
                        .setOnClickListener(R.id.image_three, this);
                GlideUtil.loadPicture(images[2], imageThree);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both tags are unboxed to int, so this only works on views tagged in convert.
        int position = (int) v.getTag(R.id.postion);
        int index = (int) v.getTag(R.id.index);
        // The pictures are read again from the item at the tagged position and copied into an
        // ArrayList, which ImageActivity.open receives with the tapped index as its start.
        List list = Arrays.asList(getItem(position).getRatePic());
        ImageActivity.open(context, index, new ArrayList<String>(list));
    }
}
