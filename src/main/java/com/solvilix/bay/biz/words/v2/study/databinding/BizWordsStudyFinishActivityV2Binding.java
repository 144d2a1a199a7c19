/*
 * Inflates or wraps a second finish-screen layout, rooted in a ConstraintLayout, and resolves its
 * required views into final typed fields. Both inflate overloads build the tree and pass it to
 * bind. bind looks up twenty-three children by id in a fixed order, reuses the root itself for the
 * wrapper field, and hands everything to the private constructor. Any absent child stops binding
 * with a NullPointerException that names its id. The object holds no state beyond these fixed
 * references, and rootView and llWrapper are the same object, so a change made through either one
 * shows in both.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.study.ui.view.process.CircleProgressBar;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, after checking each lookup for null, so every field of
 * a returned instance is non-null.
 */
public final class BizWordsStudyFinishActivityV2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerNew;

  @NonNull
  public final ConstraintLayout containerReview;

  @NonNull
  public final ImageView ivTabTitle;

  /**
   * A Lottie animation view; bind checks that it is present like any other child but does not load
   * or start an animation.
   */
  @NonNull
  public final LottieAnimationView lavPraise;

  /**
   * Holds the same object as rootView rather than a separate child, so its layout params,
   * visibility and padding are the root's own.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final FrameLayout newCountWrapper;

  /**
   * CircleProgressBar is a project view type. If the view with this id is of another class, the
   * assignment in bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleProgressBar newWordsBar;

  @NonNull
  public final LinearLayout praiseWrapper;

  @NonNull
  public final FrameLayout reviewCountWrapper;

  @NonNull
  public final CircleProgressBar reviewWordsBar;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCheckin;

  @NonNull
  public final TextView tvGreat;

  @NonNull
  public final TextView tvInsist;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvNewUnknownCount;

  @NonNull
  public final TextView tvNewUnknownCountTip;

  @NonNull
  public final TextView tvNewUnknownTip;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvReviewUnknownCount;

  @NonNull
  public final TextView tvReviewUnknownCountTip;

  @NonNull
  public final TextView tvReviewUnknownTip;

  @NonNull
  public final TextView tvUsedTime;

  /**
   * Stores each reference as given, without null checks. bind supplies the root twice, as rootView
   * and as llWrapper.
   */
  private BizWordsStudyFinishActivityV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerNew, @NonNull ConstraintLayout containerReview,
      @NonNull ImageView ivTabTitle, @NonNull LottieAnimationView lavPraise,
      @NonNull ConstraintLayout llWrapper, @NonNull FrameLayout newCountWrapper,
      @NonNull CircleProgressBar newWordsBar, @NonNull LinearLayout praiseWrapper,
      @NonNull FrameLayout reviewCountWrapper, @NonNull CircleProgressBar reviewWordsBar,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvCheckin, @NonNull TextView tvGreat,
      @NonNull TextView tvInsist, @NonNull TextView tvMin, @NonNull TextView tvNewCount,
      @NonNull TextView tvNewUnknownCount, @NonNull TextView tvNewUnknownCountTip,
      @NonNull TextView tvNewUnknownTip, @NonNull TextView tvReviewCount,
      @NonNull TextView tvReviewUnknownCount, @NonNull TextView tvReviewUnknownCountTip,
      @NonNull TextView tvReviewUnknownTip, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.containerNew = containerNew;
    this.containerReview = containerReview;
    this.ivTabTitle = ivTabTitle;
    this.lavPraise = lavPraise;
    this.llWrapper = llWrapper;
    this.newCountWrapper = newCountWrapper;
    this.newWordsBar = newWordsBar;
    this.praiseWrapper = praiseWrapper;
    this.reviewCountWrapper = reviewCountWrapper;
    this.reviewWordsBar = reviewWordsBar;
    this.toolbarWhite = toolbarWhite;
    this.tvCheckin = tvCheckin;
    this.tvGreat = tvGreat;
    this.tvInsist = tvInsist;
    this.tvMin = tvMin;
    this.tvNewCount = tvNewCount;
    this.tvNewUnknownCount = tvNewUnknownCount;
    this.tvNewUnknownCountTip = tvNewUnknownCountTip;
    this.tvNewUnknownTip = tvNewUnknownTip;
    this.tvReviewCount = tvReviewCount;
    this.tvReviewUnknownCount = tvReviewUnknownCount;
    this.tvReviewUnknownCountTip = tvReviewUnknownCountTip;
    this.tvReviewUnknownTip = tvReviewUnknownTip;
    this.tvUsedTime = tvUsedTime;
  }

  /**
   * Returns the root passed to bind, which is the same object held in llWrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate with attachToRoot false, so it only supplies layout params, and
   * attaching is a separate addView. When attachToParent is true, parent must not be null because
   * it is dereferenced.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_finish_activity_v2, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order written, and the first null lookup ends binding without
   * looking up later ids. For example, if container_new, container_review and iv_tab_title are
   * found but lav_praise is not, id still holds lav_praise at the break, so the error names
   * lav_praise.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still available after
    // the break.
    int id;
    // The block ends in a return, so leaving it by break is the only way to reach the error path
    // after it.
    missingId: {
      id = ViewIds.container_new;
      // findChildViewById looks only below the root, not at the root itself, and returns null for
      // a missing id, which leads to the break.
      ConstraintLayout containerNew = ViewBindings.findChildViewById(rootView, id);
      if (containerNew == null) {
        break missingId;
      }

      id = ViewIds.container_review;
      ConstraintLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_title;
      ImageView ivTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTabTitle == null) {
        break missingId;
      }

      id = ViewIds.lav_praise;
      LottieAnimationView lavPraise = ViewBindings.findChildViewById(rootView, id);
      if (lavPraise == null) {
        break missingId;
      }

      // The root view itself is the wrapper layout
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      // The root is used as the wrapper instead of being looked up, so it has no null check. A
      // root that is not a ConstraintLayout fails with ClassCastException at that cast, before the
      // remaining lookups run.
      id = ViewIds.new_count_wrapper;
      FrameLayout newCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newCountWrapper == null) {
        break missingId;
      }

      id = ViewIds.new_words_bar;
      CircleProgressBar newWordsBar = ViewBindings.findChildViewById(rootView, id);
      if (newWordsBar == null) {
        break missingId;
      }

      id = ViewIds.praise_wrapper;
      LinearLayout praiseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (praiseWrapper == null) {
        break missingId;
      }

      id = ViewIds.review_count_wrapper;
      FrameLayout reviewCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountWrapper == null) {
        break missingId;
      }

      id = ViewIds.review_words_bar;
      CircleProgressBar reviewWordsBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewWordsBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_checkin;
      TextView tvCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckin == null) {
        break missingId;
      }

      id = ViewIds.tv_great;
      TextView tvGreat = ViewBindings.findChildViewById(rootView, id);
      if (tvGreat == null) {
        break missingId;
      }

      id = ViewIds.tv_insist;
      TextView tvInsist = ViewBindings.findChildViewById(rootView, id);
      if (tvInsist == null) {
        break missingId;
      }

      id = ViewIds.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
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

      id = ViewIds.tv_new_unknown_count_tip;
      TextView tvNewUnknownCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUnknownCountTip == null) {
        break missingId;
      }

      id = ViewIds.tv_new_unknown_tip;
      TextView tvNewUnknownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUnknownTip == null) {
        break missingId;
      }

      id = ViewIds.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_unknown_count;
      TextView tvReviewUnknownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewUnknownCount == null) {
        break missingId;
      }

      id = ViewIds.tv_review_unknown_count_tip;
      TextView tvReviewUnknownCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewUnknownCountTip == null) {
        break missingId;
      }

      id = ViewIds.tv_review_unknown_tip;
      TextView tvReviewUnknownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewUnknownTip == null) {
        break missingId;
      }

      id = ViewIds.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // Reached once all twenty-three lookups succeed. The root was already cast for llWrapper, so
      // this cast cannot fail at this point.
      return new BizWordsStudyFinishActivityV2Binding((ConstraintLayout) rootView, containerNew,
          containerReview, ivTabTitle, lavPraise, llWrapper, newCountWrapper, newWordsBar,
          praiseWrapper, reviewCountWrapper, reviewWordsBar, toolbarWhite, tvCheckin, tvGreat,
          tvInsist, tvMin, tvNewCount, tvNewUnknownCount, tvNewUnknownCountTip, tvNewUnknownTip,
          tvReviewCount, tvReviewUnknownCount, tvReviewUnknownCountTip, tvReviewUnknownTip,
          tvUsedTime);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message names the
    // view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
