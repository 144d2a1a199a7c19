/*
 * Binds the biz_words_view_pg_mode_checkin_v2 layout, a ConstraintLayout root with fifteen
 * required children: three Groups, three image views, a BorderLayout, a LinearLayout, a
 * ProgressBar and six TextViews. inflate builds the tree and passes its root to bind, which looks
 * up every child by id in the order the fields are declared. A binding is returned only when all
 * fifteen are found. The first missing id stops the search and is reported by resource name, so
 * callers never receive a binding with a null field.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewPgModeCheckinV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a view; setting its visibility changes every view it
   * references, so groupCheckin, groupCountdownRaise and groupStage each toggle a whole set of
   * children at once.
   */
  @NonNull
  public final Group groupCheckin;

  @NonNull
  public final Group groupCountdownRaise;

  @NonNull
  public final Group groupStage;

  @NonNull
  public final ImageView ivCloseRaise;

  @NonNull
  public final ImageView ivCountdownRaise;

  /**
   * Typed as AppCompatImageView while ivCloseRaise and ivCountdownRaise are plain ImageView; the
   * lookup returns whatever type the receiving variable expects, so the layout element must be
   * that class or a subclass or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivLearnPeriod;

  /**
   * The only view here from com.solvilix.biz.wg.base.uicomponents.border; the layout element must
   * be a BorderLayout for bind to succeed.
   */
  @NonNull
  public final BorderLayout layoutLearnPeriod;

  @NonNull
  public final LinearLayout llReviewStage;

  /**
   * The ProgressBar's range and current value are not set here; bind only captures the reference.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvLearnPeriod;

  @NonNull
  public final TextView tvReviewStageSubtitle;

  @NonNull
  public final TextView tvReviewStageTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and all fifteen children in declaration order; only bind calls it, after every
   * lookup has returned non-null.
   */
  private BizWordsViewPgModeCheckinV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupCheckin, @NonNull Group groupCountdownRaise, @NonNull Group groupStage,
      @NonNull ImageView ivCloseRaise, @NonNull ImageView ivCountdownRaise,
      @NonNull AppCompatImageView ivLearnPeriod, @NonNull BorderLayout layoutLearnPeriod,
      @NonNull LinearLayout llReviewStage, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvCountDown, @NonNull TextView tvDay, @NonNull TextView tvLearnPeriod,
      @NonNull TextView tvReviewStageSubtitle, @NonNull TextView tvReviewStageTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupCheckin = groupCheckin;
    this.groupCountdownRaise = groupCountdownRaise;
    this.groupStage = groupStage;
    this.ivCloseRaise = ivCloseRaise;
    this.ivCountdownRaise = ivCountdownRaise;
    this.ivLearnPeriod = ivLearnPeriod;
    this.layoutLearnPeriod = layoutLearnPeriod;
    this.llReviewStage = llReviewStage;
    this.pbProgress = pbProgress;
    this.tvCountDown = tvCountDown;
    this.tvDay = tvDay;
    this.tvLearnPeriod = tvLearnPeriod;
    this.tvReviewStageSubtitle = tvReviewStageSubtitle;
    this.tvReviewStageTitle = tvReviewStageTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewPgModeCheckinV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false on the inflater so parent contributes layout params only; attachment is
   * a separate addView that runs just when attachToParent is true and then needs a non-null
   * parent.
   */
  @NonNull
  public static BizWordsViewPgModeCheckinV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_pg_mode_checkin_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewPgModeCheckinV2Binding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // With fifteen sequential checks, the reported id is the earliest missing one: if group_stage
    // and tv_title are both absent the message names group_stage, and the children after it are
    // never looked up.
    missingId: {
      id = WordsViewIds.group_checkin;
      Group groupCheckin = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckin == null) {
        break missingId;
      }

      id = WordsViewIds.group_countdown_raise;
      Group groupCountdownRaise = ViewBindings.findChildViewById(rootView, id);
      if (groupCountdownRaise == null) {
        break missingId;
      }

      id = WordsViewIds.group_stage;
      Group groupStage = ViewBindings.findChildViewById(rootView, id);
      if (groupStage == null) {
        break missingId;
      }

      id = WordsViewIds.iv_close_raise;
      ImageView ivCloseRaise = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRaise == null) {
        break missingId;
      }

      id = WordsViewIds.iv_countdown_raise;
      ImageView ivCountdownRaise = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownRaise == null) {
        break missingId;
      }

      id = WordsViewIds.iv_learn_period;
      AppCompatImageView ivLearnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnPeriod == null) {
        break missingId;
      }

      id = WordsViewIds.layout_learn_period;
      BorderLayout layoutLearnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearnPeriod == null) {
        break missingId;
      }

      id = WordsViewIds.ll_review_stage;
      LinearLayout llReviewStage = ViewBindings.findChildViewById(rootView, id);
      if (llReviewStage == null) {
        break missingId;
      }

      id = WordsViewIds.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = WordsViewIds.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = WordsViewIds.tv_learn_period;
      TextView tvLearnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnPeriod == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_stage_subtitle;
      TextView tvReviewStageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStageSubtitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_review_stage_title;
      TextView tvReviewStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewStageTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException even
      // though every child lookup succeeded.
      return new BizWordsViewPgModeCheckinV2Binding((ConstraintLayout) rootView, groupCheckin,
          groupCountdownRaise, groupStage, ivCloseRaise, ivCountdownRaise, ivLearnPeriod,
          layoutLearnPeriod, llReviewStage, pbProgress, tvCountDown, tvDay, tvLearnPeriod,
          tvReviewStageSubtitle, tvReviewStageTitle, tvTitle);
    }
    // A missing tv_day, for example, produces a message ending in :id/tv_day, since
    // getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
