/*
 * Binds the five views of the message center's toggle bar into MessageCenterActivity's fields by
 * resource id, and later clears them. inject looks up each id in the source with findRequiredView,
 * which in ButterKnife fails with an error naming the field when the id is absent. It then casts
 * the found view to the field's type. reset sets the same five fields back to null, so the target
 * holds no views once it is unbound.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MessageCenterActivity$$ViewInjector<T extends MessageCenterActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toggle_chat_img, "field 'mToggleChatImg'");
    target.mToggleChatImg = finder.castView(view, R.id.toggle_chat_img, "field 'mToggleChatImg'");
    view = finder.findRequiredView(source, R.id.toggle_chat_label, "field 'mToggleChatLabel'");
    target.mToggleChatLabel = finder.castView(view, R.id.toggle_chat_label, "field 'mToggleChatLabel'");
    view = finder.findRequiredView(source, R.id.toggle_system_img, "field 'mToggleSystemImg'");
    target.mToggleSystemImg = finder.castView(view, R.id.toggle_system_img, "field 'mToggleSystemImg'");
    view = finder.findRequiredView(source, R.id.toggle_system_label, "field 'mToggleSystemLabel'");
    target.mToggleSystemLabel = finder.castView(view, R.id.toggle_system_label, "field 'mToggleSystemLabel'");
    view = finder.findRequiredView(source, R.id.toggle_bg, "field 'mToggleBg'");
    target.mToggleBg = finder.castView(view, R.id.toggle_bg, "field 'mToggleBg'");
  }

  public void reset(T target) {
    target.mToggleChatImg = null;
    target.mToggleChatLabel = null;
    target.mToggleSystemImg = null;
    target.mToggleSystemLabel = null;
    target.mToggleBg = null;
  }
}
