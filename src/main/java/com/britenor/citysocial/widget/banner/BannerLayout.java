/*
 * Builds an image carousel from a ViewPager with a row of dots laid over its bottom edge. With
 * more than one URL the adapter reports a very large page count and maps each page to page % URL
 * count, so turning forward looks endless; setViewUrls starts at a mid page showing picture 0. A
 * Runnable reposted every interval advances the pager while the playing flag holds. startPlay sets
 * the flag only with several pictures and an attached view, and dragging, detaching or new URLs
 * stop it. Page selection recolours the dots.
 */
package com.britenor.citysocial.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.library.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: shows the pictures of the given URLs one page at a time, turns to the next page
 * every few seconds and wraps round from the last to the first, with a dot per picture at the
 * bottom marking the one shown. Tapping a picture reports its index in the URL list.
 */
public class BannerLayout extends RelativeLayout {
    /** Time each picture stays before the next one slides in. */
    private static final long INTERVAL_MS = 4000;
    /** Pages the pager offers when there is more than one picture; it starts in the middle. */
    private static final int LOOP_PAGES = 100000;

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * The caller's URLs copied in; the adapter, realPosition and the dot count all read this list.
     */
    private final List<String> urls = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Checked by nextPage before it turns the page or posts itself again.
     */
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so a run that starts after stopPlay neither turns the page nor
            // posts again.
            if (playing && urls.size() > 1) {
                // Smooth turn to the next page; realPosition wraps it, e.g. with 3 pictures page
                // 50000 shows picture 2 and page 50001 picture 0.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                // Posting itself again keeps turning every INTERVAL_MS until stopPlay or a list of
                // fewer than two URLs.
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The user's own swiping pauses the turning; it starts again once the page rests.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopPlay();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // An automatic turn also ends in IDLE after nextPage has posted itself again;
                    // startPlay removes that pending run before posting one, so only one is ever
                    // queued and the interval counts from the moment the page rests.
                    startPlay();
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom; being added after the pager, it is drawn on top of it.
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicator, indicatorParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows the pictures of these URLs, from the first one; the previous ones are dropped.
     */
    public void setViewUrls(List<String> viewUrls) {
        // Stops first so no turn runs while the list and page count change.
        stopPlay();
        urls.clear();
        if (viewUrls != null) {
            urls.addAll(viewUrls);
        }
        // Since getItemPosition returns POSITION_NONE, this makes the pager drop and rebuild every
        // page for the new list.
        adapter.notifyDataSetChanged();
        int start = 0;
        if (urls.size() > 1) {
            // Start at a page showing picture 0 far from both ends, so the carousel can turn
            // either way.
            start = LOOP_PAGES / 2 - (LOOP_PAGES / 2) % urls.size();
        }
        // No animation; with one URL or none this is page 0.
        pager.setCurrentItem(start, false);

        indicator.removeAllViews();
        // A single picture gets no dots.
        if (urls.size() > 1) {
            int size = dp(6);
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.WHITE);
                dot.setBackgroundDrawable(shape);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Half a dot on each side, so neighbouring dots stand one dot apart: 6dp dots, 6dp
                // gaps.
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                indicator.addView(dot, params);
            }
        }
        // Needed because setCurrentItem does not report onPageSelected when the page index stays
        // the same, e.g. page 0 again.
        updateIndicator();
        startPlay();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    private int realPosition(int page) {
        // An empty list maps every page to 0; otherwise e.g. page 7 over 3 URLs gives picture 1.
        return urls.isEmpty() ? 0 : page % urls.size();
    }

    private void updateIndicator() {
        int selected = realPosition(pager.getCurrentItem());
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The selected dot is opaque and the rest half transparent.
            indicator.getChildAt(i).setAlpha(i == selected ? 1f : 0.5f);
        }
    }

    private void startPlay() {
        // Removing first leaves a single pending run however often this is called.
        removeCallbacks(nextPage);
        // getWindowToken is null while detached, so no loop starts off-window; onAttachedToWindow
        // calls this again once attached.
        playing = urls.size() > 1 && getWindowToken() != null;
        if (playing) {
            postDelayed(nextPage, INTERVAL_MS);
        }
    }

    private void stopPlay() {
        playing = false;
        removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view stops turning pages.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One URL or none gives the plain count, so such a list does not wrap round.
            return urls.size() > 1 ? LOOP_PAGES : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves: instantiateItem returns the view as the key and
            // destroyItem removes that same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fixed when the page is built, so a tap reports the index in the URL list, not the
            // page number.
            final int index = realPosition(position);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loads the picture at the mapped index into this page's ImageView.
            GlideUtil.loadPicture(urls.get(index), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // New URLs replace every page.
            return POSITION_NONE;
        }
    }

    public interface OnBannerItemClickListener {
        /**
         * Receives the 0-based index into the list last given to setViewUrls.
         */
        void onItemClick(int position);
    }
}
