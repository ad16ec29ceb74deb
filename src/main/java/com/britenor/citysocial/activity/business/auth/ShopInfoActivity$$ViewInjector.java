/*
 * Connects ShopInfoActivity to its layout. inject looks up each bound view by id in source and
 * casts it into the matching field of target. It routes clicks on seven views to the one
 * target.onClick method, which tells them apart by view id. reset clears the same eight fields
 * afterwards. inject must run once the layout is in place, because every lookup is required, and
 * the fields stay null until it has run.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class ShopInfoActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.auth.ShopInfoActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pair fills one field. The quoted text only names the field or method in
   * the error raised when a required id is absent from source, so a missing view fails here rather
   * than later as a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    // The debouncing wrapper drops further clicks until the main thread has moved past the current
    // one. A rapid double tap on the action or on a picture therefore reaches onClick once and
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_one_title, "field 'pictureOneTitle'");
    target.pictureOneTitle = finder.castView(view, R.id.picture_one_title, "field 'pictureOneTitle'");
    view = finder.findRequiredView(source, R.id.picture_one_image, "field 'pictureOneImage' and method 'onClick'");
    target.pictureOneImage = finder.castView(view, R.id.picture_one_image, "field 'pictureOneImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_two_title, "field 'pictureTwoTitle'");
    target.pictureTwoTitle = finder.castView(view, R.id.picture_two_title, "field 'pictureTwoTitle'");
    view = finder.findRequiredView(source, R.id.picture_two_image, "field 'pictureTwoImage' and method 'onClick'");
    target.pictureTwoImage = finder.castView(view, R.id.picture_two_image, "field 'pictureTwoImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_three_title, "field 'pictureThreeTitle'");
    target.pictureThreeTitle = finder.castView(view, R.id.picture_three_title, "field 'pictureThreeTitle'");
    view = finder.findRequiredView(source, R.id.picture_three_image, "field 'pictureThreeImage' and method 'onClick'");
    target.pictureThreeImage = finder.castView(view, R.id.picture_three_image, "field 'pictureThreeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three hint views only take clicks and no field holds them. They share onClick with the
    // image beside them, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.picture_one_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_two_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.picture_three_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight injected fields so target no longer holds references to the views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.activityTitle = null;
    target.action = null;
    target.pictureOneTitle = null;
    target.pictureOneImage = null;
    target.pictureTwoTitle = null;
    target.pictureTwoImage = null;
    target.pictureThreeTitle = null;
    target.pictureThreeImage = null;
  }
}
