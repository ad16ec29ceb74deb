/*
 * Binds the evaluation screen's item container and its two rating bars. inject finds each required
 * view by id, casts it to the field's type and assigns it on the activity. reset sets all three
 * fields back to null.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.RatingBar;

public class UserEvaluateActivity$$ViewInjector<T extends UserEvaluateActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, so the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
        target.mItemLayout = (LinearLayout) finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
        view = finder.findRequiredView(source, R.id.rating_1, "field 'mRating1'");
        target.mRating1 = (RatingBar) finder.castView(view, R.id.rating_1, "field 'mRating1'");
        view = finder.findRequiredView(source, R.id.rating_2, "field 'mRating2'");
        target.mRating2 = (RatingBar) finder.castView(view, R.id.rating_2, "field 'mRating2'");
    }

    @Override public void reset(T target) {
        target.mItemLayout = null;
        target.mRating1 = null;
        target.mRating2 = null;
    }
}
