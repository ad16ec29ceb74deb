/*
 * Binds AddGoodActivity's layout views to its fields and routes their clicks to its single onClick
 * method. inject looks up each view by resource id through the Finder and casts it into the
 * matching field. For clickable ids it attaches a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick. Four ids (the confirm button, the choose-goods row and the two
 * done buttons) get only a listener and no field. reset nulls every field inject assigned and
 * leaves the views' listeners in place.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.zxing.view.ViewfinderView;
import com.britenor.citysocial.R;

// Generated code from Butter Knife. Do not modify!
public class AddGoodActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.gather.AddGoodActivity> implements ButterKnife.Injector<T> {
  /**
   * Every id goes through findRequiredView, so a layout missing any of them makes inject throw
   * instead of leaving a field null. The description string names the field or method involved in
   * that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_by_scan is both a field and a click source, so the same looked-up view is cast into the
    // field and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_by_scan, "field 'tv_by_scan' and method 'onClick'");
    target.tv_by_scan = finder.castView(view, R.id.tv_by_scan, "field 'tv_by_scan'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_by_hand, "field 'tv_by_hand' and method 'onClick'");
    target.tv_by_hand = finder.castView(view, R.id.tv_by_hand, "field 'tv_by_hand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_by_scan, "field 'rl_by_scan'");
    target.rl_by_scan = finder.castView(view, R.id.rl_by_scan, "field 'rl_by_scan'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'll_good'");
    target.ll_good = finder.castView(view, R.id.ll_good, "field 'll_good'");
    view = finder.findRequiredView(source, R.id.lv_good, "field 'lv_good'");
    target.lv_good = finder.castView(view, R.id.lv_good, "field 'lv_good'");
    view = finder.findRequiredView(source, R.id.preview_view, "field 'preview_view'");
    target.preview_view = finder.castView(view, R.id.preview_view, "field 'preview_view'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinder_view'");
    target.viewfinder_view = finder.castView(view, R.id.viewfinder_view, "field 'viewfinder_view'");
    view = finder.findRequiredView(source, R.id.et_good_code, "field 'et_good_code'");
    target.et_good_code = finder.castView(view, R.id.et_good_code, "field 'et_good_code'");
    view = finder.findRequiredView(source, R.id.sv_good_code, "field 'sv_good_code'");
    target.sv_good_code = finder.castView(view, R.id.sv_good_code, "field 'sv_good_code'");
    view = finder.findRequiredView(source, R.id.lv_goood_code, "field 'lv_goood_code'");
    target.lv_goood_code = finder.castView(view, R.id.lv_goood_code, "field 'lv_goood_code'");
    view = finder.findRequiredView(source, R.id.tv_get_more, "field 'tv_get_more'");
    target.tv_get_more = finder.castView(view, R.id.tv_get_more, "field 'tv_get_more'");
    // The activity has no field for this id; the view is looked up only to attach the click
    // forwarder.
    view = finder.findRequiredView(source, R.id.btn_good_code_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chose_good, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scan_done, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hand_done, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the eleven fields that inject assigned. Listeners set on the views stay
   * attached, since only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    target.tv_by_scan = null;
    target.tv_by_hand = null;
    target.rl_by_scan = null;
    target.ll_good = null;
    target.lv_good = null;
    target.preview_view = null;
    target.viewfinder_view = null;
    target.et_good_code = null;
    target.sv_good_code = null;
    target.lv_goood_code = null;
    target.tv_get_more = null;
  }
}
