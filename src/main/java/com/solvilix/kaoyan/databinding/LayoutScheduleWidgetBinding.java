/*
 * Binds the layout_schedule_widget layout, rooted at a LinearLayout, to fourteen typed view
 * fields. These include date and weekday views, a schedule ListView, a finish ProgressBar with its
 * container, and add-task, no-auth and no-data containers. Both inflate overloads end in bind,
 * which runs thirteen ID lookups in a fixed order and either returns a complete binding or throws
 * on the first missing view. The binding holds only final fields and has no setters, so it stays
 * tied to the views it was given.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScheduleWidgetBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes rootView cast to LinearLayout both here and as root, so the two
   * fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDateDay;

  @NonNull
  public final ImageView ivNoAuthHintShadow;

  @NonNull
  public final ImageView ivProgressHint;

  @NonNull
  public final RelativeLayout layoutAddTask;

  @NonNull
  public final RelativeLayout layoutNoAuth;

  @NonNull
  public final LinearLayout layoutNoAuthTasks;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final ListView lvSchedule;

  @NonNull
  public final ProgressBar progressFinish;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDateWeekDay;

  @NonNull
  public final TextView tvDateWeekDayPrefix;

  /**
   * The constructor is private, so bind is the only place in this class that creates instances;
   * bind supplies the arguments only after every lookup has returned non-null.
   */
  private LayoutScheduleWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDateDay,
      @NonNull ImageView ivNoAuthHintShadow, @NonNull ImageView ivProgressHint,
      @NonNull RelativeLayout layoutAddTask, @NonNull RelativeLayout layoutNoAuth,
      @NonNull LinearLayout layoutNoAuthTasks, @NonNull LinearLayout layoutNoData,
      @NonNull RelativeLayout layoutProgress, @NonNull LinearLayout layoutTime,
      @NonNull ListView lvSchedule, @NonNull ProgressBar progressFinish,
      @NonNull LinearLayout root, @NonNull TextView tvDateWeekDay,
      @NonNull TextView tvDateWeekDayPrefix) {
    this.rootView = rootView;
    this.ivDateDay = ivDateDay;
    this.ivNoAuthHintShadow = ivNoAuthHintShadow;
    this.ivProgressHint = ivProgressHint;
    this.layoutAddTask = layoutAddTask;
    this.layoutNoAuth = layoutNoAuth;
    this.layoutNoAuthTasks = layoutNoAuthTasks;
    this.layoutNoData = layoutNoData;
    this.layoutProgress = layoutProgress;
    this.layoutTime = layoutTime;
    this.lvSchedule = lvSchedule;
    this.progressFinish = progressFinish;
    this.root = root;
    this.tvDateWeekDay = tvDateWeekDay;
    this.tvDateWeekDayPrefix = tvDateWeekDayPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, since inflating with true would return the parent instead of the layout
    // root. Attachment is done with addView, and the inflated root goes to bind; a true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_schedule_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this labelled block with id left at the failing ID. For
    // example, a layout that lacks progress_finish but holds every earlier view ends here with id
    // equal to R.id.progress_finish.
    missingId: {
      id = R.id.iv_date_day;
      ImageView ivDateDay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDateDay == null) {
        break missingId;
      }

      id = R.id.iv_no_auth_hint_shadow;
      ImageView ivNoAuthHintShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoAuthHintShadow == null) {
        break missingId;
      }

      id = R.id.iv_progress_hint;
      ImageView ivProgressHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProgressHint == null) {
        break missingId;
      }

      id = R.id.layout_add_task;
      RelativeLayout layoutAddTask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTask == null) {
        break missingId;
      }

      id = R.id.layout_no_auth;
      RelativeLayout layoutNoAuth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAuth == null) {
        break missingId;
      }

      id = R.id.layout_no_auth_tasks;
      LinearLayout layoutNoAuthTasks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAuthTasks == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.lv_schedule;
      ListView lvSchedule = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvSchedule == null) {
        break missingId;
      }

      id = R.id.progress_finish;
      ProgressBar progressFinish = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressFinish == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for, so it cannot be missing. Because it
      // sits between the lookups, a wrong root type fails with ClassCastException before
      // tv_date_week_day is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_date_week_day;
      TextView tvDateWeekDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateWeekDay == null) {
        break missingId;
      }

      id = R.id.tv_date_week_day_prefix;
      TextView tvDateWeekDayPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateWeekDayPrefix == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; returning here bypasses the exception
      // after the block.
      return new LayoutScheduleWidgetBinding((LinearLayout) rootView, ivDateDay, ivNoAuthHintShadow,
          ivProgressHint, layoutAddTask, layoutNoAuth, layoutNoAuthTasks, layoutNoData,
          layoutProgress, layoutTime, lvSchedule, progressFinish, root, tvDateWeekDay,
          tvDateWeekDayPrefix);
    }
    // The numeric ID is converted to its resource name so the message identifies the view;
    // getResourceName throws Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
