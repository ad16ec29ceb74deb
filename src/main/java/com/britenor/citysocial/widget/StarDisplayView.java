/*
 * Draws a five-star rating row from image resources given through the starFull, starEmpty and
 * related XML attributes. The constructor reads those attributes once, and setStar then clears the
 * row and adds one ImageView per star.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britenor.citysocial.R;

public class StarDisplayView extends LinearLayout {

    private int mStarFullResId ;
    private int mStarHalfResId ;
    private int mStarEmptyResId ;
    private int mStarSize ;

    public StarDisplayView(Context context) {
        this(context,null);

    }

    public StarDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.StarDisplayView);
        try{
            mStarFullResId = array.getResourceId(R.styleable.StarDisplayView_starFull,-1);
            mStarHalfResId = array.getResourceId(R.styleable.StarDisplayView_starHalf, -1);
            mStarEmptyResId = array.getResourceId(R.styleable.StarDisplayView_starEmpty, -1);
            mStarSize = array.getDimensionPixelOffset(R.styleable.StarDisplayView_starSize,40);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            array.recycle();
        }
    }

    public void setStar(int num){
        // Removing the old stars first lets setStar be called again without stacking rows.
        removeAllViews();
        for(int i= 1; i <= num;i++){
            addImageView(mStarFullResId);
        }
        // Fills up to five: 3 gives three full and two empty stars, any value above 5 adds no
        // empty ones, and 0 gives five empty.
        for(int i= 1; i <= 5-num ;i++){
            addImageView(mStarEmptyResId);
        }
    }

    private void addImageView(int resId){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        imageView.setLayoutParams(params);
        addView(imageView);
    }

}
