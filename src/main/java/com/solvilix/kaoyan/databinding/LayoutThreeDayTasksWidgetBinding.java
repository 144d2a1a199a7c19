/*
 * Gives typed access to the views of the layout_three_day_tasks_widget layout, whose root must be
 * a RelativeLayout. Callers either inflate that layout with one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up every required child by
 * resource id and hands the results to the private constructor. The resulting object holds one
 * final reference per view, so callers can change text, images or visibility without repeated
 * lookups. The child views form three parallel groups named for today, tomorrow and the day after,
 * each with a day image, a no-data hint, four task rows, four finished hints and four name labels;
 * only the today group adds per-row count labels and an add-task image. If any required child is
 * absent, bind throws instead of returning a partly filled object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutThreeDayTasksWidgetBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exactly the view that was passed to bind. getRoot returns it, and
   * it is the same object as layoutRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Day image for the after-tomorrow group, found under R.id.iv_after_tomorrow. Like every public
   * view field, it is final, set once by the constructor and non-null, because bind refuses to
   * build the object when any lookup fails.
   */
  @NonNull
  public final ImageView ivAfterTomorrow;

  /**
   * First of four finished-hint images for the after-tomorrow group. The suffixes 1 to 4 match
   * those of the group's task rows and name labels by name only; nothing in this class ties a hint
   * to its row.
   */
  @NonNull
  public final ImageView ivAfterTomorrowFinishedHint1;

  @NonNull
  public final ImageView ivAfterTomorrowFinishedHint2;

  @NonNull
  public final ImageView ivAfterTomorrowFinishedHint3;

  @NonNull
  public final ImageView ivAfterTomorrowFinishedHint4;

  /**
   * Found under R.id.iv_default and required like the rest, though its name places it in none of
   * the three day groups.
   */
  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivToday;

  /**
   * Belongs to the today group only; tomorrow and the day after have no matching image.
   */
  @NonNull
  public final ImageView ivTodayAddTask;

  @NonNull
  public final ImageView ivTodayFinishedHint1;

  @NonNull
  public final ImageView ivTodayFinishedHint2;

  @NonNull
  public final ImageView ivTodayFinishedHint3;

  @NonNull
  public final ImageView ivTodayFinishedHint4;

  @NonNull
  public final ImageView ivTomorrow;

  @NonNull
  public final ImageView ivTomorrowFinishedHint1;

  @NonNull
  public final ImageView ivTomorrowFinishedHint2;

  @NonNull
  public final ImageView ivTomorrowFinishedHint3;

  @NonNull
  public final ImageView ivTomorrowFinishedHint4;

  /**
   * Looked up and cast to LinearLayout in bind. If the layout declared this id on another view
   * class, bind would fail with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout layoutAfterTomorrowNoDataHint;

  /**
   * Task rows 1 to 4 for the after-tomorrow group. The same four-row pattern repeats for today and
   * tomorrow further down.
   */
  @NonNull
  public final LinearLayout layoutAfterTomorrowTask1;

  @NonNull
  public final LinearLayout layoutAfterTomorrowTask2;

  @NonNull
  public final LinearLayout layoutAfterTomorrowTask3;

  @NonNull
  public final LinearLayout layoutAfterTomorrowTask4;

  /**
   * Found under R.id.layout_main. It is the only LinearLayout here that sits outside the three day
   * groups.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Never looked up by id; bind fills it by casting the root view itself. It therefore always
   * refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTodayNoDataHint;

  @NonNull
  public final LinearLayout layoutTodayTask1;

  @NonNull
  public final LinearLayout layoutTodayTask2;

  @NonNull
  public final LinearLayout layoutTodayTask3;

  @NonNull
  public final LinearLayout layoutTodayTask4;

  @NonNull
  public final LinearLayout layoutTomorrowNoDataHint;

  @NonNull
  public final LinearLayout layoutTomorrowTask1;

  @NonNull
  public final LinearLayout layoutTomorrowTask2;

  @NonNull
  public final LinearLayout layoutTomorrowTask3;

  @NonNull
  public final LinearLayout layoutTomorrowTask4;

  /**
   * Name labels 1 to 4 for the after-tomorrow group. Tomorrow and today each have a matching set
   * of four.
   */
  @NonNull
  public final TextView tvAfterTomorrowName1;

  @NonNull
  public final TextView tvAfterTomorrowName2;

  @NonNull
  public final TextView tvAfterTomorrowName3;

  @NonNull
  public final TextView tvAfterTomorrowName4;

  /**
   * Count labels exist only for the today group, one for each of the task rows 1 to 4.
   */
  @NonNull
  public final TextView tvTodayCount1;

  @NonNull
  public final TextView tvTodayCount2;

  @NonNull
  public final TextView tvTodayCount3;

  @NonNull
  public final TextView tvTodayCount4;

  @NonNull
  public final TextView tvTodayName1;

  @NonNull
  public final TextView tvTodayName2;

  @NonNull
  public final TextView tvTodayName3;

  @NonNull
  public final TextView tvTodayName4;

  @NonNull
  public final TextView tvTomorrowName1;

  @NonNull
  public final TextView tvTomorrowName2;

  @NonNull
  public final TextView tvTomorrowName3;

  @NonNull
  public final TextView tvTomorrowName4;

  /**
   * Private, so bind is the only way to create an instance. It stores each reference as given,
   * without checks, and relies on bind having already proved every argument non-null and of the
   * right class.
   */
  private LayoutThreeDayTasksWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAfterTomorrow, @NonNull ImageView ivAfterTomorrowFinishedHint1,
      @NonNull ImageView ivAfterTomorrowFinishedHint2,
      @NonNull ImageView ivAfterTomorrowFinishedHint3,
      @NonNull ImageView ivAfterTomorrowFinishedHint4, @NonNull ImageView ivDefault,
      @NonNull ImageView ivToday, @NonNull ImageView ivTodayAddTask,
      @NonNull ImageView ivTodayFinishedHint1, @NonNull ImageView ivTodayFinishedHint2,
      @NonNull ImageView ivTodayFinishedHint3, @NonNull ImageView ivTodayFinishedHint4,
      @NonNull ImageView ivTomorrow, @NonNull ImageView ivTomorrowFinishedHint1,
      @NonNull ImageView ivTomorrowFinishedHint2, @NonNull ImageView ivTomorrowFinishedHint3,
      @NonNull ImageView ivTomorrowFinishedHint4,
      @NonNull LinearLayout layoutAfterTomorrowNoDataHint,
      @NonNull LinearLayout layoutAfterTomorrowTask1, @NonNull LinearLayout layoutAfterTomorrowTask2,
      @NonNull LinearLayout layoutAfterTomorrowTask3, @NonNull LinearLayout layoutAfterTomorrowTask4,
      @NonNull LinearLayout layoutMain, @NonNull RelativeLayout layoutRoot,
      @NonNull LinearLayout layoutTodayNoDataHint, @NonNull LinearLayout layoutTodayTask1,
      @NonNull LinearLayout layoutTodayTask2, @NonNull LinearLayout layoutTodayTask3,
      @NonNull LinearLayout layoutTodayTask4,
      @NonNull LinearLayout layoutTomorrowNoDataHint, @NonNull LinearLayout layoutTomorrowTask1,
      @NonNull LinearLayout layoutTomorrowTask2, @NonNull LinearLayout layoutTomorrowTask3,
      @NonNull LinearLayout layoutTomorrowTask4, @NonNull TextView tvAfterTomorrowName1,
      @NonNull TextView tvAfterTomorrowName2, @NonNull TextView tvAfterTomorrowName3,
      @NonNull TextView tvAfterTomorrowName4, @NonNull TextView tvTodayCount1,
      @NonNull TextView tvTodayCount2, @NonNull TextView tvTodayCount3,
      @NonNull TextView tvTodayCount4, @NonNull TextView tvTodayName1,
      @NonNull TextView tvTodayName2, @NonNull TextView tvTodayName3,
      @NonNull TextView tvTodayName4, @NonNull TextView tvTomorrowName1,
      @NonNull TextView tvTomorrowName2, @NonNull TextView tvTomorrowName3,
      @NonNull TextView tvTomorrowName4) {
    // bind passes the same root object twice, once as rootView for the ViewBinding contract and
    // once as the public layoutRoot field.
    this.rootView = rootView;
    this.ivAfterTomorrow = ivAfterTomorrow;
    this.ivAfterTomorrowFinishedHint1 = ivAfterTomorrowFinishedHint1;
    this.ivAfterTomorrowFinishedHint2 = ivAfterTomorrowFinishedHint2;
    this.ivAfterTomorrowFinishedHint3 = ivAfterTomorrowFinishedHint3;
    this.ivAfterTomorrowFinishedHint4 = ivAfterTomorrowFinishedHint4;
    this.ivDefault = ivDefault;
    this.ivToday = ivToday;
    this.ivTodayAddTask = ivTodayAddTask;
    this.ivTodayFinishedHint1 = ivTodayFinishedHint1;
    this.ivTodayFinishedHint2 = ivTodayFinishedHint2;
    this.ivTodayFinishedHint3 = ivTodayFinishedHint3;
    this.ivTodayFinishedHint4 = ivTodayFinishedHint4;
    this.ivTomorrow = ivTomorrow;
    this.ivTomorrowFinishedHint1 = ivTomorrowFinishedHint1;
    this.ivTomorrowFinishedHint2 = ivTomorrowFinishedHint2;
    this.ivTomorrowFinishedHint3 = ivTomorrowFinishedHint3;
    this.ivTomorrowFinishedHint4 = ivTomorrowFinishedHint4;
    this.layoutAfterTomorrowNoDataHint = layoutAfterTomorrowNoDataHint;
    this.layoutAfterTomorrowTask1 = layoutAfterTomorrowTask1;
    this.layoutAfterTomorrowTask2 = layoutAfterTomorrowTask2;
    this.layoutAfterTomorrowTask3 = layoutAfterTomorrowTask3;
    this.layoutAfterTomorrowTask4 = layoutAfterTomorrowTask4;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.layoutTodayNoDataHint = layoutTodayNoDataHint;
    this.layoutTodayTask1 = layoutTodayTask1;
    this.layoutTodayTask2 = layoutTodayTask2;
    this.layoutTodayTask3 = layoutTodayTask3;
    this.layoutTodayTask4 = layoutTodayTask4;
    this.layoutTomorrowNoDataHint = layoutTomorrowNoDataHint;
    this.layoutTomorrowTask1 = layoutTomorrowTask1;
    this.layoutTomorrowTask2 = layoutTomorrowTask2;
    this.layoutTomorrowTask3 = layoutTomorrowTask3;
    this.layoutTomorrowTask4 = layoutTomorrowTask4;
    this.tvAfterTomorrowName1 = tvAfterTomorrowName1;
    this.tvAfterTomorrowName2 = tvAfterTomorrowName2;
    this.tvAfterTomorrowName3 = tvAfterTomorrowName3;
    this.tvAfterTomorrowName4 = tvAfterTomorrowName4;
    this.tvTodayCount1 = tvTodayCount1;
    this.tvTodayCount2 = tvTodayCount2;
    this.tvTodayCount3 = tvTodayCount3;
    this.tvTodayCount4 = tvTodayCount4;
    this.tvTodayName1 = tvTodayName1;
    this.tvTodayName2 = tvTodayName2;
    this.tvTodayName3 = tvTodayName3;
    this.tvTodayName4 = tvTodayName4;
    this.tvTomorrowName1 = tvTomorrowName1;
    this.tvTomorrowName2 = tvTomorrowName2;
    this.tvTomorrowName3 = tvTomorrowName3;
    this.tvTomorrowName4 = tvTomorrowName4;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With no parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root's layout_ attributes from the XML are not applied until
   * the caller adds the view to a container.
   */
  @NonNull
  public static LayoutThreeDayTasksWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that there is only one inflate path into bind.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must not be null,
   * because the view is added to it directly.
   */
  @NonNull
  public static LayoutThreeDayTasksWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attachment. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search the wrong view. Passing parent still lets the inflater build fitting LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.layout_three_day_tasks_widget, parent, false);
    // Attaches manually, after inflation, so that root still points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing child throws only once the view is already in
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding over an existing hierarchy whose root is a RelativeLayout containing every
   * required id. It returns a fully filled binding or throws; it never returns null.
   */
  @NonNull
  public static LayoutThreeDayTasksWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the exception below. id is declared outside the block, so it still holds the id that
    // failed.
    missingId: {
      id = R.id.iv_after_tomorrow;
      // findChildViewById searches the views beneath rootView and yields null when nothing carries
      // the id. The cast is unchecked, so a view of another class under this id throws a
      // ClassCastException here instead of breaking out of the block.
      ImageView ivAfterTomorrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfterTomorrow == null) {
        break missingId;
      }

      // The four hint lookups run in suffix order, so when several are missing, the
      // lowest-numbered one is reported.
      id = R.id.iv_after_tomorrow_finished_hint_1;
      ImageView ivAfterTomorrowFinishedHint1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfterTomorrowFinishedHint1 == null) {
        break missingId;
      }

      id = R.id.iv_after_tomorrow_finished_hint_2;
      ImageView ivAfterTomorrowFinishedHint2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfterTomorrowFinishedHint2 == null) {
        break missingId;
      }

      id = R.id.iv_after_tomorrow_finished_hint_3;
      ImageView ivAfterTomorrowFinishedHint3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfterTomorrowFinishedHint3 == null) {
        break missingId;
      }

      id = R.id.iv_after_tomorrow_finished_hint_4;
      ImageView ivAfterTomorrowFinishedHint4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAfterTomorrowFinishedHint4 == null) {
        break missingId;
      }

      // A missing ivDefault stops binding just as a missing day view would; this class has no
      // optional views.
      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.iv_today_add_task;
      ImageView ivTodayAddTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodayAddTask == null) {
        break missingId;
      }

      id = R.id.iv_today_finished_hint_1;
      ImageView ivTodayFinishedHint1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodayFinishedHint1 == null) {
        break missingId;
      }

      id = R.id.iv_today_finished_hint_2;
      ImageView ivTodayFinishedHint2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodayFinishedHint2 == null) {
        break missingId;
      }

      id = R.id.iv_today_finished_hint_3;
      ImageView ivTodayFinishedHint3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodayFinishedHint3 == null) {
        break missingId;
      }

      id = R.id.iv_today_finished_hint_4;
      ImageView ivTodayFinishedHint4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTodayFinishedHint4 == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow;
      ImageView ivTomorrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrow == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_finished_hint_1;
      ImageView ivTomorrowFinishedHint1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowFinishedHint1 == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_finished_hint_2;
      ImageView ivTomorrowFinishedHint2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowFinishedHint2 == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_finished_hint_3;
      ImageView ivTomorrowFinishedHint3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowFinishedHint3 == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow_finished_hint_4;
      ImageView ivTomorrowFinishedHint4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowFinishedHint4 == null) {
        break missingId;
      }

      // The LinearLayout lookups start here and follow the same break-on-null rule as the images
      // above.
      id = R.id.layout_after_tomorrow_no_data_hint;
      LinearLayout layoutAfterTomorrowNoDataHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterTomorrowNoDataHint == null) {
        break missingId;
      }

      id = R.id.layout_after_tomorrow_task_1;
      LinearLayout layoutAfterTomorrowTask1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterTomorrowTask1 == null) {
        break missingId;
      }

      id = R.id.layout_after_tomorrow_task_2;
      LinearLayout layoutAfterTomorrowTask2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterTomorrowTask2 == null) {
        break missingId;
      }

      id = R.id.layout_after_tomorrow_task_3;
      LinearLayout layoutAfterTomorrowTask3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterTomorrowTask3 == null) {
        break missingId;
      }

      id = R.id.layout_after_tomorrow_task_4;
      LinearLayout layoutAfterTomorrowTask4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterTomorrowTask4 == null) {
        break missingId;
      }

      // layoutMain is the last lookup before the root cast below. A layout missing it, or any
      // earlier id, fails with the missing-view exception before the root's class is ever checked.
      id = R.id.layout_main;
      LinearLayout layoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // This is the first point where the root's class is checked. If rootView is not a
      // RelativeLayout, this throws a ClassCastException, but only after every earlier lookup has
      // succeeded.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // The today group's lookups follow, in the same order as the fields.
      id = R.id.layout_today_no_data_hint;
      LinearLayout layoutTodayNoDataHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayNoDataHint == null) {
        break missingId;
      }

      id = R.id.layout_today_task_1;
      LinearLayout layoutTodayTask1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTask1 == null) {
        break missingId;
      }

      id = R.id.layout_today_task_2;
      LinearLayout layoutTodayTask2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTask2 == null) {
        break missingId;
      }

      id = R.id.layout_today_task_3;
      LinearLayout layoutTodayTask3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTask3 == null) {
        break missingId;
      }

      id = R.id.layout_today_task_4;
      LinearLayout layoutTodayTask4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTodayTask4 == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_no_data_hint;
      LinearLayout layoutTomorrowNoDataHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowNoDataHint == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_task_1;
      LinearLayout layoutTomorrowTask1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowTask1 == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_task_2;
      LinearLayout layoutTomorrowTask2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowTask2 == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_task_3;
      LinearLayout layoutTomorrowTask3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowTask3 == null) {
        break missingId;
      }

      id = R.id.layout_tomorrow_task_4;
      LinearLayout layoutTomorrowTask4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTomorrowTask4 == null) {
        break missingId;
      }

      id = R.id.tv_after_tomorrow_name_1;
      TextView tvAfterTomorrowName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTomorrowName1 == null) {
        break missingId;
      }

      id = R.id.tv_after_tomorrow_name_2;
      TextView tvAfterTomorrowName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTomorrowName2 == null) {
        break missingId;
      }

      id = R.id.tv_after_tomorrow_name_3;
      TextView tvAfterTomorrowName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTomorrowName3 == null) {
        break missingId;
      }

      id = R.id.tv_after_tomorrow_name_4;
      TextView tvAfterTomorrowName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTomorrowName4 == null) {
        break missingId;
      }

      // These four count lookups have no counterpart in the tomorrow or after-tomorrow groups.
      id = R.id.tv_today_count_1;
      TextView tvTodayCount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount1 == null) {
        break missingId;
      }

      id = R.id.tv_today_count_2;
      TextView tvTodayCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount2 == null) {
        break missingId;
      }

      id = R.id.tv_today_count_3;
      TextView tvTodayCount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount3 == null) {
        break missingId;
      }

      id = R.id.tv_today_count_4;
      TextView tvTodayCount4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount4 == null) {
        break missingId;
      }

      id = R.id.tv_today_name_1;
      TextView tvTodayName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayName1 == null) {
        break missingId;
      }

      id = R.id.tv_today_name_2;
      TextView tvTodayName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayName2 == null) {
        break missingId;
      }

      id = R.id.tv_today_name_3;
      TextView tvTodayName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayName3 == null) {
        break missingId;
      }

      id = R.id.tv_today_name_4;
      TextView tvTodayName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayName4 == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_name_1;
      TextView tvTomorrowName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowName1 == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_name_2;
      TextView tvTomorrowName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowName2 == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow_name_3;
      TextView tvTomorrowName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowName3 == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found.
      id = R.id.tv_tomorrow_name_4;
      TextView tvTomorrowName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowName4 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The second cast of rootView cannot
      // fail, because the same cast already succeeded for layoutRoot.
      return new LayoutThreeDayTasksWidgetBinding((RelativeLayout) rootView, ivAfterTomorrow,
          ivAfterTomorrowFinishedHint1, ivAfterTomorrowFinishedHint2, ivAfterTomorrowFinishedHint3,
          ivAfterTomorrowFinishedHint4, ivDefault, ivToday, ivTodayAddTask, ivTodayFinishedHint1,
          ivTodayFinishedHint2, ivTodayFinishedHint3, ivTodayFinishedHint4, ivTomorrow,
          ivTomorrowFinishedHint1, ivTomorrowFinishedHint2, ivTomorrowFinishedHint3,
          ivTomorrowFinishedHint4, layoutAfterTomorrowNoDataHint, layoutAfterTomorrowTask1,
          layoutAfterTomorrowTask2, layoutAfterTomorrowTask3, layoutAfterTomorrowTask4, layoutMain,
          layoutRoot, layoutTodayNoDataHint, layoutTodayTask1, layoutTodayTask2, layoutTodayTask3,
          layoutTodayTask4, layoutTomorrowNoDataHint, layoutTomorrowTask1, layoutTomorrowTask2,
          layoutTomorrowTask3, layoutTomorrowTask4, tvAfterTomorrowName1, tvAfterTomorrowName2,
          tvAfterTomorrowName3, tvAfterTomorrowName4, tvTodayCount1, tvTodayCount2, tvTodayCount3,
          tvTodayCount4, tvTodayName1, tvTodayName2, tvTodayName3, tvTodayName4, tvTomorrowName1,
          tvTomorrowName2, tvTomorrowName3, tvTomorrowName4);
    }
    // Reached only through a break, so id is the first id not found. getResourceName turns it into
    // the package:type/entry form; a missing tv_today_name_2, for example, gives
    // "com.solvilix.kaoyan:id/tv_today_name_2".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the resource name, not as a null
    // return. Callers of inflate and bind see the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
