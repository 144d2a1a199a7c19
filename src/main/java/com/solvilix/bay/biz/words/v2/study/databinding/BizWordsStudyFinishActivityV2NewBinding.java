/*
 * Holds typed references to the views of the word-study finish screen layout, so callers read
 * fields instead of repeating id lookups. Either inflate overload reads the layout and hands its
 * root to bind. bind finds each required descendant by id and only then calls the private
 * constructor, so a returned object never has a null field. If any required id is absent, bind
 * returns no object and throws, naming the first absent id. The object keeps no state beyond these
 * final references, and all of them belong to the one view tree under the root.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.study.finish.view.CheckInRewardLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyFinishActivityV2NewBinding implements ViewBinding {
  /**
   * This is the same object that llWrapper holds, because bind casts the root for both instead of
   * looking either one up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckInRewardLayout checkinRewardLayout;

  @NonNull
  public final ConstraintLayout containerNew;

  @NonNull
  public final ConstraintLayout containerReview;

  @NonNull
  public final ImageView ivCheckinTip;

  @NonNull
  public final ImageView ivTabTitle;

  @NonNull
  public final LottieAnimationView lavPraise;

  /**
   * This view is not found by id: bind assigns the root itself here, so changes made through this
   * field act on the same container that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final LinearLayout newCountWrapper;

  @NonNull
  public final NestedScrollView nsTodaySummary;

  @NonNull
  public final LinearLayout praiseWrapper;

  @NonNull
  public final LinearLayout reviewCountWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCheckin;

  @NonNull
  public final TextView tvCheckinTip;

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
   * Only stores references; bind does every null and type check before this is reached.
   */
  private BizWordsStudyFinishActivityV2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckInRewardLayout checkinRewardLayout, @NonNull ConstraintLayout containerNew,
      @NonNull ConstraintLayout containerReview, @NonNull ImageView ivCheckinTip,
      @NonNull ImageView ivTabTitle, @NonNull LottieAnimationView lavPraise,
      @NonNull ConstraintLayout llWrapper, @NonNull LinearLayout newCountWrapper,
      @NonNull NestedScrollView nsTodaySummary, @NonNull LinearLayout praiseWrapper,
      @NonNull LinearLayout reviewCountWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvCheckin, @NonNull TextView tvCheckinTip, @NonNull TextView tvGreat,
      @NonNull TextView tvInsist, @NonNull TextView tvMin, @NonNull TextView tvNewCount,
      @NonNull TextView tvNewUnknownCount, @NonNull TextView tvNewUnknownCountTip,
      @NonNull TextView tvNewUnknownTip, @NonNull TextView tvReviewCount,
      @NonNull TextView tvReviewUnknownCount, @NonNull TextView tvReviewUnknownCountTip,
      @NonNull TextView tvReviewUnknownTip, @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.checkinRewardLayout = checkinRewardLayout;
    this.containerNew = containerNew;
    this.containerReview = containerReview;
    this.ivCheckinTip = ivCheckinTip;
    this.ivTabTitle = ivTabTitle;
    this.lavPraise = lavPraise;
    this.llWrapper = llWrapper;
    this.newCountWrapper = newCountWrapper;
    this.nsTodaySummary = nsTodaySummary;
    this.praiseWrapper = praiseWrapper;
    this.reviewCountWrapper = reviewCountWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvCheckin = tvCheckin;
    this.tvCheckinTip = tvCheckinTip;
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
   * Declared as ConstraintLayout rather than View, so callers can use the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when those are needed.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws at addView, so true needs a real
   * parent.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, but false stops the
    // inflater from adding the view; adding happens just below, and only when asked.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_finish_activity_v2_new, parent, false);
    if (attachToParent) {
      // The root already carries the layout parameters taken from parent during inflation, so
      // addView uses them.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 25 required descendants in a fixed order and builds the binding only if all are found.
   * rootView must be a ConstraintLayout or the casts throw ClassCastException. A view whose id
   * matches but whose class differs from the field type also fails with ClassCastException, not
   * with the missing-id error.
   */
  @NonNull
  public static BizWordsStudyFinishActivityV2NewBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported after the block.
    int id;
    // A break leaves id holding the value that failed, so the code after the block can name it;
    // the return inside is the only way out that does not throw.
    missingId: {
      // id is set before each search, so it already names the view when the null check breaks.
      id = ViewIds.checkin_reward_layout;
      CheckInRewardLayout checkinRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkinRewardLayout == null) {
        break missingId;
      }

      id = ViewIds.container_new;
      ConstraintLayout containerNew = ViewBindings.findChildViewById(rootView, id);
      if (containerNew == null) {
        break missingId;
      }

      id = ViewIds.container_review;
      ConstraintLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = ViewIds.iv_checkinTip;
      ImageView ivCheckinTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckinTip == null) {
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

      // The child search does not match the root's own id, so the root is cast directly. If one of
      // the six ids above is missing, that error is raised first, before this cast can fail.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = ViewIds.new_count_wrapper;
      LinearLayout newCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newCountWrapper == null) {
        break missingId;
      }

      id = ViewIds.ns_today_summary;
      NestedScrollView nsTodaySummary = ViewBindings.findChildViewById(rootView, id);
      if (nsTodaySummary == null) {
        break missingId;
      }

      id = ViewIds.praise_wrapper;
      LinearLayout praiseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (praiseWrapper == null) {
        break missingId;
      }

      id = ViewIds.review_count_wrapper;
      LinearLayout reviewCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountWrapper == null) {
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

      id = ViewIds.tv_checkinTip;
      TextView tvCheckinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTip == null) {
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

      // The root is cast again for the rootView field, so rootView and llWrapper end up as one
      // object.
      return new BizWordsStudyFinishActivityV2NewBinding((ConstraintLayout) rootView,
          checkinRewardLayout, containerNew, containerReview, ivCheckinTip, ivTabTitle, lavPraise,
          llWrapper, newCountWrapper, nsTodaySummary, praiseWrapper, reviewCountWrapper,
          toolbarWhite, tvCheckin, tvCheckinTip, tvGreat, tvInsist, tvMin, tvNewCount,
          tvNewUnknownCount, tvNewUnknownCountTip, tvNewUnknownTip, tvReviewCount,
          tvReviewUnknownCount, tvReviewUnknownCountTip, tvReviewUnknownTip, tvUsedTime);
    }
    // Turns the numeric id into its resource name. For example, if tv_min is the first absent
    // view, the message names tv_min even when later ids such as tv_used_time are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised at bind time with the id's name, instead of leaving a null field to fail at some
    // later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
