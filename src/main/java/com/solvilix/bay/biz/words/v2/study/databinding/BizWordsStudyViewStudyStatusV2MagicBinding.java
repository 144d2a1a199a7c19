/*
 * Holds typed references to the views of the magic variant of the second study-status layout. Its
 * root is a LinearLayout, holding a ConstraintLayout for detail progress, a ProgressBar, and seven
 * TextViews for duration, duration unit, new and review progress, and three tips. It has none of
 * the LinearLayout wrappers or the time wrapper that the FrameLayout-rooted variant has. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks the nine children in
 * order and builds the instance only if all of them are present.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BizWordsStudyViewStudyStatusV2MagicBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as LinearLayout. This differs from the FrameLayout root of
   * the non-magic second layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * As in the non-magic second layout, layout_detail_progress is a ConstraintLayout here, not the
   * LinearLayout used in the first status layout.
   */
  @NonNull
  public final ConstraintLayout layoutDetailProgress;

  @NonNull
  public final ProgressBar progressBar;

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

  private BizWordsStudyViewStudyStatusV2MagicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutDetailProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationUnit,
      @NonNull TextView tvProgressNew, @NonNull TextView tvProgressReview,
      @NonNull TextView tvTipDuration, @NonNull TextView tvTipNew, @NonNull TextView tvTipReview) {
    this.rootView = rootView;
    this.layoutDetailProgress = layoutDetailProgress;
    this.progressBar = progressBar;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2MagicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2MagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and attachToParent decides whether addView runs. When
    // that flag is true, parent must be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_study_status_v2_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusV2MagicBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Setting id right before each search means the break carries the id of the first missing view
    // out of the block. For example, if tv_progress_new is absent, the four earlier lookups
    // succeed, id is tv_progress_new when the break fires, and the last four lookups are skipped.
    missingId: {
      id = ViewIds.layout_detail_progress;
      ConstraintLayout layoutDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailProgress == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new BizWordsStudyViewStudyStatusV2MagicBinding((LinearLayout) rootView,
          layoutDetailProgress, progressBar, tvDuration, tvDurationUnit, tvProgressNew,
          tvProgressReview, tvTipDuration, tvTipNew, tvTipReview);
    }
    // Converts the failed id to its resource name for the message. The thrown type is
    // NullPointerException, so callers that catch it see a missing view, not a lookup error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
