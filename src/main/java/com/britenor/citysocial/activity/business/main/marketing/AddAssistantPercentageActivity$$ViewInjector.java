/*
 * Wires the add-commission-ratio screen's views into its activity. It fills the two category text
 * fields and sends taps on the two chooser rows and the confirm button to the activity's single
 * OnClick handler. Each tap goes through a debouncing listener, and reset later clears the field
 * references.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddAssistantPercentageActivity$$ViewInjector<T extends AddAssistantPercentageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so renaming an id in the layout breaks injection at screen start.
    view = finder.findRequiredView(source, R.id.tv_one_level_type, "field 'tv_one_level_type'");
    target.tv_one_level_type = finder.castView(view, R.id.tv_one_level_type, "field 'tv_one_level_type'");
    view = finder.findRequiredView(source, R.id.tv_two_level_type, "field 'tv_two_level_type'");
    target.tv_two_level_type = finder.castView(view, R.id.tv_two_level_type, "field 'tv_two_level_type'");
    view = finder.findRequiredView(source, R.id.rl_chose_one_level_type, "method 'OnClick'");
    // All three listeners call the same OnClick, which tells the taps apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_chose_two_level_type, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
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
   * Only the two field references are cleared, and the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tv_one_level_type = null;
    target.tv_two_level_type = null;
  }
}
