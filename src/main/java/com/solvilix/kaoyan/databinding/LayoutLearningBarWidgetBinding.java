/*
 * Binds the learning bar widget layout: a RelativeLayout root with a main area, a no-data hint, a
 * refresh frame, a default image, two study value texts, and three numbered sets of progress
 * views. inflate builds the tree and passes it to bind. bind finds each of the eighteen children
 * by ID, breaking to a single throw on the first miss, and otherwise returns an instance whose
 * final fields point into that one tree. layoutRoot is not looked up; it is the root view itself,
 * so it and getRoot return the same object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLearningBarWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutNoDataHint;

  /**
   * Each digit 1 to 3 names a set of four fields: a LinearLayout, a ProgressBar, and name and
   * duration TextViews.
   */
  @NonNull
  public final LinearLayout layoutProgress1;

  @NonNull
  public final LinearLayout layoutProgress2;

  @NonNull
  public final LinearLayout layoutProgress3;

  @NonNull
  public final FrameLayout layoutRefresh;

  /**
   * This is the same object as rootView, since bind sets both from the one view it is given.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ProgressBar pbProgress1;

  @NonNull
  public final ProgressBar pbProgress2;

  @NonNull
  public final ProgressBar pbProgress3;

  @NonNull
  public final TextView tvProgress1Duration;

  @NonNull
  public final TextView tvProgress1Name;

  @NonNull
  public final TextView tvProgress2Duration;

  @NonNull
  public final TextView tvProgress2Name;

  @NonNull
  public final TextView tvProgress3Duration;

  @NonNull
  public final TextView tvProgress3Name;

  @NonNull
  public final TextView tvStudyDurationValue;

  @NonNull
  public final TextView tvStudyItemCountValue;

  /**
   * The constructor is private, and bind calls it only after all eighteen lookups have returned
   * non-null views.
   */
  private LayoutLearningBarWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDefault, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutNoDataHint, @NonNull LinearLayout layoutProgress1,
      @NonNull LinearLayout layoutProgress2, @NonNull LinearLayout layoutProgress3,
      @NonNull FrameLayout layoutRefresh, @NonNull RelativeLayout layoutRoot,
      @NonNull ProgressBar pbProgress1, @NonNull ProgressBar pbProgress2,
      @NonNull ProgressBar pbProgress3, @NonNull TextView tvProgress1Duration,
      @NonNull TextView tvProgress1Name, @NonNull TextView tvProgress2Duration,
      @NonNull TextView tvProgress2Name, @NonNull TextView tvProgress3Duration,
      @NonNull TextView tvProgress3Name, @NonNull TextView tvStudyDurationValue,
      @NonNull TextView tvStudyItemCountValue) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.layoutMain = layoutMain;
    this.layoutNoDataHint = layoutNoDataHint;
    this.layoutProgress1 = layoutProgress1;
    this.layoutProgress2 = layoutProgress2;
    this.layoutProgress3 = layoutProgress3;
    this.layoutRefresh = layoutRefresh;
    this.layoutRoot = layoutRoot;
    this.pbProgress1 = pbProgress1;
    this.pbProgress2 = pbProgress2;
    this.pbProgress3 = pbProgress3;
    this.tvProgress1Duration = tvProgress1Duration;
    this.tvProgress1Name = tvProgress1Name;
    this.tvProgress2Duration = tvProgress2Duration;
    this.tvProgress2Name = tvProgress2Name;
    this.tvProgress3Duration = tvProgress3Duration;
    this.tvProgress3Name = tvProgress3Name;
    this.tvStudyDurationValue = tvStudyDurationValue;
    this.tvStudyItemCountValue = tvStudyItemCountValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearningBarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearningBarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, though parent still shapes the root's
    // layout params. The addView below attaches instead and throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.layout_learning_bar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearningBarWidgetBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups go in field order, so the message names the first missing ID. For example, if
    // pb_progress2 and tv_study_duration_value are both absent, it names pb_progress2.
    missingId: {
      id = R.id.iv_default;
      // A view found under this ID but of another type makes the cast throw ClassCastException
      // rather than the named NullPointerException.
      ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_no_data_hint;
      LinearLayout layoutNoDataHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataHint == null) {
        break missingId;
      }

      id = R.id.layout_progress1;
      LinearLayout layoutProgress1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress1 == null) {
        break missingId;
      }

      id = R.id.layout_progress2;
      LinearLayout layoutProgress2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress2 == null) {
        break missingId;
      }

      id = R.id.layout_progress3;
      LinearLayout layoutProgress3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress3 == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // This is taken from rootView rather than searched for, and it is cast partway through the
      // sequence. A root that is not a RelativeLayout throws ClassCastException here, before the
      // progress bar lookups run.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // The progress bars are found in order 1, 2, 3, before any text view.
      id = R.id.pb_progress1;
      ProgressBar pbProgress1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress1 == null) {
        break missingId;
      }

      id = R.id.pb_progress2;
      ProgressBar pbProgress2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress2 == null) {
        break missingId;
      }

      id = R.id.pb_progress3;
      ProgressBar pbProgress3 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress3 == null) {
        break missingId;
      }

      id = R.id.tv_progress1_duration;
      TextView tvProgress1Duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1Duration == null) {
        break missingId;
      }

      id = R.id.tv_progress1_name;
      TextView tvProgress1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1Name == null) {
        break missingId;
      }

      id = R.id.tv_progress2_duration;
      TextView tvProgress2Duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2Duration == null) {
        break missingId;
      }

      id = R.id.tv_progress2_name;
      TextView tvProgress2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2Name == null) {
        break missingId;
      }

      id = R.id.tv_progress3_duration;
      TextView tvProgress3Duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3Duration == null) {
        break missingId;
      }

      id = R.id.tv_progress3_name;
      TextView tvProgress3Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3Name == null) {
        break missingId;
      }

      id = R.id.tv_study_duration_value;
      TextView tvStudyDurationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_study_item_count_value;
      TextView tvStudyItemCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudyItemCountValue == null) {
        break missingId;
      }

      // The root is cast again here with the same type as layoutRoot, so once that earlier cast
      // succeeded this one cannot fail.
      return new LayoutLearningBarWidgetBinding((RelativeLayout) rootView, ivDefault, layoutMain,
          layoutNoDataHint, layoutProgress1, layoutProgress2, layoutProgress3, layoutRefresh,
          layoutRoot, pbProgress1, pbProgress2, pbProgress3, tvProgress1Duration, tvProgress1Name,
          tvProgress2Duration, tvProgress2Name, tvProgress3Duration, tvProgress3Name,
          tvStudyDurationValue, tvStudyItemCountValue);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null, and
    // getResourceName turns it into the full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
