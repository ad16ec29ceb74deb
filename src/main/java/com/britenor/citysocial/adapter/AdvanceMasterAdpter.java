/*
 * Lists items as rows showing an image, a title and a creation date, all taken straight from each
 * AdvanceMasterDto. newView tags each row with a ViewHolder of its three views, and holderView
 * reads that tag to fill them.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.AdvanceMasterDto;

import java.util.List;

public class AdvanceMasterAdpter extends MBaseAdapter<AdvanceMasterDto> {
    public AdvanceMasterAdpter(Context context, List data, int resLayout) {
        super(context, data, resLayout);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder viewHolder=new ViewHolder();
        viewHolder.iv_icon= (ImageView) view.findViewById(R.id.iv_icon);
        viewHolder.tv_title= (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time= (TextView) view.findViewById(R.id.tv_time);
        view.setTag(viewHolder);
    }

    @Override
    protected void holderView(View view, AdvanceMasterDto advanceMasterDto, final int position) {
        ViewHolder viewHolder= (ViewHolder) view.getTag();
        // default_image fills both drawable slots of the loader, covering a missing image and a
        // failed load alike.
        GlideUtil.loadPicture(advanceMasterDto.getImg(),viewHolder.iv_icon,R.drawable.default_image,R.drawable.default_image);
        viewHolder.tv_title.setText(advanceMasterDto.getTitle());
        // The date string is shown exactly as the DTO returns it, with no formatting.
        viewHolder.tv_time.setText(advanceMasterDto.getCreatedDate());
    }
    class ViewHolder{
        ImageView iv_icon;
        TextView tv_title,tv_time;
    }
}
