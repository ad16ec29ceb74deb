/*
 * Binds the confirm-order screen's views to the matching fields of a ConfirmOrderActivity. inject
 * looks up fourteen views by resource id in the given source and assigns each, cast to its widget
 * type, to the target's field. reset sets the same fourteen fields back to null. The resource ids
 * and field names here must stay in step with the @InjectView annotations on the activity.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class ConfirmOrderActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.location.ConfirmOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * For each field, findRequiredView fetches the view by id and castView converts it to the
   * field's type. The quoted "field '...'" text is passed to both calls so any error they raise
   * names the field involved. Assignments run in field-declaration order, and each reuses the
   * single local view variable.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.shop_layout, "field 'mShopLayout'");
    target.mShopLayout = (LinearLayoutCompat) finder.castView(view, R.id.shop_layout, "field 'mShopLayout'");
    view = finder.findRequiredView(source, R.id.invoice_content, "field 'mInvoiceContent'");
    target.mInvoiceContent = (TextView) finder.castView(view, R.id.invoice_content, "field 'mInvoiceContent'");
    view = finder.findRequiredView(source, R.id.invoice_btn, "field 'mInvoiceBtn'");
    target.mInvoiceBtn = (LinearLayout) finder.castView(view, R.id.invoice_btn, "field 'mInvoiceBtn'");
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
    target.mCommit = (TextView) finder.castView(view, R.id.commit, "field 'mCommit'");
    view = finder.findRequiredView(source, R.id.total_number, "field 'totalNumber'");
    target.totalNumber = (TextView) finder.castView(view, R.id.total_number, "field 'totalNumber'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.seller, "field 'mSeller'");
    target.mSeller = (EditText) finder.castView(view, R.id.seller, "field 'mSeller'");
    view = finder.findRequiredView(source, R.id.no_defalut_address, "field 'mNoDefalutAddress'");
    target.mNoDefalutAddress = (LinearLayout) finder.castView(view, R.id.no_defalut_address, "field 'mNoDefalutAddress'");
    view = finder.findRequiredView(source, R.id.hava_address, "field 'mHavaAddress'");
    target.mHavaAddress = (RelativeLayout) finder.castView(view, R.id.hava_address, "field 'mHavaAddress'");
    view = finder.findRequiredView(source, R.id.ll_fapiao, "field 'll_fapiao'");
    target.ll_fapiao = (LinearLayoutCompat) finder.castView(view, R.id.ll_fapiao, "field 'll_fapiao'");
  }

  /**
   * Clears every reference that inject assigned, one line per field, so the target no longer
   * points at its views. When a field is added to inject, a matching null assignment belongs here.
   */
  @Override public void reset(T target) {
    target.mLogo = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mShopLayout = null;
    target.mInvoiceContent = null;
    target.mInvoiceBtn = null;
    target.mCommit = null;
    target.totalNumber = null;
    target.totalPrice = null;
    target.mSeller = null;
    target.mNoDefalutAddress = null;
    target.mHavaAddress = null;
    target.ll_fapiao = null;
  }
}
