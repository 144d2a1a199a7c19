/*
 * Holds typed references to the views of the study-status layout: a root LinearLayout, a
 * LinearLayout for detail progress, a ProgressBar and three TextViews for duration, new and review
 * progress. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each child by id and builds the instance through the private constructor. An instance therefore
 * exists only when all five children were found, and each field is set once and never changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewStudyStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDetailProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgressNew;

  @NonNull
  public final TextView tvProgressReview;

  private BizWordsStudyViewStudyStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDetailProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDuration, @NonNull TextView tvProgressNew,
      @NonNull TextView tvProgressReview) {
    this.rootView = rootView;
    this.layoutDetailProgress = layoutDetailProgress;
    this.progressBar = progressBar;
    this.tvDuration = tvDuration;
    this.tvProgressNew = tvProgressNew;
    this.tvProgressReview = tvProgressReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the inflater can use it to build the root's
    // layout params, while attaching is left to the step below. If attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_study_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewStudyStatusBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found
    // and the later views are not searched. For example, if tv_duration is absent,
    // layout_detail_progress and progressBar are found, the break fires with id set to
    // tv_duration, and the message names tv_duration. The label and the String variable below
    // share a name, but labels live in a separate namespace.
    missingId: {
      id = ViewIds.layout_detail_progress;
      LinearLayout layoutDetailProgress = ViewBindings.findChildViewById(rootView, id);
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

      // This cast throws ClassCastException if the given root is not a LinearLayout.
      return new BizWordsStudyViewStudyStatusBinding((LinearLayout) rootView, layoutDetailProgress,
          progressBar, tvDuration, tvProgressNew, tvProgressReview);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
