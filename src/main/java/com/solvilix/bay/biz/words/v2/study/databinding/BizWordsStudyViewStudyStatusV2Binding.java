/*
 * Holds typed references to the views of the second study-status layout, whose root is a
 * FrameLayout. The layout has a ConstraintLayout for detail progress, four LinearLayout wrappers,
 * a ProgressBar, and TextViews for the duration value, its unit, new and review progress, and
 * three tip labels. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * all thirteen children by id, in a fixed order, and passes them to the private constructor. A
 * caller gets either a binding whose thirteen public fields are all non-null, or an exception
 * naming the first child that is missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewStudyStatusV2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as FrameLayout rather than
   * as a general View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This layout has a ConstraintLayout under the id layout_detail_progress, while
   * BizWordsStudyViewStudyStatusBinding types the same id as LinearLayout. Code moved between the
   * two bindings must not assume one type for this field.
   */
  @NonNull
  public final ConstraintLayout layoutDetailProgress;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout timeWrapper;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationUnit;

  @NonNull
  public final TextView tvProgressNew;

  @NonNull
  public final TextView tvProgressReview;

  @NonNull
  public final TextView tvTipDuration;

  @NonNull
  public final TextView tvTipNew;

  @NonNull
  public final TextView tvTipReview;

  /**
   * Private, so bind is the only way to build an instance, and only after every argument has been
   * checked for null.
   */
  private BizWordsStudyViewStudyStatusV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutDetailProgress, @NonNull LinearLayout llDuration,
      @NonNull LinearLayout llNew, @NonNull LinearLayout llReview, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout timeWrapper, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationUnit, @NonNull TextView tvProgressNew,
      @NonNull TextView tvProgressReview, @NonNull TextView tvTipDuration,
      @NonNull TextView tvTipNew, @NonNull TextView tvTipReview) {
    this.rootView = rootView;
    this.layoutDetailProgress = layoutDetailProgress;
    this.llDuration = llDuration;
    this.llNew = llNew;
    this.llReview = llReview;
    this.progressBar = progressBar;
    this.timeWrapper = timeWrapper;
    this.tvDuration = tvDuration;
    this.tvDurationUnit = tvDurationUnit;
    this.tvProgressNew = tvProgressNew;
    this.tvProgressReview = tvProgressReview;
    this.tvTipDuration = tvTipDuration;
    this.tvTipNew = tvTipNew;
    this.tvTipReview = tvTipReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve the root's layout params, and attaching is done below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_study_status_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The id is assigned before each lookup, so on a break it holds exactly the id that was not
    // found. For example, if ll_new is missing, layout_detail_progress and ll_duration are found,
    // the break happens with id equal to ll_new, and the remaining ten ids are never searched.
    // Only the first missing view is reported, even when several are absent.
    missingId: {
      id = ViewIds.layout_detail_progress;
      ConstraintLayout layoutDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailProgress == null) {
        break missingId;
      }

      id = ViewIds.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = ViewIds.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = ViewIds.ll_review;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      // The progress bar id is named progressBar, unlike the underscore style of the other ids.
      // This is the same id the other status bindings use.
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.time_wrapper;
      LinearLayout timeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_duration_unit;
      TextView tvDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_new;
      TextView tvProgressNew = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNew == null) {
        break missingId;
      }

      id = ViewIds.tv_progress_review;
      TextView tvProgressReview = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressReview == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_duration;
      TextView tvTipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_new;
      TextView tvTipNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNew == null) {
        break missingId;
      }

      id = ViewIds.tv_tip_review;
      TextView tvTipReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTipReview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a FrameLayout, even if
      // every child was found.
      return new BizWordsStudyViewStudyStatusV2Binding((FrameLayout) rootView, layoutDetailProgress,
          llDuration, llNew, llReview, progressBar, timeWrapper, tvDuration, tvDurationUnit,
          tvProgressNew, tvProgressReview, tvTipDuration, tvTipNew, tvTipReview);
    }
    // Reached only through a break. getResourceName converts the stored int id to its resource
    // name, so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
