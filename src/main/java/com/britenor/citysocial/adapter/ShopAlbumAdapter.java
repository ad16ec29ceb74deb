/*
 * Each page is an ImageView created in instantiateItem and returned as the page's key.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 */
package com.britenor.citysocial.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.library.utils.GlideUtil;

/**
 * Pages of a shop's album: one full-size photo per URL; tapping a photo goes to the click
 * listener.
 */
public class ShopAlbumAdapter extends PagerAdapter {
    private final String[] urls;
    private final View.OnClickListener onClickListener;

    public ShopAlbumAdapter(String[] urls, View.OnClickListener onClickListener) {
        this.urls = urls;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages, so instantiateItem is never called for it.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView photo = new ImageView(container.getContext());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(onClickListener);
        container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The pager asks only for positions below getCount, so the index is within the array.
        GlideUtil.loadPicture(urls[position], photo);
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
