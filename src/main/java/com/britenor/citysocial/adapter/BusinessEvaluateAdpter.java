/*
 * Shows a list of image references as pictures, one per row. newView caches the ImageView in a
 * ViewHolder tag and holderView loads each string into it through GlideUtil.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;

import java.util.List;

public class BusinessEvaluateAdpter extends MBaseAdapter<String> {

    public BusinessEvaluateAdpter(Context context, List data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    protected void newView(View view, int position) {
        ViewHolder vh = new ViewHolder();
        vh.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        view.setTag(vh);
    }

    @Override
    protected void holderView(View view, String pic, int position) {
        ViewHolder vh = (ViewHolder) view.getTag();
        GlideUtil.loadPicture(pic, vh.iv_icon, R.drawable.default_image, R.drawable.default_image);
    }

    class ViewHolder {
        ImageView iv_icon;
    }
}
