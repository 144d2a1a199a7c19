/*
 * Binds the layout_year_calendar_widget layout, which is a RelativeLayout root plus four
 * ImageViews, a nested RelativeLayout, a LinearLayout and a ProgressBar, all found by id. inflate
 * loads the layout, attaches it only on request, and hands the root to bind. bind checks each
 * required view in declaration order and returns an instance only when all seven are present,
 * otherwise throwing with the first missing id. The root doubles as layoutRoot, so that field and
 * getRoot() return the same object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutYearCalendarWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutYearRefresh;

  @NonNull
  public final ProgressBar pbProgress1;

  private LayoutYearCalendarWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivDefault, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivYear, @NonNull RelativeLayout layoutMain,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutYearRefresh,
      @NonNull ProgressBar pbProgress1) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivDefault = ivDefault;
    this.ivRefresh = ivRefresh;
    this.ivYear = ivYear;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.layoutYearRefresh = layoutYearRefresh;
    this.pbProgress1 = pbProgress1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYearCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYearCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attaching happens below, and
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_year_calendar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYearCalendarWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null; with ivCalendar found but ivDefault absent,
    // control leaves at the second check and the message names iv_default.
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_year;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The cast leaves id untouched, so a failure after it still reports layout_year_refresh or
      // pb_progress1, not the root; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layout_year_refresh;
      LinearLayout layoutYearRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearRefresh == null) {
        break missingId;
      }

      id = R.id.pb_progress1;
      ProgressBar pbProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress1 == null) {
        break missingId;
      }

      return new LayoutYearCalendarWidgetBinding((RelativeLayout) rootView, ivCalendar, ivDefault,
          ivRefresh, ivYear, layoutMain, layoutRoot, layoutYearRefresh, pbProgress1);
    }
    // getResourceName returns package:type/name, so the message reads "Missing required view with
    // ID: <package>:id/pb_progress1" when only the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
