package com.library.widget.refreshlayout;

/**
 * Which pulls a RefreshLayout answers: TOP is pull down to refresh, BOTTOM is pull up to load more,
 * BOTH is either.
 */
public enum RefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
