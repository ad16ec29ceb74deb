/*
 * A row of up to three picked images with an add button. addImage appends a string to imageList
 * and adds a matching item view, so list order and child order in imageLayout stay the same.
 * Tapping add only notifies AddImageCallback, and images enter only through addImage. Each item's
 * delete removes its view and its string from the outer state it shares as an inner class. After
 * either change, the add button is hidden when the count is exactly three and shown otherwise.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：内容输入控件
 */
public class ProductImageLayout extends LinearLayout {

    @InjectView(R.id.imageLayout)
    LinearLayout imageLayout;
    @InjectView(R.id.add)
    ImageView add;

    /**
     * Parallel to imageLayout's children: index i here is child i there. Delete relies on this to
     * find the view to remove.
     */
    private List<String> imageList;
    private AddImageCallback addImageCallback;

    public ProductImageLayout(Context context) {
        this(context, null, 0);
    }

    public ProductImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_image, this, true);
        ButterKnife.inject(this, view);
        imageList = new ArrayList<>();
    }


    public void addImage(String image) {
        // Appending to the list and then adding the view at the end keeps both in the same order.
        imageList.add(image);
        RefundImageItem refundImageItem = new RefundImageItem(getContext());
        LogUtil.d("image=====================" + image);
        refundImageItem.setInfo(image);
        imageLayout.addView(refundImageItem);
        // For example, adding a third image makes the size 3 and hides the button, while sizes 1
        // or 2 keep it visible.
        add.setVisibility(imageList.size() == 3 ? GONE : VISIBLE);
    }

    @OnClick(R.id.add)
    public void onClick() {
        // With no callback set, taps on the add button do nothing.
        if (addImageCallback != null) {
            addImageCallback.addImage();
        }
    }

    public interface AddImageCallback {
        void addImage();
    }

    public List<String> getImageList() {
        // Returns the same list object the view uses, not a copy, so changes to it also affect
        // delete lookups.
        return imageList;
    }

    public void setAddImageCallback(AddImageCallback addImageCallback) {
        this.addImageCallback = addImageCallback;
    }

    /**
     * Non-static inner class, so delete can reach the outer imageList, imageLayout and add button
     * directly.
     */
    class RefundImageItem extends FrameLayout {


        @InjectView(R.id.image)
        ImageView image;
        private String imageStr;

        public RefundImageItem(Context context) {
            this(context, null, 0);
        }

        public RefundImageItem(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RefundImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_image_item, this, true);
            ButterKnife.inject(this, view);
        }


        public void setInfo(String imageStr) {
            GlideUtil.loadPicture(imageStr, image, R.drawable.pic_13);
            // The string is kept so delete can find this item's position in imageList.
            this.imageStr = imageStr;
        }

        @OnClick(R.id.delete)
        public void onClick() {
            // indexOf gives the first equal string's position, which is also its child index. The
            // view is removed before the list entry so that index is still valid.
            imageLayout.removeViewAt(imageList.indexOf(imageStr));
            imageList.remove(imageStr);
            // Going from 3 to 2 images makes the add button visible again.
            add.setVisibility(imageList.size() == 3 ? GONE : VISIBLE);
        }
    }

}
