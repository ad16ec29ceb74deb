/*
 * Pages through a list of picture addresses in a ViewPager. open puts the start position and the
 * list into the intent's extras. BasicActivity.onCreate passes those extras to onGetBundle before
 * calling init, so init can build the pager from them. Both init and the page-change listener go
 * through showIndex, which keeps the counter text in step with the shown page.
 */
package com.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pictures, one per page, starting at the given position, with "n/total" under them.
 * A tap on a picture closes the screen.
 */
public class ImageActivity extends BasicActivity {
    /**
     * These keys are shared by open and onGetBundle, so a change to one must be made in both.
     */
    private static final String KEY_POSITION = "position";
    private static final String KEY_IMAGES = "images";

    private int position;
    /**
     * The list starts empty, so getCount and showIndex still work when the intent carries no list.
     * It is replaced only by a non-null list.
     */
    private ArrayList<String> images = new ArrayList<String>();
    private TextView indexText;

    public static void open(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putStringArrayListExtra(KEY_IMAGES, images);
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.lib_activity_image;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so the pager then starts at the first
            // picture.
            position = bundle.getInt(KEY_POSITION);
            ArrayList<String> list = bundle.getStringArrayList(KEY_IMAGES);
            if (list != null) {
                images = list;
            }
        }
    }

    @Override
    protected void init() {
        indexText = (TextView) findViewById(R.id.lib_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.lib_image_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0. For example, position
        // 5 with 3 pictures shows the first picture and "1/3".
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position);
        }
        // The text is set directly because, when starting at page 0, no page change is reported.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int page) {
        // Pages are counted from 0, so page 1 of 4 shows "2/4". An empty list shows nothing
        // instead of "1/0".
        indexText.setText(images.isEmpty() ? "" : (page + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page's key, so identity is what
            // ties a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            ImageView imageView = new ImageView(ImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide loads the picture asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(ImageActivity.this).load(images.get(page)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            // object is the ImageView that instantiateItem returned, so this removal undoes that
            // addView.
            container.removeView((View) object);
        }
    }
}
