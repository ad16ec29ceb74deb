/*
 * Applies the app's shared look to a RefreshLayout: the main color scheme, a trigger distance of
 * 100, the default spinner size and clipped children.
 */
package com.britenor.citysocial.utils;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import android.support.v4.widget.SwipeRefreshLayout;

public class RefreshLayoutSet {

    public static void set(RefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.colormain);
        refreshLayout.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setClipChildren(true);
    }
}
