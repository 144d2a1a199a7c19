/*
 * Binds the new check-in banner layout to typed fields: inflate builds the view tree from
 * WordsLayoutIds and passes the root to bind, which looks up fifteen children by their
 * WordsViewIds ids in a fixed order and builds the binding only if all of them are present. The
 * first absent child stops the lookups and becomes a NullPointerException that names that child's
 * resource. All fields are final and set once in the private constructor, so a binding made by
 * bind holds every view.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

/**
 * Holds the views of the new home check-in banner: days count, reward and goal entries and the streak animation.
 */
public final class BizWordsHomeCheckinViewNewBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; bind casts the given view to this type, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCheckinBg;

  @NonNull
  public final FrameLayout flCheckinReward;

  /**
   * A ConstraintLayout Group holds no view of its own but sets the visibility of the views it
   * references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupCheckinRewardEmpty;

  @NonNull
  public final ImageView ivCheckinReward;

  @NonNull
  public final ImageView ivCheckinRewardEmpty;

  @NonNull
  public final ImageView ivConsecutiveGoalBanner;

  @NonNull
  public final ImageView ivTestShow;

  @NonNull
  public final FrameLayout layoutContentCheckin;

  /**
   * A Lottie animation view; like the other children it must exist in the layout, or bind fails.
   */
  @NonNull
  public final LottieAnimationView lottieCheckDaysContinuousFire;

  @NonNull
  public final TextView tvAlreadyCheckin;

  @NonNull
  public final TextView tvCheckDays;

  @NonNull
  public final TextView tvCheckDaysCount;

  @NonNull
  public final TextView tvCheckDaysTip;

  @NonNull
  public final TextView tvCheckinRewardEmpty;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View vCheckinLine;

  private BizWordsHomeCheckinViewNewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCheckinBg, @NonNull FrameLayout flCheckinReward, @NonNull Group groupCheckinRewardEmpty, @NonNull ImageView ivCheckinReward, @NonNull ImageView ivCheckinRewardEmpty, @NonNull ImageView ivConsecutiveGoalBanner, @NonNull ImageView ivTestShow, @NonNull FrameLayout layoutContentCheckin, @NonNull LottieAnimationView lottieCheckDaysContinuousFire, @NonNull TextView tvAlreadyCheckin, @NonNull TextView tvCheckDays, @NonNull TextView tvCheckDaysCount, @NonNull TextView tvCheckDaysTip, @NonNull TextView tvCheckinRewardEmpty, @NonNull View vCheckinLine) {
    this.rootView = rootView;
    this.flCheckinBg = flCheckinBg;
    this.flCheckinReward = flCheckinReward;
    this.groupCheckinRewardEmpty = groupCheckinRewardEmpty;
    this.ivCheckinReward = ivCheckinReward;
    this.ivCheckinRewardEmpty = ivCheckinRewardEmpty;
    this.ivConsecutiveGoalBanner = ivConsecutiveGoalBanner;
    this.ivTestShow = ivTestShow;
    this.layoutContentCheckin = layoutContentCheckin;
    this.lottieCheckDaysContinuousFire = lottieCheckDaysContinuousFire;
    this.tvAlreadyCheckin = tvAlreadyCheckin;
    this.tvCheckDays = tvCheckDays;
    this.tvCheckDaysCount = tvCheckDaysCount;
    this.tvCheckDaysTip = tvCheckDaysTip;
    this.tvCheckinRewardEmpty = tvCheckinRewardEmpty;
    this.vCheckinLine = vCheckinLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsHomeCheckinViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsHomeCheckinViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root the parent's layout params
    // while leaving it unattached; the next step adds it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_home_checkin_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsHomeCheckinViewNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and break exits this
    // block, id names the missing view; for example, a layout without tv_check_days passes the
    // first ten lookups and reports that id.
    missingId: {
      id = WordsViewIds.fl_checkin_bg;
      FrameLayout flCheckinBg = ViewBindings.findChildViewById(rootView, id);
      if (flCheckinBg == null) {
        break missingId;
      }
      id = WordsViewIds.fl_checkin_reward;
      FrameLayout flCheckinReward = ViewBindings.findChildViewById(rootView, id);
      if (flCheckinReward == null) {
        break missingId;
      }
      id = WordsViewIds.group_checkin_reward_empty;
      // findChildViewById searches the root's descendants, so the Group is found by its id like
      // any other view.
      Group groupCheckinRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckinRewardEmpty == null) {
        break missingId;
      }
      id = WordsViewIds.iv_checkin_reward;
      ImageView ivCheckinReward = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckinReward == null) {
        break missingId;
      }
      id = WordsViewIds.iv_checkin_reward_empty;
      ImageView ivCheckinRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckinRewardEmpty == null) {
        break missingId;
      }
      id = WordsViewIds.iv_consecutive_goal_banner;
      ImageView ivConsecutiveGoalBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivConsecutiveGoalBanner == null) {
        break missingId;
      }
      id = WordsViewIds.iv_test_show;
      ImageView ivTestShow = ViewBindings.findChildViewById(rootView, id);
      if (ivTestShow == null) {
        break missingId;
      }
      id = WordsViewIds.layout_content_checkin;
      FrameLayout layoutContentCheckin = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCheckin == null) {
        break missingId;
      }
      id = WordsViewIds.lottie_check_days_continuous_fire;
      // The generic lookup takes LottieAnimationView from the assignment, so a view of another
      // class with this id throws ClassCastException here instead of being reported as missing.
      LottieAnimationView lottieCheckDaysContinuousFire = ViewBindings.findChildViewById(rootView, id);
      if (lottieCheckDaysContinuousFire == null) {
        break missingId;
      }
      id = WordsViewIds.tv_already_checkin;
      TextView tvAlreadyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyCheckin == null) {
        break missingId;
      }
      id = WordsViewIds.tv_check_days;
      TextView tvCheckDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDays == null) {
        break missingId;
      }
      id = WordsViewIds.tv_check_days_count;
      TextView tvCheckDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDaysCount == null) {
        break missingId;
      }
      id = WordsViewIds.tv_check_days_tip;
      TextView tvCheckDaysTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDaysTip == null) {
        break missingId;
      }
      id = WordsViewIds.tv_checkin_reward_empty;
      TextView tvCheckinRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinRewardEmpty == null) {
        break missingId;
      }
      id = WordsViewIds.v_checkin_line;
      View vCheckinLine = ViewBindings.findChildViewById(rootView, id);
      if (vCheckinLine == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups found a view; the arguments follow the constructor's
      // order, which is also the field order.
      return new BizWordsHomeCheckinViewNewBinding((ConstraintLayout) rootView, flCheckinBg, flCheckinReward, groupCheckinRewardEmpty, ivCheckinReward, ivCheckinRewardEmpty, ivConsecutiveGoalBanner, ivTestShow, layoutContentCheckin, lottieCheckDaysContinuousFire, tvAlreadyCheckin, tvCheckDays, tvCheckDaysCount, tvCheckDaysTip, tvCheckinRewardEmpty, vCheckinLine);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
