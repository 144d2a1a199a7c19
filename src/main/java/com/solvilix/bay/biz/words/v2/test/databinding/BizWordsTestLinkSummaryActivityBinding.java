/*
 * Wraps the link summary screen layout, a ConstraintLayout root with eleven required children: two
 * BorderLayout buttons, a header image, a RecyclerView, a Toolbar, two LinearLayoutCompat groups
 * with their number texts, and two tip texts. inflate creates the view detached, adds it to a
 * parent on request, and then calls bind. bind resolves the children in field order, exits at the
 * first id not found, and throws a NullPointerException carrying that id's resource name. The root
 * is stored twice, as the private rootLayout returned by getRoot and as the public rootView field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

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

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLinkSummaryActivityBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same object as the public rootView field, so callers may use
   * either.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final BorderLayout blFinishTest;

  @NonNull
  public final BorderLayout blNextGroup;

  @NonNull
  public final AppCompatImageView ivLinkSummaryHeaderMiddle;

  /**
   * Same ConstraintLayout as rootLayout, exposed publicly. bind fills it from the cast root, not
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLinkSummary;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Typed as LinearLayoutCompat: bind casts the tv_count_error child to that class, so a different
   * widget class under this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat tvCountError;

  @NonNull
  public final AppCompatTextView tvCountErrorNum;

  @NonNull
  public final LinearLayoutCompat tvCountTotal;

  @NonNull
  public final AppCompatTextView tvCountTotalNum;

  @NonNull
  public final AppCompatTextView tvErrorTip;

  @NonNull
  public final AppCompatTextView tvFinishTip;

  private BizWordsTestLinkSummaryActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BorderLayout blFinishTest, @NonNull BorderLayout blNextGroup,
      @NonNull AppCompatImageView ivLinkSummaryHeaderMiddle, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLinkSummary, @NonNull Toolbar toolbarWhite,
      @NonNull LinearLayoutCompat tvCountError, @NonNull AppCompatTextView tvCountErrorNum,
      @NonNull LinearLayoutCompat tvCountTotal, @NonNull AppCompatTextView tvCountTotalNum,
      @NonNull AppCompatTextView tvErrorTip, @NonNull AppCompatTextView tvFinishTip) {
    this.rootLayout = rootLayout;
    this.blFinishTest = blFinishTest;
    this.blNextGroup = blNextGroup;
    this.ivLinkSummaryHeaderMiddle = ivLinkSummaryHeaderMiddle;
    this.rootView = rootView;
    this.rvLinkSummary = rvLinkSummary;
    this.toolbarWhite = toolbarWhite;
    this.tvCountError = tvCountError;
    this.tvCountErrorNum = tvCountErrorNum;
    this.tvCountTotal = tvCountTotal;
    this.tvCountTotalNum = tvCountTotalNum;
    this.tvErrorTip = tvErrorTip;
    this.tvFinishTip = tvFinishTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BizWordsTestLinkSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLinkSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached by addView only on request, so bind
    // searches the layout root rather than the parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_link_summary_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLinkSummaryActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of these lookups decides the reported id. With bl_finish_test and toolbar_white
      // both absent, the exception names bl_finish_test and nothing after it is searched.
      id = ViewIds.bl_finish_test;
      BorderLayout blFinishTest = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blFinishTest == null) {
        break missingId;
      }

      id = ViewIds.bl_next_group;
      BorderLayout blNextGroup = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blNextGroup == null) {
        break missingId;
      }

      id = ViewIds.iv_link_summary_header_middle;
      AppCompatImageView ivLinkSummaryHeaderMiddle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLinkSummaryHeaderMiddle == null) {
        break missingId;
      }

      // The trailing underscore is needed because rootView is already the parameter name. This is
      // the root cast to ConstraintLayout, which later fills the public rootView field, so a root
      // of another type throws ClassCastException here once the first three children are found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = ViewIds.rv_link_summary;
      RecyclerView rvLinkSummary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLinkSummary == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_count_error;
      LinearLayoutCompat tvCountError = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tvCountError == null) {
        break missingId;
      }

      id = ViewIds.tv_count_error_num;
      AppCompatTextView tvCountErrorNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountErrorNum == null) {
        break missingId;
      }

      id = ViewIds.tv_count_total;
      LinearLayoutCompat tvCountTotal = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_count_total_num;
      AppCompatTextView tvCountTotalNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotalNum == null) {
        break missingId;
      }

      id = ViewIds.tv_error_tip;
      AppCompatTextView tvErrorTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = ViewIds.tv_finish_tip;
      AppCompatTextView tvFinishTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootLayout and rootView_ reference the
      // same view instance.
      return new BizWordsTestLinkSummaryActivityBinding((ConstraintLayout) rootView, blFinishTest,
          blNextGroup, ivLinkSummaryHeaderMiddle, rootView_, rvLinkSummary, toolbarWhite,
          tvCountError, tvCountErrorNum, tvCountTotal, tvCountTotalNum, tvErrorTip, tvFinishTip);
    }
    // id holds the last assigned value, which is the lookup that returned null. Its resource name
    // is appended to the fixed prefix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
