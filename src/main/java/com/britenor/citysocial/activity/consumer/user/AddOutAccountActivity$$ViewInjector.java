/*
 * Copies views from the add-account layout into the fields of an AddOutAccountActivity and routes
 * clicks on three of them to its onClick method; reset clears those fields again. Each view is
 * located with findRequiredView and then cast to the field's type with castView, so a missing id
 * or a view of the wrong type fails during inject instead of later when the field is used. inject
 * must run after the layout exists in source and before the target touches any of the fields.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

/**
 * Binder for one activity class, used through the ButterKnife.Injector interface it implements.
 */
public class AddOutAccountActivity$$ViewInjector<T extends com.britenor.citysocial.activity.consumer.user.AddOutAccountActivity> implements ButterKnife.Injector<T> {
  /**
   * target receives the views and source is the object searched for them; target is final so the
   * anonymous click listeners below can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the binding and appears in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.account_type_label, "field 'mAccountTypeLabel'");
    target.mAccountTypeLabel = finder.castView(view, R.id.account_type_label, "field 'mAccountTypeLabel'");
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay'");
    target.mLayoutAlipay = finder.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'");
    view = finder.findRequiredView(source, R.id.layout_union, "field 'mLayoutUnion'");
    target.mLayoutUnion = finder.castView(view, R.id.layout_union, "field 'mLayoutUnion'");
    view = finder.findRequiredView(source, R.id.alipay_account, "field 'alipayAccount'");
    target.alipayAccount = finder.castView(view, R.id.alipay_account, "field 'alipayAccount'");
    view = finder.findRequiredView(source, R.id.alipay_name, "field 'alipayName'");
    target.alipayName = finder.castView(view, R.id.alipay_name, "field 'alipayName'");
    view = finder.findRequiredView(source, R.id.cft_account, "field 'cftAccount'");
    target.cftAccount = finder.castView(view, R.id.cft_account, "field 'cftAccount'");
    view = finder.findRequiredView(source, R.id.cft_name, "field 'cftName'");
    target.cftName = finder.castView(view, R.id.cft_name, "field 'cftName'");
    view = finder.findRequiredView(source, R.id.layout_caifutong, "field 'mLayoutCaifutong'");
    target.mLayoutCaifutong = finder.castView(view, R.id.layout_caifutong, "field 'mLayoutCaifutong'");
    view = finder.findRequiredView(source, R.id.bank_card_name, "field 'bankCardName'");
    target.bankCardName = finder.castView(view, R.id.bank_card_name, "field 'bankCardName'");
    view = finder.findRequiredView(source, R.id.bank_card_id, "field 'bankCardId'");
    target.bankCardId = finder.castView(view, R.id.bank_card_id, "field 'bankCardId'");
    // This view is both stored and given a click listener, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.bank_card_type, "field 'bankCardType' and method 'onClick'");
    target.bankCardType = finder.castView(view, R.id.bank_card_type, "field 'bankCardType'");
    // DebouncingOnClickListener drops a click that arrives right after another handled click, then
    // passes the view to doClick; the target's onClick tells the three wired views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onClick'");
    target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The image view shares the same onClick as the two card-type fields.
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onClick'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.public_account_layout, "field 'publicAccountLayout'");
    target.publicAccountLayout = finder.castView(view, R.id.public_account_layout, "field 'publicAccountLayout'");
  }

  /**
   * Sets every field filled by inject back to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mAccountTypeLabel = null;
    target.mLayoutAlipay = null;
    target.mLayoutUnion = null;
    target.alipayAccount = null;
    target.alipayName = null;
    target.cftAccount = null;
    target.cftName = null;
    target.mLayoutCaifutong = null;
    target.bankCardName = null;
    target.bankCardId = null;
    target.bankCardType = null;
    target.companyName = null;
    target.cardNumber = null;
    target.cardType = null;
    target.addImage = null;
    target.publicAccountLayout = null;
  }
}
