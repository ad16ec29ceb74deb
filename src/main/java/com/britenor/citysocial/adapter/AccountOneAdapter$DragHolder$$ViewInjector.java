/*
 * Binds the DragHolder fields of AccountOneAdapter (logo, title, content text, click container and
 * delete button) from the given source and clears them again on reset. Each view is fetched as
 * required and then cast, so a missing id or a mismatched type fails with a message naming the
 * field.
 */
package com.britenor.citysocial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class AccountOneAdapter$DragHolder$$ViewInjector<T extends AccountOneAdapter.DragHolder> implements ButterKnife.Injector<T> {
  /**
   * One required lookup per field, each cast to the declared type and assigned to target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.account_logo, "field 'account_logo'");
    target.account_logo = (ImageView) finder.castView(view, R.id.account_logo, "field 'account_logo'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.containerView, "field 'containerView'");
    target.containerView = (RelativeLayout) finder.castView(view, R.id.containerView, "field 'containerView'");
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Clears all five bound view fields of the holder.
   */
  @Override public void reset(T target) {
    target.account_logo = null;
    target.title = null;
    target.content = null;
    target.containerView = null;
    target.delete = null;
  }
}
