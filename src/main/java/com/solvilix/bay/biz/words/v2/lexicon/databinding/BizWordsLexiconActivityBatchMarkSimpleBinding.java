/*
 * Builds a typed holder for the views of the batch-mark unit list screen, whose root must be a
 * ConstraintLayout. The two inflate overloads create the layout and pass it to bind. bind looks up
 * seven child views in a fixed order, including the mark button, the unit list and the
 * marked-count text, and builds the holder only when every one of them is present.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.wg.base.btn.WgNormalBtn;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconActivityBatchMarkSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WgNormalBtn btnMark;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final RecyclerView rvUnitList;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvMarkedCount;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * The constructor is private; bind checks each argument for null before calling it.
   */
  private BizWordsLexiconActivityBatchMarkSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull WgNormalBtn btnMark, @NonNull FrameLayout flTip, @NonNull LinearLayoutCompat llBottom,
      @NonNull RecyclerView rvUnitList, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvMarkedCount, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnMark = btnMark;
    this.flTip = flTip;
    this.llBottom = llBottom;
    this.rvUnitList = rvUnitList;
    this.toolbarWhite = toolbarWhite;
    this.tvMarkedCount = tvMarkedCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityBatchMarkSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityBatchMarkSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_batch_mark_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityBatchMarkSimpleBinding bind(@NonNull View rootView) {
    // On failure, id keeps the value of the last lookup attempted, so the error reports the first
    // view that was not found, in the order btn_mark, fl_tip, ll_bottom, rv_unit_list,
    // toolbar_white, tv_marked_count, tv_tip.
    int id;
    missingId: {
      id = ViewIds.btn_mark;
      WgNormalBtn btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = ViewIds.fl_tip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.rv_unit_list;
      RecyclerView rvUnitList = ViewBindings.findChildViewById(rootView, id);
      if (rvUnitList == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_marked_count;
      AppCompatTextView tvMarkedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedCount == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This is reached only after all seven lookups have succeeded; a root that is not a
      // ConstraintLayout throws a ClassCastException at this cast.
      return new BizWordsLexiconActivityBatchMarkSimpleBinding((ConstraintLayout) rootView, btnMark,
          flTip, llBottom, rvUnitList, toolbarWhite, tvMarkedCount, tvTip);
    }
    // The id is turned into its resource name for the message, and a NullPointerException is
    // thrown instead of returning a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
