/*
 * Binds FinancialActivity's layout views to its fields and wires two click targets to its OnClick
 * method. inject runs once the layout is in place. It looks up each id in the source, casts the
 * view to the field's type and stores it on the target. reset clears those fields afterwards. Both
 * click listeners pass the clicked view to the same OnClick, which tells them apart by view id.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.listview.InnerListVIiew;

public class FinancialActivity$$ViewInjector<T extends FinancialActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the id
   * is missing from the source. castView does the same when the view's class does not match the
   * field. A layout edit that renames or retypes one of these views therefore breaks here at
   * binding time.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.circleimage_user, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.circleimage_user, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.withdrawals_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.withdrawals_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.royalty_amount, "field 'royaltyAmount'");
    target.royaltyAmount = finder.castView(view, R.id.royalty_amount, "field 'royaltyAmount'");
    view = finder.findRequiredView(source, R.id.discount_rest_limit, "field 'discount_rest'");
    target.discount_rest = finder.castView(view, R.id.discount_rest_limit, "field 'discount_rest'");
    view = finder.findRequiredView(source, R.id.month_remain_limit, "field 'monthRemain'");
    target.monthRemain = finder.castView(view, R.id.month_remain_limit, "field 'monthRemain'");
    view = finder.findRequiredView(source, R.id.two_clerk_count, "field 'twoClerkCount'");
    target.twoClerkCount = finder.castView(view, R.id.two_clerk_count, "field 'twoClerkCount'");
    view = finder.findRequiredView(source, R.id.proportion_twosales_commission, "field 'percentOfTwo'");
    target.percentOfTwo = finder.castView(view, R.id.proportion_twosales_commission, "field 'percentOfTwo'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.inner_listview, "field 'mInnerListVIiew'");
    target.mInnerListVIiew = finder.castView(view, R.id.inner_listview, "field 'mInnerListVIiew'");
    view = finder.findRequiredView(source, R.id.turn_record, "method 'OnClick'");
    // DebouncingOnClickListener damps rapid repeated taps before they reach OnClick, so the record
    // screen is not opened by every tap of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The withdrawal button goes through the same debounce, which limits how often a burst of taps
    // can start a status request.
    view = finder.findRequiredView(source, R.id.btn_withdrawals, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the twelve view fields are nulled; the click listeners set in inject stay on their views,
   * and the fields must not be used again until inject runs.
   */
  @Override public void reset(T target) {
    target.refresh = null;
    target.avatar = null;
    target.userName = null;
    target.userAccount = null;
    target.totalAmount = null;
    target.royaltyAmount = null;
    target.discount_rest = null;
    target.monthRemain = null;
    target.twoClerkCount = null;
    target.percentOfTwo = null;
    target.mScrollView = null;
    target.mInnerListVIiew = null;
  }
}
