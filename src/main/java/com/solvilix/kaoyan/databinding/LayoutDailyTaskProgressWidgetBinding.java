/*
 * Binds the daily task progress widget layout, whose root must be a RelativeLayout. inflate builds
 * the view tree, optionally adds it to a parent, and hands it to bind. bind looks up seven
 * children by id in field order, stopping at the first missing one with a NullPointerException
 * that names it. The root itself fills both rootView and layoutRoot, so those two fields always
 * refer to one view.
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

public final class LayoutDailyTaskProgressWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddTask;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivProgress;

  /**
   * layoutMain is a child RelativeLayout found by id. This differs from layoutRoot below, which is
   * the root itself.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNoDataHint;

  @NonNull
  public final LinearLayout layoutProgressLabel;

  /**
   * Same object as getRoot. bind stores the cast root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutDailyTaskProgressWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddTask, @NonNull ImageView ivDefault, @NonNull ImageView ivProgress,
      @NonNull RelativeLayout layoutMain, @NonNull LinearLayout layoutNoDataHint,
      @NonNull LinearLayout layoutProgressLabel, @NonNull RelativeLayout layoutRoot,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivAddTask = ivAddTask;
    this.ivDefault = ivDefault;
    this.ivProgress = ivProgress;
    this.layoutMain = layoutMain;
    this.layoutNoDataHint = layoutNoDataHint;
    this.layoutProgressLabel = layoutProgressLabel;
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyTaskProgressWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and the caller adds
    // it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyTaskProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. It is never attached during inflation, and
    // attaching happens below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_daily_task_progress_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyTaskProgressWidgetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order. If iv_progress and progress_bar are both missing, the message
    // names iv_progress because it is tried first.
    missingId: {
      id = R.id.iv_add_task;
      ImageView ivAddTask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTask == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_no_data_hint;
      LinearLayout layoutNoDataHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataHint == null) {
        break missingId;
      }

      id = R.id.layout_progress_label;
      LinearLayout layoutProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLabel == null) {
        break missingId;
      }

      // This cast sits between the sixth and seventh lookup. A root that is not a RelativeLayout
      // but has all six earlier children throws ClassCastException here, before progress_bar is
      // ever checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and layoutRoot receive the same object.
      return new LayoutDailyTaskProgressWidgetBinding((RelativeLayout) rootView, ivAddTask,
          ivDefault, ivProgress, layoutMain, layoutNoDataHint, layoutProgressLabel, layoutRoot,
          progressBar);
    }
    // id still holds the failed lookup's id, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
