/*
 * Binds the five view fields of VoteTaskActivity to views looked up by ID in the given source, and
 * routes clicks on the forward icon to its OnClick method; reset clears those fields again.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class VoteTaskActivity$$ViewInjector<T extends VoteTaskActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an ID is missing from the source, so every view listed here must
   * exist in the layout; castView then converts each view to the target field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_vote_name, "field 'tv_vote_name'");
    target.tv_vote_name = finder.castView(view, R.id.tv_vote_name, "field 'tv_vote_name'");
    view = finder.findRequiredView(source, R.id.tv_most_vote, "field 'tv_most_vote'");
    target.tv_most_vote = finder.castView(view, R.id.tv_most_vote, "field 'tv_most_vote'");
    view = finder.findRequiredView(source, R.id.iv_vote_forward, "method 'OnClick'");
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so one tap
    // opens the share dialog only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the five field references are nulled; the click listener stays on the forward icon, which
   * has no field.
   */
  @Override public void reset(T target) {
    target.ll_no_data = null;
    target.refresh = null;
    target.gridview = null;
    target.tv_vote_name = null;
    target.tv_most_vote = null;
  }
}
