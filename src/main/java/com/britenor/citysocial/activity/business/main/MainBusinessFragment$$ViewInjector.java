/*
 * Binds the MainBusinessFragment layout to the fragment: it looks up each view by id in source,
 * stores six of them in the target's fields, and sends clicks from twelve views to the single
 * target.onClick(View). Inject must run once the layout exists, because any missing id stops it.
 * Reset must run when the views go away, so the fragment holds no stale view references. Views
 * that only need a click handler (qr_code, iv_sk and the rest) get no field and so are not cleared
 * in reset.
 */
package com.britenor.citysocial.activity.business.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class MainBusinessFragment$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.MainBusinessFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes injection fail
   * with the quoted description rather than leave a null field. target is final because every
   * anonymous listener below captures it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title is both a field and a click source, so the same found view is cast into the field and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a fast double
    // tap does not run onClick twice. Every listener here forwards to the same onClick, which
    // tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_switch, "field 'rbSwitch' and method 'onClick'");
    target.rbSwitch = finder.castView(view, R.id.rb_switch, "field 'rbSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These three layouts and the button below are held only so init can show or hide them per
    // mode. The layouts take no click handler.
    view = finder.findRequiredView(source, R.id.ll_shop_market, "field 'mSMLayout'");
    target.mSMLayout = finder.castView(view, R.id.ll_shop_market, "field 'mSMLayout'");
    view = finder.findRequiredView(source, R.id.clerk_finace_colleague, "field 'mFinColl'");
    target.mFinColl = finder.castView(view, R.id.clerk_finace_colleague, "field 'mFinColl'");
    view = finder.findRequiredView(source, R.id.ll_finace_becclerk, "field 'mFinBec'");
    target.mFinBec = finder.castView(view, R.id.ll_finace_becclerk, "field 'mFinBec'");
    view = finder.findRequiredView(source, R.id.clerk_invitation_btn, "field 'mInvitation' and method 'onClick'");
    target.mInvitation = finder.castView(view, R.id.clerk_invitation_btn, "field 'mInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here on each view is only a click source and is not stored. The view local is reused
    // only to attach the listener.
    view = finder.findRequiredView(source, R.id.qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_smrk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dpgl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yxgl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cwgl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cwyyy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.colleague_clerk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cwgl_clerk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears exactly the six fields that inject assigned. Listeners stay on the views, which are
   * released along with the layout.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.rbSwitch = null;
    target.mSMLayout = null;
    target.mFinColl = null;
    target.mFinBec = null;
    target.mInvitation = null;
  }
}
