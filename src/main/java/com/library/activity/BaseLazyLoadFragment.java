package com.library.activity;

/**
 * A BasicFragment for ViewPager pages: isVisible follows the page being the one shown, and each
 * time the page becomes the shown one lazyLoad is called. Subclasses call lazyLoad from init too
 * and load only once their views are ready, the page is visible and nothing is loaded yet.
 */
public abstract class BaseLazyLoadFragment extends BasicFragment {
    /** Whether this page is the one the pager shows; true outside a pager, like the user hint. */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
