/*
 * Shows a row of five tappable star images; tapping one sets the rating to its position and
 * redraws all stars. The constructor reads the star images and size from StarDisplayView
 * attributes and builds the ImageViews, each tagged with its 1-based rank and clicked through this
 * class. onClick reads the tag back into mStarCount, and showStars fills the stars before that
 * count and empties the rest. The rating starts at 5 and cannot be brought to 0 by tapping.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britenor.citysocial.R;

/**
 * 评分控件：5颗星，点击第 n 颗星即评 n 星（1 到 5），默认 5 星。
 * Takes the StarDisplayView attributes (starFull, starEmpty, starSize); without them it uses
 * @drawable/star_full and @drawable/star_empty at 24dp.
 */
public class RatingBar extends LinearLayout implements View.OnClickListener {

    private static final int MAX_STARS = 5;

    private int mStarFullResId;
    private int mStarEmptyResId;
    private int mStarSize;
    private int mStarCount = MAX_STARS;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // 24dp in pixels, rounded; e.g. 72 at density 3. Used when starSize is not given.
        int defaultSize = Math.round(24 * context.getResources().getDisplayMetrics().density);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StarDisplayView);
        try {
            mStarFullResId = array.getResourceId(R.styleable.StarDisplayView_starFull, R.drawable.star_full);
            mStarEmptyResId = array.getResourceId(R.styleable.StarDisplayView_starEmpty, R.drawable.star_empty);
            mStarSize = array.getDimensionPixelSize(R.styleable.StarDisplayView_starSize, defaultSize);
        } finally {
            array.recycle();
        }
        int gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_STARS; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(mStarSize, mStarSize);
            // Only stars after the first get the gap, so the row has no leading space.
            if (i > 0) {
                params.leftMargin = gap;
            }
            star.setLayoutParams(params);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The rank is 1-based, so tapping the first star (index 0) gives a rating of 1.
            star.setTag(i + 1);
            star.setOnClickListener(this);
            addView(star);
        }
        showStars();
    }

    @Override
    public void onClick(View v) {
        mStarCount = (Integer) v.getTag();
        showStars();
    }

    private void showStars() {
        // E.g. rating 3 shows stars 0, 1 and 2 full and stars 3 and 4 empty.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mStarCount ? mStarFullResId : mStarEmptyResId);
        }
    }

    /**
     * 当前评分（1 到 5）
     */
    public int getStarCount() {
        return mStarCount;
    }
}
