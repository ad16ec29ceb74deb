/*
 * Binds MessageFragment's two tab labels and their background row by resource id, and routes
 * clicks on both labels to the fragment's onClick. findRequiredView fails with an error if an id
 * is missing from the source, and castView casts the view to the field's type. Each label gets a
 * DebouncingOnClickListener, which ignores a click that comes right after another, so a quick
 * double tap does not switch tabs twice. reset nulls the three fields, but the click listeners
 * stay on the views.
 */
package com.britenor.citysocial.activity.business.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class MessageFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.msg.MessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toggle_chat_label, "field 'toggleChatLabel' and method 'onClick'");
        target.toggleChatLabel = finder.castView(view, R.id.toggle_chat_label, "field 'toggleChatLabel'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.toggle_system_label, "field 'toggleSystemLabel' and method 'onClick'");
        target.toggleSystemLabel = finder.castView(view, R.id.toggle_system_label, "field 'toggleSystemLabel'");
        view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.toggle_bg, "field 'toggleBg'");
        target.toggleBg = finder.castView(view, R.id.toggle_bg, "field 'toggleBg'");
    }

    @Override public void reset(T target) {
        target.toggleChatLabel = null;
        target.toggleSystemLabel = null;
        target.toggleBg = null;
    }
}
