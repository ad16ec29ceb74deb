/*
 * Binds the views of a RepaymentListFragment layout to its fields and clears them again. inject
 * looks up five ids in the source through the ButterKnife finder and casts each view to the type
 * of the matching target field. reset sets those same five fields back to null.
 */
package com.britenor.citysocial.activity.business.main.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class RepaymentListFragment$$ViewInjector<T extends RepaymentListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is absent
   * from source, so all five fields are non-null once inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.recent_layout, "field 'recentLayout'");
    target.recentLayout = finder.castView(view, R.id.recent_layout, "field 'recentLayout'");
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
    target.repaymentMoney = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
  }

  /**
   * Nulls exactly the fields inject filled, so the target holds no view references after this
   * call.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.recentLayout = null;
    target.repaymentMoney = null;
  }
}
