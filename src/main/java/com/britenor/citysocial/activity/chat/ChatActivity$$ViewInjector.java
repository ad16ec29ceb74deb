/*
 * Binds the view with id R.id.title from the given source into the target activity's title field
 * as a TextView, and reset sets that field back to null.
 */
package com.britenor.citysocial.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ChatActivity$$ViewInjector<T extends ChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.title = null;
  }
}
