/*
 * Binds the four injected views of an EvaluateItemView: the picture, the comment box, the star
 * rating and the image strip. inject finds each required view by id in the source, casts it to the
 * field's type and assigns it to the target. The quoted description is the text ButterKnife uses
 * in its error when a view is missing or has the wrong type. reset clears the same four fields.
 */
package com.britenor.citysocial.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

/**
 * ButterKnife looks this class up by the target's name plus the $$ViewInjector suffix when
 * ButterKnife.inject is called on an EvaluateItemView.
 */
public class EvaluateItemView$$ViewInjector<T extends com.britenor.citysocial.widget.EvaluateItemView>
    implements ButterKnife.Injector<T>
{
    public EvaluateItemView$$ViewInjector() { }

    /**
     * Each find-then-cast pair reuses one local. A missing id or a wrong view type makes
     * ButterKnife throw, so the target is never left partly bound without an error.
     */
    public void inject(final ButterKnife.Finder finder, final T target, final Object source)
    {
        Object localObjFindRequiredView = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = (ImageView) finder.castView((View) localObjFindRequiredView, R.id.img, "field 'mImg'");
        localObjFindRequiredView = finder.findRequiredView(source, R.id.evaluate_et, "field 'mEvaluateEt'");
        target.mEvaluateEt = (EditText) finder.castView((View) localObjFindRequiredView,
            R.id.evaluate_et, "field 'mEvaluateEt'");

        localObjFindRequiredView = finder.findRequiredView(source, R.id.describe_rating,
            "field 'mDescribeRating'");
        target.mDescribeRating = (RatingBar) finder.castView(
            (View) localObjFindRequiredView,
            R.id.describe_rating,
            "field 'mDescribeRating'"
        );
        localObjFindRequiredView =
            finder.findRequiredView(source, R.id.image_layout, "field 'mImageLayout'");
        target.mImageLayout = (ProductImageLayout) finder.castView(
            (View) localObjFindRequiredView,
            R.id.image_layout,
            "field 'mImageLayout'"
        );
    }

    /**
     * Only the field references are cleared. The views themselves are left as they are.
     */
    public void reset(T target)
    {
        target.mImg = null;
        target.mEvaluateEt = null;
        target.mDescribeRating = null;
        target.mImageLayout = null;
    }
}
