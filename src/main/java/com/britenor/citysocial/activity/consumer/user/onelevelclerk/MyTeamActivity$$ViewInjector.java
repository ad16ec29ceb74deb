/*
 * Binds the three views of the team screen to a MyTeamActivity's fields. inject looks each view up
 * by id in the given source and casts it to the field's type, and reset sets those fields back to
 * null.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MyTeamActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.onelevelclerk.MyTeamActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than handing back null when the id is absent, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.recyclerView = null;
    target.ll_no_data = null;
  }
}
