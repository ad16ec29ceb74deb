/*
 * Shows a swipeable onboarding sequence of full-screen images, then leads to login. init builds
 * one ImageView per drawable in pages, and the inner adapter hands those same views to the
 * ViewPager. A page listener reveals the button only on the last page. Tapping the button records
 * that onboarding is done and replaces this screen with LoginActivity.
 */
package com.britenor.citysocial.activity.auth;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class GuideActivity extends BasicActivity {

    private Integer[] pages = new Integer[]{R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3, R.drawable.guide_4};
    /**
     * Holds the page views by index. getCount reads pages.length, so this list must hold one view
     * per entry in pages before the pager asks for items.
     */
    private ArrayList<View> viewList;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.btn)
    TextView btn;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    public int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        viewList = new ArrayList<>();
        GuidePageAdapter adapter = new GuidePageAdapter();
        mViewPager.setAdapter(adapter);
        for (Integer page : pages) {
            final ImageView iv=new ImageView(this);
            iv.setImageResource(page);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            // CENTER_CROP with match-parent size fills each page and crops the overflow instead of
            // letterboxing.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(iv);
        }
        initListener();
    }

    public void initListener(){
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four pages only position 3 shows the button, and swiping back to 2 hides it
                // again. INVISIBLE keeps the button's layout space, so nothing around it shifts.
                if(position==pages.length-1){
                    btn.setVisibility(View.VISIBLE);
                }else {
                    btn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn:
                // SplashActivity reads this key with a default of true, so storing false makes
                // later launches skip the guide.
                Hawk.put("first_in",false);
                startActivity(null,LoginActivity.class);
                finish();
                break;
        }
    }

    private class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in viewList, so scrolling back
            // re-adds the same instance.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }
}
