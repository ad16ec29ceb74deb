/*
 * Binds the single content text view of the contract screen into ContractActivity.content, failing
 * if the layout lacks that id; reset sets the field back to null.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ContractActivity$$ViewInjector<T extends ContractActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void reset(T target) {
    target.content = null;
  }
}
