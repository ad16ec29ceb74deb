/*
 * Binds the goods-picker screen's refresh layout, list and empty view to the activity's fields,
 * and forwards list item clicks to the activity by position. reset clears the three fields and
 * leaves the item listener on the list.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class SecKillChoseGoodActivity$$ViewInjector <T extends SecKillChoseGoodActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View refreshView = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = ((RefreshLayout)finder.castView(refreshView, R.id.refresh, "field 'refresh'"));
    View listView = (View) finder.findRequiredView(source, R.id.lv_chose_good, "field 'lv_chose_good' and method 'onItemCLick'");
    target.lv_chose_good = ((ListView)finder.castView(listView, R.id.lv_chose_good, "field 'lv_chose_good'"));
    ((AdapterView)listView).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // Only the row position is passed on, and onItemCLick uses it to index the activity's
        // goods list.
        target.onItemCLick(position);
      }
    });
    View emptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = ((RefreshLayout)finder.castView(emptyView, R.id.empty_view, "field 'emptyView'"));
  }

  @Override
  public void reset(T target)
  {
    // Nulls exactly the three fields assigned in inject.
    target.refresh = null;
    target.lv_chose_good = null;
    target.emptyView = null;
  }
}
