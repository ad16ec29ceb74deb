/*
 * Binds the RecyclerView with id msg_list into MsgFragment's mMsgList, failing when that id is
 * missing from the source view; reset sets the field back to null.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

public class MsgFragment$$ViewInjector<T extends MsgFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_list, "field 'mMsgList'");
    target.mMsgList = finder.castView(view, R.id.msg_list, "field 'mMsgList'");
  }

  public void reset(T target) {
    target.mMsgList = null;
  }
}
