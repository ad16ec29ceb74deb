/*
 * Binds the nine views of the chain task screen onto the activity's package-private fields, and
 * clears those fields again. ButterKnife invokes inject with a finder that looks each id up in the
 * source object. The activity can use these fields only after inject has run.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class ChainTaskActivity$$ViewInjector<T extends ChainTaskActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not present in the source, so every id listed here
    // must exist in the inflated layout. castView then checks the view against the field's type.
    // The quoted string names the field in any error message.
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.lv_chain_task, "field 'lv_chain_task'");
    target.lv_chain_task = (ListView) finder.castView(view, R.id.lv_chain_task, "field 'lv_chain_task'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_task_experience, "field 'tv_task_experience'");
    target.tv_task_experience = (TextView) finder.castView(view, R.id.tv_task_experience, "field 'tv_task_experience'");
    view = (View) finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    target.tv_surplus_time = (TextView) finder.castView(view, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_task_situation, "field 'tv_task_situation'");
    target.tv_task_situation = (TextView) finder.castView(view, R.id.tv_task_situation, "field 'tv_task_situation'");
    view = (View) finder.findRequiredView(source, R.id.tv_acpcet_time, "field 'tv_acpcet_time'");
    target.tv_acpcet_time = (TextView) finder.castView(view, R.id.tv_acpcet_time, "field 'tv_acpcet_time'");
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
  }

  /**
   * Nulls exactly the fields that inject set, so the activity keeps no reference to the old view
   * tree.
   */
  @Override public void reset(T target) {
    target.refresh = null;
    target.lv_chain_task = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_task_experience = null;
    target.tv_surplus_time = null;
    target.tv_task_situation = null;
    target.tv_acpcet_time = null;
    target.iv_icon = null;
  }
}
