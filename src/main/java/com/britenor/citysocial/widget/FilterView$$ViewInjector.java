/*
 * Binds the nine injected views of a FilterView: the text, arrow and clickable container of each
 * of the classify, city and sort columns. Each container also gets a debouncing click listener
 * that forwards to the matching handler on the target. inject finds each required view by id,
 * casts it to the field's type and assigns it. reset clears the nine fields.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * ButterKnife finds this class by the FilterView name plus the $$ViewInjector suffix when
 * FilterView calls ButterKnife.inject.
 */
public class FilterView$$ViewInjector<T extends com.britenor.citysocial.widget.FilterView>
    implements ButterKnife.Injector<T>
{
    public FilterView$$ViewInjector() { }

    /**
     * For each column the text and arrow are bound first, then the container. The listener is
     * attached to the same found view that was cast into the container field.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View localObjFindRequiredView = finder.findRequiredView(source, R.id.classify_text, "field 'mClassifyText'");
        target.mClassifyText = (TextView) finder.castView(
            localObjFindRequiredView,
            R.id.classify_text,
            "field 'mClassifyText'"
        );
        localObjFindRequiredView = finder.findRequiredView(source, R.id.classify_arrow, "field 'mClassifyArrow'");
        target.mClassifyArrow = (ImageView) finder.castView(localObjFindRequiredView, R.id.classify_arrow, "field 'mClassifyArrow'");
        // The description names both the field and the method, because a missing classify_btn
        // breaks the field binding and the click binding together.
        localObjFindRequiredView = finder.findRequiredView(source, R.id.classify_btn, "field 'mClassifyBtn' and method 'onClassifyClick'");
        target.mClassifyBtn = (LinearLayout) finder.castView(localObjFindRequiredView, R.id.classify_btn, "field 'mClassifyBtn'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still being handled, so a fast double tap opens the popup once.
        localObjFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClassifyClick(p0);
            }
        });
        localObjFindRequiredView = finder.findRequiredView(source, R.id.city_text, "field 'mCityText'");
        target.mCityText = (TextView) finder.castView(localObjFindRequiredView, R.id.city_text, "field 'mCityText'");
        localObjFindRequiredView = finder.findRequiredView(source, R.id.city_arrow, "field 'mCityArrow'");
        target.mCityArrow = (ImageView) finder.castView(localObjFindRequiredView, R.id.city_arrow, "field 'mCityArrow'");
        localObjFindRequiredView = finder.findRequiredView(source, R.id.city_btn, "field 'mCityBtn' and method 'onCitySelectClick'");
        target.mCityBtn = (LinearLayout) finder.castView(localObjFindRequiredView, R.id.city_btn, "field 'mCityBtn'");
        // Same pattern for the city column, forwarding to onCitySelectClick.
        localObjFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCitySelectClick(p0);
            }
        });
        localObjFindRequiredView = finder.findRequiredView(source, R.id.sort_text, "field 'mSortText'");
        target.mSortText = (TextView) finder.castView(localObjFindRequiredView, R.id.sort_text, "field 'mSortText'");
        localObjFindRequiredView = finder.findRequiredView(source, R.id.sort_arrow, "field 'mSortArrow'");
        target.mSortArrow = (ImageView) finder.castView(localObjFindRequiredView, R.id.sort_arrow, "field 'mSortArrow'");
        localObjFindRequiredView = finder.findRequiredView(source, R.id.sort_btn, "field 'mSortBtn' and method 'onSortClick'");
        target.mSortBtn = (LinearLayout) finder.castView(localObjFindRequiredView, R.id.sort_btn, "field 'mSortBtn'");
        // Same pattern for the sort column, forwarding to onSortClick.
        localObjFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSortClick(p0);
            }
        });
    }

    /**
     * Only the nine fields are nulled. The click listeners set in inject stay on the views.
     */
    public void reset(T target)
    {
        target.mClassifyText = null;
        target.mClassifyArrow = null;
        target.mClassifyBtn = null;
        target.mCityText = null;
        target.mCityArrow = null;
        target.mCityBtn = null;
        target.mSortText = null;
        target.mSortArrow = null;
        target.mSortBtn = null;
    }
}
