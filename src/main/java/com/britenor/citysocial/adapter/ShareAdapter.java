/*
 * Restyles the ShareSDK authorization page when it is created. It hides the logo, gives the title
 * bar a black background, a left-aligned title and the app's back icon, then replaces the default
 * pop-up animation with a slide-in.
 */
package com.britenor.citysocial.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.britenor.citysocial.R;

/**
 * sharesdk第三方授权自定义样式Adapter
 */
public class ShareAdapter extends AuthorizeAdapter{
	
	public void onCreate() {
		// 隐藏logo
		hideShareSDKLogo();
		// 设置标题栏样式和返回按钮图标
		TitleLayout llTitle = getTitleLayout();
		llTitle.setBackgroundColor(Color.BLACK);
		llTitle.getTvTitle().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		llTitle.getBtnBack().setImageResource(R.drawable.nav_back);
		disablePopUpAnimation();
		final View rv = (View)getBodyView().getParent();
		// A from-X of -1 relative to self starts the page one full width to the left and slides it
		// to 0 over 500 ms, while Y stays fixed.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		ta.setDuration(500);
		rv.setAnimation(ta);

	}

}
