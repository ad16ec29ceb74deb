/*
 * Binds the views of the purchase scan layout to PurchaseScanActivity's fields and wires up its
 * two click targets. inject looks up each view by id through the Finder, casts it to the field's
 * type and assigns it. It must therefore run after the layout is in place and before the activity
 * touches those fields. Clicks on the spec row and on the next-step button both pass through a
 * debouncing listener to the activity's single onClick, which tells them apart by view id. reset
 * nulls every bound field again.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PurchaseScanActivity$$ViewInjector<T extends PurchaseScanActivity> implements ButterKnife.Injector<T>
{
  public PurchaseScanActivity$$ViewInjector() {}
  
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is missing from source. The quoted text names the field
    // in that error, and castView uses it again if the view is not of the expected type.
    View view = (View)finder.findRequiredView(source, R.id.platform_price, "field 'platformPrice'");
    target.platformPrice = ((EditText)finder.castView(view, R.id.platform_price, "field 'platformPrice'"));
    view = (View)finder.findRequiredView(source, R.id.origin_price, "field 'originPrice'");
    target.originPrice = ((EditText)finder.castView(view, R.id.origin_price, "field 'originPrice'"));
    view = (View)finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = ((EditText)finder.castView(view, R.id.stock, "field 'stock'"));
    view = (View)finder.findRequiredView(source, R.id.cost_price, "field 'costPrice'");
    target.costPrice = ((EditText)finder.castView(view, R.id.cost_price, "field 'costPrice'"));
    view = (View)finder.findRequiredView(source, R.id.activity_title, "field 'mTitle'");
    target.mTitle = ((TextView)finder.castView(view, R.id.activity_title, "field 'mTitle'"));
    // This one view serves both a field and a click handler, so its description names both.
    view = (View)finder.findRequiredView(source, R.id.ll_chose_spec, "field 'mChooseSpec' and method 'onClick'");
    target.mChooseSpec = ((LinearLayout)finder.castView(view, R.id.ll_chose_spec, "field 'mChooseSpec'"));
    view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onClick(p0);
        }
      });
    view = (View)finder.findRequiredView(source, R.id.tv_chose_name, "field 'specInfoTv'");
    target.specInfoTv = ((TextView)finder.castView(view, R.id.tv_chose_name, "field 'specInfoTv'"));
    view = (View)finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = ((TextView)finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'"));
    ((View)finder.findRequiredView(source, R.id.next_step, "method 'onClick'"))
      .setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onClick(p0);
        }
      });
  }
  
  @Override
  public void reset(T target)
  {
    target.platformPrice = null;
    target.originPrice = null;
    target.stock = null;
    target.costPrice = null;
    target.mTitle = null;
    target.mChooseSpec = null;
    target.specInfoTv = null;
    target.tv_product_name = null;
  }
}
