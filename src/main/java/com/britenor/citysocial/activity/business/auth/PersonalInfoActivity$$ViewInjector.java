/*
 * Binds PersonalInfoActivity's title, action, three picture titles and three picture images into
 * its fields. It also attaches a debouncing click listener to the action view, each picture image
 * and each of three hint views, all forwarding to the one onClick, which switches on the view id.
 * reset nulls the eight stored fields.
 */
package com.britenor.citysocial.activity.business.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.britenor.citysocial.R;

public class PersonalInfoActivity$$ViewInjector<T extends PersonalInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_one_title, "field 'pictureOneTitle'");
    target.pictureOneTitle = finder.castView(view, R.id.picture_one_title, "field 'pictureOneTitle'");
    // Each picture image is both stored and clickable, so tapping the preview reaches the same
    // onClick case for that slot as tapping its hint.
    view = finder.findRequiredView(source, R.id.picture_one_image, "field 'pictureOneImage' and method 'onClick'");
    target.pictureOneImage = finder.castView(view, R.id.picture_one_image, "field 'pictureOneImage'");
    // The debouncing listener turns a fast double tap into a single call, so one tap sequence
    // starts at most one picker launch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The hint views are looked up only to attach listeners and are never stored, which is why
    // reset has no field for them.
    view = finder.findRequiredView(source, R.id.picture_one_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_two_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picture_three_hint, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned; the click listeners stay attached to the views
   * themselves.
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
