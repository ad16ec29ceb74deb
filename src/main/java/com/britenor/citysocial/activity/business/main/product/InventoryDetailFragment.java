/*
 * A lazy-loading fragment: init marks it prepared and calls lazyLoad. lazyLoad goes on to initData
 * for page 1 only when the fragment is prepared, isVisible is true and mHasLoadedOnce is false.
 * getViewId returns 0.
 */
package com.britenor.citysocial.activity.business.main.product;

import com.library.activity.BaseLazyLoadFragment;

public class InventoryDetailFragment extends BaseLazyLoadFragment {



    @Override
    protected int getViewId() {
        return 0;
    }
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Override
    protected void init() {
        isPrepared = true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        int pageNumber = 1;
        initData(pageNumber);
    }
    private void initData(int pageNumber) {

    }
}
