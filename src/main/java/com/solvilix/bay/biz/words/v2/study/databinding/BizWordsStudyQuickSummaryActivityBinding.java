/*
 * Holds typed references to the quick summary layout: a toolbar, an image view, three linear
 * layouts, a recycler view and six text views under a ConstraintLayout root. inflate creates the
 * layout from its resource and passes the root to bind, or bind is called on a view that is
 * already inflated. bind looks up each id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException with that id's resource name. The root is kept twice,
 * privately for getRoot and publicly as rootView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * All fields are final and set once by the private constructor, which only bind calls; a binding
 * is never rebound to another view tree.
 */
public final class BizWordsStudyQuickSummaryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final LinearLayoutCompat llLearnCount;

  @NonNull
  public final LinearLayoutCompat llLearnTime;

  @NonNull
  public final LinearLayoutCompat llLearnTurn;

  /**
   * Same object as root: bind passes the root it was given in both positions, so this public field
   * and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuickSummary;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvCheckin;

  @NonNull
  public final AppCompatTextView tvContinueStudy;

  @NonNull
  public final AppCompatTextView tvLearnCount;

  @NonNull
  public final AppCompatTextView tvLearnTime;

  @NonNull
  public final AppCompatTextView tvLearnTurn;

  @NonNull
  public final AppCompatTextView tvTip;

  private BizWordsStudyQuickSummaryActivityBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivRightIcon, @NonNull LinearLayoutCompat llLearnCount,
      @NonNull LinearLayoutCompat llLearnTime, @NonNull LinearLayoutCompat llLearnTurn,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvQuickSummary,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvCheckin,
      @NonNull AppCompatTextView tvContinueStudy, @NonNull AppCompatTextView tvLearnCount,
      @NonNull AppCompatTextView tvLearnTime, @NonNull AppCompatTextView tvLearnTurn,
      @NonNull AppCompatTextView tvTip) {
    this.root = root;
    this.ivRightIcon = ivRightIcon;
    this.llLearnCount = llLearnCount;
    this.llLearnTime = llLearnTime;
    this.llLearnTurn = llLearnTurn;
    this.rootView = rootView;
    this.rvQuickSummary = rvQuickSummary;
    this.toolbarWhite = toolbarWhite;
    this.tvCheckin = tvCheckin;
    this.tvContinueStudy = tvContinueStudy;
    this.tvLearnCount = tvLearnCount;
    this.tvLearnTime = tvLearnTime;
    this.tvLearnTurn = tvLearnTurn;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BizWordsStudyQuickSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root element have no
    // container to resolve against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyQuickSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind
    // expects; the parent is used only for layout parameters.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuickSummaryActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names only the
      // earliest; here iv_right_icon is checked first.
      id = ViewIds.iv_right_icon;
      AppCompatImageView ivRightIcon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
      if (ivRightIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_learn_count;
      LinearLayoutCompat llLearnCount = ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id));
      if (llLearnCount == null) {
        break missingId;
      }

      id = ViewIds.ll_learn_time;
      LinearLayoutCompat llLearnTime = ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id));
      if (llLearnTime == null) {
        break missingId;
      }

      id = ViewIds.ll_learn_turn;
      LinearLayoutCompat llLearnTurn = ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id));
      if (llLearnTurn == null) {
        break missingId;
      }

      // This cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException only after the first four views were found, while a missing one of
      // those four is reported first as a missing view.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.rv_quick_summary;
      RecyclerView rvQuickSummary = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvQuickSummary == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_checkin;
      AppCompatTextView tvCheckin = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvCheckin == null) {
        break missingId;
      }

      id = ViewIds.tv_continue_study;
      AppCompatTextView tvContinueStudy = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvContinueStudy == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_count;
      AppCompatTextView tvLearnCount = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLearnCount == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_time;
      AppCompatTextView tvLearnTime = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLearnTime == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_turn;
      AppCompatTextView tvLearnTurn = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLearnTurn == null) {
        break missingId;
      }

      // tv_tip is the last lookup; reaching the constructor means all twelve child views were
      // found.
      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvTip == null) {
        break missingId;
      }

      // The first argument casts the same rootView again, so root and rootView1 refer to one
      // object.
      return new BizWordsStudyQuickSummaryActivityBinding((ConstraintLayout) rootView, ivRightIcon,
          llLearnCount, llLearnTime, llLearnTurn, rootView1, rvQuickSummary, toolbarWhite,
          tvCheckin, tvContinueStudy, tvLearnCount, tvLearnTime, tvLearnTurn, tvTip);
    }
    // For example, if the lookups succeed up to tv_continue_study but tv_learn_count is absent, id
    // holds ViewIds.tv_learn_count here, and getResourceName returns its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
