/*
 * Binds the empty image, the address list, the refresh layout and the add button of the address
 * screen to their fields by view id, and nulls all four again on reset.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class UserAddressManageActivity$$ViewInjector<T extends UserAddressManageActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookups run in field order. A missing id stops injection at that view, and the quoted
   * string names the field in the finder's error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.address_list, "field 'mAddressList'");
    target.mAddressList = finder.castView(view, R.id.address_list, "field 'mAddressList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress'");
    target.mBtnAddAddress = finder.castView(view, R.id.btn_add_address, "field 'mBtnAddAddress'");
  }

  /**
   * Clears every reference that inject set, so the activity holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.mEmptyView = null;
    target.mAddressList = null;
    target.mRefresh = null;
    target.mBtnAddAddress = null;
  }
}
