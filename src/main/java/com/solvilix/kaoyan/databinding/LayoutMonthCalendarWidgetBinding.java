/*
 * Binds the month calendar widget layout: a RelativeLayout root with a calendar image, a default
 * image, refresh and refresh-background images, a main RelativeLayout and a refresh FrameLayout.
 * inflate builds the tree, and bind resolves the six children by ID, throwing on the first one
 * missing. layoutRoot is the root view itself rather than a looked-up child, so it and getRoot are
 * the same object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMonthCalendarWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRefreshBackground;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * The constructor is private, so instances come only from bind after all six lookups have
   * succeeded.
   */
  private LayoutMonthCalendarWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivDefault, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivRefreshBackground, @NonNull RelativeLayout layoutMain,
      @NonNull FrameLayout layoutRefresh, @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivDefault = ivDefault;
    this.ivRefresh = ivRefresh;
    this.ivRefreshBackground = ivRefreshBackground;
    this.layoutMain = layoutMain;
    this.layoutRefresh = layoutRefresh;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_month_calendar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthCalendarWidgetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so with both iv_refresh and layout_main missing, the message
    // names iv_refresh.
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh_background;
      ImageView ivRefreshBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshBackground == null) {
        break missingId;
      }

      id = R.id.layout_main;
      // A view with this ID that is not a RelativeLayout makes this cast throw ClassCastException
      // rather than the named exception.
      RelativeLayout layoutMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // This is not a lookup: the root is reused as layoutRoot after all children are found, and a
      // root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new LayoutMonthCalendarWidgetBinding((RelativeLayout) rootView, ivCalendar, ivDefault,
          ivRefresh, ivRefreshBackground, layoutMain, layoutRefresh, layoutRoot);
    }
    // Resolves the ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
