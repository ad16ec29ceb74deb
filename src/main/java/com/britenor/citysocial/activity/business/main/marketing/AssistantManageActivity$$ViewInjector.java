/*
 * Binds the tab strip and view pager of AssistantManageActivity's layout to its fields. Clicks on
 * iv_add go through a debouncing listener to the activity's click method. reset clears only those
 * two fields; iv_add gets no field, so nothing is kept for it.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;

public class AssistantManageActivity$$ViewInjector<T extends AssistantManageActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tabLayout = ((PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'"));
    target.viewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'"));
    ((View)finder.findRequiredView(source, R.id.iv_add, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.click(clickedView);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
