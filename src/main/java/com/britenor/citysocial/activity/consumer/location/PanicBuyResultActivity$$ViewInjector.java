/*
 * Binds the lucky-code text view from the layout into the result screen's field when inject runs,
 * and clears that field in reset; findRequiredView fails with the given field description if the
 * id is absent.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class PanicBuyResultActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.PanicBuyResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lucky_code, "field 'mLuckyCode'");
    target.mLuckyCode = finder.castView(view, R.id.lucky_code, "field 'mLuckyCode'");
  }

  @Override public void reset(T target) {
    target.mLuckyCode = null;
  }
}
