/*
 * Holds typed references into the biz_words_study_quick_learn_activity layout: toolbar controls, a
 * group of count text views, a custom nested scroll view, a RecyclerView, a swipe-guide overlay
 * and several text buttons. inflate builds the tree and passes the root to bind. bind resolves
 * eighteen children by id in a fixed sequence, casts the root to ConstraintLayout, and builds an
 * immutable holder. If any child is absent it throws naming the first missing id, so every field
 * of a returned binding is non-null and belongs to the one inflated tree.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.study.quick.view.QuickLearningNestedScrollView;
import com.solvilix.bay.biz.words.v2.study.quick.view.QuickSwipeGuideOverlay;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWelvoVexActivityBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills both this and the public rootView field with the same cast
   * root, so they are interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNextTip;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llCount;

  /**
   * Filled from the view with ViewIds.nsv_quick_learn. The field name does not follow that id, so
   * search by the id when matching this to the layout.
   */
  @NonNull
  public final QuickLearningNestedScrollView nsvWelvoVex;

  @NonNull
  public final QuickSwipeGuideOverlay quickSwipeGuideOverlay;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ViewIds.rv_quick_learn, not an id spelled like the field.
   */
  @NonNull
  public final RecyclerView rvWelvoVex;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCountCurrent;

  @NonNull
  public final AppCompatTextView tvCountTotal;

  @NonNull
  public final AppCompatTextView tvEditFinish;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvLearnedCount;

  @NonNull
  public final AppCompatTextView tvNextGroup;

  @NonNull
  public final AppCompatTextView tvPreGroup;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BizWordsStudyWelvoVexActivityBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivNextTip,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayoutCompat llCount,
      @NonNull QuickLearningNestedScrollView nsvWelvoVex,
      @NonNull QuickSwipeGuideOverlay quickSwipeGuideOverlay, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWelvoVex, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCountCurrent,
      @NonNull AppCompatTextView tvCountTotal, @NonNull AppCompatTextView tvEditFinish,
      @NonNull AppCompatTextView tvHelp, @NonNull AppCompatTextView tvLearnedCount,
      @NonNull AppCompatTextView tvNextGroup, @NonNull AppCompatTextView tvPreGroup,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView_ = rootView_;
    this.ivBack = ivBack;
    this.ivNextTip = ivNextTip;
    this.ivSearch = ivSearch;
    this.llCount = llCount;
    this.nsvWelvoVex = nsvWelvoVex;
    this.quickSwipeGuideOverlay = quickSwipeGuideOverlay;
    this.rootView = rootView;
    this.rvWelvoVex = rvWelvoVex;
    this.toolbarWhite = toolbarWhite;
    this.tvCancel = tvCancel;
    this.tvCountCurrent = tvCountCurrent;
    this.tvCountTotal = tvCountTotal;
    this.tvEditFinish = tvEditFinish;
    this.tvHelp = tvHelp;
    this.tvLearnedCount = tvLearnedCount;
    this.tvNextGroup = tvNextGroup;
    this.tvPreGroup = tvPreGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsStudyWelvoVexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWelvoVexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses WordStudyLayoutIds.biz_words_study_quick_learn_activity. attachToRoot is false so the
    // returned view is the layout root that bind expects. attachToParent true needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_learn_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWelvoVexActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step records its id before searching, so a break leaves id naming the view that was not
    // found. The first null in this order wins. For example, with ll_count and tv_title both
    // missing, only ll_count is reported.
    missingId: {
      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_next_tip;
      AppCompatImageView ivNextTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNextTip == null) {
        break missingId;
      }

      id = ViewIds.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_count;
      LinearLayoutCompat llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = ViewIds.nsv_quick_learn;
      QuickLearningNestedScrollView nsvWelvoVex = ViewBindings.findChildViewById(rootView, id);
      if (nsvWelvoVex == null) {
        break missingId;
      }

      id = ViewIds.quick_swipe_guide_overlay;
      QuickSwipeGuideOverlay quickSwipeGuideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (quickSwipeGuideOverlay == null) {
        break missingId;
      }

      // Taken from the argument because findChildViewById searches only descendants and cannot
      // return the root. A root that is not a ConstraintLayout throws ClassCastException here.
      // That happens only after the six lookups above succeed, so an earlier missing view is
      // reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = ViewIds.rv_quick_learn;
      RecyclerView rvWelvoVex = ViewBindings.findChildViewById(rootView, id);
      if (rvWelvoVex == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_count_current;
      AppCompatTextView tvCountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCurrent == null) {
        break missingId;
      }

      id = ViewIds.tv_count_total;
      AppCompatTextView tvCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_finish;
      AppCompatTextView tvEditFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_help;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = ViewIds.tv_learned_count;
      AppCompatTextView tvLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      id = ViewIds.tv_next_group;
      AppCompatTextView tvNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_pre_group;
      AppCompatTextView tvPreGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvPreGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView_ is passed in both the first and eighth positions, matching the rootView_ and
      // rootView constructor parameters. The argument order must match the constructor's parameter
      // order, since most adjacent parameters share a type and a swap would still compile.
      return new BizWordsStudyWelvoVexActivityBinding(rootView_, ivBack, ivNextTip, ivSearch,
          llCount, nsvWelvoVex, quickSwipeGuideOverlay, rootView_, rvWelvoVex, toolbarWhite,
          tvCancel, tvCountCurrent, tvCountTotal, tvEditFinish, tvHelp, tvLearnedCount, tvNextGroup,
          tvPreGroup, tvTitle);
    }
    // getResourceName turns the recorded id into its full resource name for the message. If the id
    // is unknown to these resources, Resources.NotFoundException is thrown instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
