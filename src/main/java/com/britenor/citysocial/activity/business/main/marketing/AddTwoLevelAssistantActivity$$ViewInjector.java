/*
 * Binds the views of AddTwoLevelAssistantActivity's layout to that activity's fields and connects
 * its click handler, and reset clears those fields again. inject finds each required view by id in
 * source, casts it to the field's type and stores it on the target. The rl_two_level and
 * protocol_tv views both send their clicks to the same OnClick method through a debouncing
 * listener. reset nulls only the fields that inject set, so it is meant to follow inject.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class AddTwoLevelAssistantActivity$$ViewInjector<T extends AddTwoLevelAssistantActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mPhoneEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'"), R.id.phone_et, "field 'mPhoneEt'"));
    target.mGetCode = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_getcode, "field 'mGetCode'"), R.id.btn_getcode, "field 'mGetCode'"));
    target.mProtocolRadio = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_choose, "field 'mProtocolRadio'"), R.id.iv_choose, "field 'mProtocolRadio'"));
    target.mClerkName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.clerk_name_et, "field 'mClerkName'"), R.id.clerk_name_et, "field 'mClerkName'"));
    target.mPassWorld = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.psw_et, "field 'mPassWorld'"), R.id.psw_et, "field 'mPassWorld'"));
    target.mGetCodeTv = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_getcode, "field 'mGetCodeTv'"), R.id.tv_getcode, "field 'mGetCodeTv'"));
    // The view is held in a local because it is used twice: it is cast into the rl_two_level field
    // and it is given a click listener.
    View twoLevelView = (View)finder.findRequiredView(source, R.id.rl_two_level, "field 'rl_two_level' and method 'OnClick'");
    target.rl_two_level = ((LinearLayout)finder.castView(twoLevelView, R.id.rl_two_level, "field 'rl_two_level'"));
    twoLevelView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.OnClick(clickedView);
      }
    });
    target.tv_belong_one_level_name = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_belong_one_level_name, "field 'tv_belong_one_level_name'"), R.id.tv_belong_one_level_name, "field 'tv_belong_one_level_name'"));
    ((View)finder.findRequiredView(source, R.id.protocol_tv, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // protocol_tv gets no field; it is looked up only to attach this listener, so reset has
      // nothing to clear for it.
      @Override
      public void doClick(View clickedView)
      {
        target.OnClick(clickedView);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    // Only the field references are cleared; the click listeners stay on their views.
    target.mPhoneEt = null;
    target.mGetCode = null;
    target.mProtocolRadio = null;
    target.mClerkName = null;
    target.mPassWorld = null;
    target.mGetCodeTv = null;
    target.rl_two_level = null;
    target.tv_belong_one_level_name = null;
  }
}
