/*
 * Shows a shop's photo URLs in a two-column grid and, through ShopAlbumAdapter, in a ViewPager.
 * open passes the URLs as a string array. init copies that array into imageList, which feeds the
 * grid. Tapping a grid cell opens ImageActivity at that position with the whole list. The pager's
 * photo listener hides the pager.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.ImageActivity;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ShopAlbumAdapter;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class ShopAlbumActivity extends BasicActivity {

    private static final String KEY_ALBUM_URLS = "key_album_urls";
    private ShopAlbumAdapter albumAdapter = null;
    private QuickAdapter<String> adapter = null;
    /**
     * Remains null when no bundle or key arrives. In that case the grid stays empty, the pager
     * gets no adapter and imageList stays null.
     */
    private String[] albumUrls = null;
    private int screenWidth;
    private int screenHeight;
    private ArrayList<String> imageList = null;

    @InjectView(R.id.photo_list)
    RecyclerView mPhotoList;
    @InjectView(R.id.photo_pager)
    ViewPager mPhotoPager;

    public static void open(BasicActivity activity, String[] albumUrls) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(KEY_ALBUM_URLS, albumUrls);
        activity.startActivity(bundle, ShopAlbumActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle != null){
            albumUrls = bundle.getStringArray(KEY_ALBUM_URLS);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_album;
    }

    @Override
    protected void init() {
        WindowManager wm = this.getWindowManager();

        // The display width is used to size the grid cells in convert.
        screenWidth = wm.getDefaultDisplay().getWidth();

        screenHeight = wm.getDefaultDisplay().getHeight();
        adapter = new QuickAdapter<String>(this,R.layout.item_shop_album) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageView photo = helper.getImageView(R.id.photo);
                // Square cells, two per row
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth-30)/2,(screenWidth-30)/2);
                // Each cell is square. For example, with screenWidth 1080 the side is (1080-30)/2
                // = 525 pixels, with 10 pixels of margin on every side.
                layoutParams.setMargins(10,10,10,10);
                photo.setLayoutParams(layoutParams);
                GlideUtil.loadPicture(item, photo);
            }
        };
        mPhotoList.setAdapter(adapter);
        // Two columns, matching the halving of the width in convert.
        mPhotoList.setLayoutManager(new GridLayoutManager(this,2));
        adapter.setOnItemClickListener(itemClickListener);
        if(albumUrls!=null){
            imageList = new ArrayList<>();
            // The grid and the click handler both use this list, so a click position indexes the
            // same URL order as the array.
            Collections.addAll(imageList, albumUrls);
            adapter.replaceAll(imageList);
            // The pager is built from the original array and is given the listener that hides it.
            albumAdapter = new ShopAlbumAdapter(albumUrls,photoClickListener);
            mPhotoPager.setAdapter(albumAdapter);
        }
    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           mPhotoPager.setVisibility(View.GONE);
        }
    };

    /**
     * The position passed to the handler matches the index in imageList, because the grid was
     * filled from that list.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            ImageActivity.open(context,position,imageList);
        }

        @Override
        public void onItemLongClick(View view, int position, Object data) {

        }
    };
}
