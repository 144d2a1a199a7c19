/*
 * Inflates or wraps a finish-screen layout and resolves its required child views into final typed
 * fields, so callers can use them without their own findViewById calls and casts. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up sixteen children by id in a
 * fixed order and, if all are present, passes them with the root to the private constructor. One
 * missing child stops binding with a NullPointerException that names its id. The object holds no
 * state other than these references, which are fixed at construction.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, and only after checking every lookup for null, so each
 * field of a returned instance is non-null.
 */
public final class BizWordsStudyFinishActivityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckin;

  @NonNull
  public final FrameLayout columnKnown;

  @NonNull
  public final FrameLayout columnUnknown;

  @NonNull
  public final LinearLayout containerNew;

  @NonNull
  public final LinearLayout containerNewUnknownTip;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final LinearLayout containerReviewTip;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvNewUnknownCount;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewKnownColumnCount;

  @NonNull
  public final TextView tvReviewKnownCount;

  @NonNull
  public final TextView tvReviewUnknownColumnCount;

  @NonNull
  public final TextView tvReviewUnknownCount;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Stores each reference as given and does no checking of its own; it relies on bind having
   * rejected null lookups first.
   */
  private BizWordsStudyFinishActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckin, @NonNull FrameLayout columnKnown,
      @NonNull FrameLayout columnUnknown, @NonNull LinearLayout containerNew,
      @NonNull LinearLayout containerNewUnknownTip, @NonNull LinearLayout containerReview,
      @NonNull LinearLayout containerReviewTip, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvNewCount, @NonNull TextView tvNewUnknownCount,
      @NonNull TextView tvReviewCount, @NonNull TextView tvReviewKnownColumnCount,
      @NonNull TextView tvReviewKnownCount, @NonNull TextView tvReviewUnknownColumnCount,
      @NonNull TextView tvReviewUnknownCount, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.btnCheckin = btnCheckin;
    this.columnKnown = columnKnown;
    this.columnUnknown = columnUnknown;
    this.containerNew = containerNew;
    this.containerNewUnknownTip = containerNewUnknownTip;
    this.containerReview = containerReview;
    this.containerReviewTip = containerReviewTip;
    this.toolbarWhite = toolbarWhite;
    this.tvNewCount = tvNewCount;
    this.tvNewUnknownCount = tvNewUnknownCount;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewKnownColumnCount = tvReviewKnownColumnCount;
    this.tvReviewKnownCount = tvReviewKnownCount;
    this.tvReviewUnknownColumnCount = tvReviewUnknownColumnCount;
    this.tvReviewUnknownCount = tvReviewUnknownCount;
    this.tvUsedTime = tvUsedTime;
  }

  /**
   * Returns the same root object that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static BizWordsStudyFinishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate with attachToRoot false, so it only supplies layout params, and
   * attaching is a separate addView. When attachToParent is true, parent must not be null because
   * it is dereferenced.
   */
  @NonNull
  public static BizWordsStudyFinishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_finish_activity, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in the order written, and the first lookup that returns null ends
   * binding without checking later views. For example, if btn_checkin and column_known are found
   * but column_unknown is not, id still holds column_unknown at the break, so the error names
   * column_unknown.
   */
  @NonNull
  public static BizWordsStudyFinishActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and tells the
    // error path which lookup failed.
    int id;
    // The block ends in a return, so the code after it runs only when a break left the block after
    // a failed lookup.
    missingId: {
      id = ViewIds.btn_checkin;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view has the id. If the found view is of another class, the assignment fails with
      // ClassCastException instead of the missing-view error.
      Button btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = ViewIds.column_known;
      FrameLayout columnKnown = ViewBindings.findChildViewById(rootView, id);
      if (columnKnown == null) {
        break missingId;
      }

      id = ViewIds.column_unknown;
      FrameLayout columnUnknown = ViewBindings.findChildViewById(rootView, id);
      if (columnUnknown == null) {
        break missingId;
      }

      id = ViewIds.container_new;
      LinearLayout containerNew = ViewBindings.findChildViewById(rootView, id);
      if (containerNew == null) {
        break missingId;
      }

      id = ViewIds.container_new_unknown_tip;
      LinearLayout containerNewUnknownTip = ViewBindings.findChildViewById(rootView, id);
      if (containerNewUnknownTip == null) {
        break missingId;
      }

      id = ViewIds.container_review;
      LinearLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = ViewIds.container_review_tip;
      LinearLayout containerReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (containerReviewTip == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = ViewIds.tv_new_unknown_count;
      TextView tvNewUnknownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUnknownCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_known_column_count;
      TextView tvReviewKnownColumnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewKnownColumnCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_known_count;
      TextView tvReviewKnownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewKnownCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_unknown_column_count;
      TextView tvReviewUnknownColumnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewUnknownColumnCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_unknown_count;
      TextView tvReviewUnknownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewUnknownCount == null) {
        break missingId;
      }

      id = ViewIds.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's top-level view is not a LinearLayout.
      return new BizWordsStudyFinishActivityBinding((LinearLayout) rootView, btnCheckin,
          columnKnown, columnUnknown, containerNew, containerNewUnknownTip, containerReview,
          containerReviewTip, toolbarWhite, tvNewCount, tvNewUnknownCount, tvReviewCount,
          tvReviewKnownColumnCount, tvReviewKnownCount, tvReviewUnknownColumnCount,
          tvReviewUnknownCount, tvUsedTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
