/*
 * Binds the views of an AddAssistantActivity layout to its fields and wires clicks on three of
 * them to the activity's OnClick. inject looks up each id in source, casts the view to the field's
 * declared type and stores it on target; reset later clears those fields. The quoted descriptions
 * name the field or method that needs each view, so a missing view produces a readable error.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddAssistantActivity$$ViewInjector<T extends AddAssistantActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, which throws rather than returning null when the
   * id is absent. So the layout must contain every id listed here, in both the field-only and the
   * listener-only cases.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode'");
    target.mGetCode = finder.castView(view, R.id.btn_getcode, "field 'mGetCode'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'mProtocolRadio'");
    target.mProtocolRadio = finder.castView(view, R.id.iv_choose, "field 'mProtocolRadio'");
    view = finder.findRequiredView(source, R.id.clerk_name_et, "field 'mClerkName'");
    target.mClerkName = finder.castView(view, R.id.clerk_name_et, "field 'mClerkName'");
    view = finder.findRequiredView(source, R.id.psw_et, "field 'mPassWorld'");
    target.mPassWorld = finder.castView(view, R.id.psw_et, "field 'mPassWorld'");
    view = finder.findRequiredView(source, R.id.percentage_et, "field 'mPercentage'");
    target.mPercentage = finder.castView(view, R.id.percentage_et, "field 'mPercentage'");
    view = finder.findRequiredView(source, R.id.discout_et, "field 'mDiscount'");
    target.mDiscount = finder.castView(view, R.id.discout_et, "field 'mDiscount'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'");
    target.mGetCodeTv = finder.castView(view, R.id.tv_getcode, "field 'mGetCodeTv'");
    view = finder.findRequiredView(source, R.id.ll_one_level, "field 'll_one_level'");
    target.ll_one_level = finder.castView(view, R.id.ll_one_level, "field 'll_one_level'");
    // The rl_two_level view both fills a field and gets a listener, which is why its lookup
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_two_level, "field 'rl_two_level' and method 'OnClick'");
    target.rl_two_level = finder.castView(view, R.id.rl_two_level, "field 'rl_two_level'");
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a double
    // tap opens the clerk picker only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_chose_level, "field 'tv_chose_level'");
    target.tv_chose_level = finder.castView(view, R.id.tv_chose_level, "field 'tv_chose_level'");
    view = finder.findRequiredView(source, R.id.tv_belong_one_level_name, "field 'tv_belong_one_level_name'");
    target.tv_belong_one_level_name = finder.castView(view, R.id.tv_belong_one_level_name, "field 'tv_belong_one_level_name'");
    // ll_chose_level and protocol_tv have no matching fields; they are looked up only to attach
    // the shared OnClick handler.
    view = finder.findRequiredView(source, R.id.ll_chose_level, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the twelve injected fields are set back to null here; the click listeners stay attached
   * to their views.
   */
  @Override public void reset(T target) {
    target.mPhoneEt = null;
    target.mGetCode = null;
    target.mProtocolRadio = null;
    target.mClerkName = null;
    target.mPassWorld = null;
    target.mPercentage = null;
    target.mDiscount = null;
    target.mGetCodeTv = null;
    target.ll_one_level = null;
    target.rl_two_level = null;
    target.tv_chose_level = null;
    target.tv_belong_one_level_name = null;
  }
}
