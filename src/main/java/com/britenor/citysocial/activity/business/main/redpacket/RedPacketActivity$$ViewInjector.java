/*
 * Binds the red packet screen's recycler view, refresh layout and empty-state text to
 * RedPacketActivity's fields by id, and reset clears them again. No click listeners are attached,
 * so target need not be final here.
 */
package com.britenor.citysocial.activity.business.main.redpacket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;

public class RedPacketActivity$$ViewInjector<T extends RedPacketActivity> implements ButterKnife.Injector<T>
{
  public RedPacketActivity$$ViewInjector() {}
  
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup fails with the quoted field name in its message when the id is missing or the
    // view has another type.
    View view = (View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = ((RecyclerView)finder.castView(view, R.id.recycler_view, "field 'recyclerView'"));
    view = (View)finder.findRequiredView(source, R.id.ref_layout, "field 'refLayout'");
    target.refLayout = ((RefreshLayout)finder.castView(view, R.id.ref_layout, "field 'refLayout'"));
    view = (View)finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = ((TextView)finder.castView(view, R.id.empty_view, "field 'emptyView'"));
  }
  
  @Override
  public void reset(T target)
  {
    target.recyclerView = null;
    target.refLayout = null;
    target.emptyView = null;
  }
}
