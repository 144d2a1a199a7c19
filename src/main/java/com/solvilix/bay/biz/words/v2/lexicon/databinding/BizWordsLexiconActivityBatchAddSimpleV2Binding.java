/*
 * Builds a typed holder for the views of the batch-add word list screen, whose root must be a
 * ConstraintLayout. Both inflate overloads create the layout and end in bind, and bind is the only
 * place instances are built. bind looks up eleven child views by id in a fixed order and wraps the
 * included select-all loading layout in its own binding. If any child is absent, no holder is
 * returned; bind throws instead, naming the first id that was not found.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconActivityBatchAddSimpleV2Binding implements ViewBinding {
  /**
   * The root view is private and reached through getRoot, which returns it typed as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final AppCompatImageView ivSelectAll;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LoadingRecyclerView rvWordlist;

  /**
   * This field holds a nested binding for the included loading layout rather than a view, so its
   * inner views are reached through it.
   */
  @NonNull
  public final BizWordsLexiconLayoutSelectAllLoadingBinding selectAllLoading;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvAddSimpleWord;

  @NonNull
  public final AppCompatTextView tvSelectAllLabel;

  @NonNull
  public final AppCompatTextView tvSelectCount;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final View vSwipe;

  /**
   * The constructor is private, so bind is the only caller, and each argument has already passed
   * its null check there.
   */
  private BizWordsLexiconActivityBatchAddSimpleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTip, @NonNull AppCompatImageView ivSelectAll,
      @NonNull LinearLayoutCompat llBottom, @NonNull LoadingRecyclerView rvWordlist,
      @NonNull BizWordsLexiconLayoutSelectAllLoadingBinding selectAllLoading,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvAddSimpleWord,
      @NonNull AppCompatTextView tvSelectAllLabel, @NonNull AppCompatTextView tvSelectCount,
      @NonNull AppCompatTextView tvTip, @NonNull View vSwipe) {
    this.rootView = rootView;
    this.flTip = flTip;
    this.ivSelectAll = ivSelectAll;
    this.llBottom = llBottom;
    this.rvWordlist = rvWordlist;
    this.selectAllLoading = selectAllLoading;
    this.toolbarWhite = toolbarWhite;
    this.tvAddSimpleWord = tvAddSimpleWord;
    this.tvSelectAllLabel = tvSelectAllLabel;
    this.tvSelectCount = tvSelectCount;
    this.tvTip = tvTip;
    this.vSwipe = vSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static BizWordsLexiconActivityBatchAddSimpleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityBatchAddSimpleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so attaching happens only through the explicit addView
    // below; when parent is passed it is still used to build layout params for the root.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_batch_add_simple_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityBatchAddSimpleV2Binding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that failed,
    // which the error message then reports.
    int id;
    // Each missing view breaks out of this labeled block and skips the return, so control reaches
    // the throw below only on failure.
    missingId: {
      id = ViewIds.fl_tip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = ViewIds.iv_select_all;
      AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.rv_wordlist;
      LoadingRecyclerView rvWordlist = ViewBindings.findChildViewById(rootView, id);
      if (rvWordlist == null) {
        break missingId;
      }

      id = ViewIds.select_all_loading;
      View selectAllLoading = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLoading == null) {
        break missingId;
      }
      // The included layout's binding is created from the found container; its own bind can throw
      // if that layout lacks its required children.
      BizWordsLexiconLayoutSelectAllLoadingBinding binding_selectAllLoading = BizWordsLexiconLayoutSelectAllLoadingBinding.bind(selectAllLoading);

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_add_simple_word;
      AppCompatTextView tvAddSimpleWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSimpleWord == null) {
        break missingId;
      }

      id = ViewIds.tv_select_all_label;
      AppCompatTextView tvSelectAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_select_count;
      AppCompatTextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.v_swipe;
      View vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new BizWordsLexiconActivityBatchAddSimpleV2Binding((ConstraintLayout) rootView, flTip,
          ivSelectAll, llBottom, rvWordlist, binding_selectAllLoading, toolbarWhite, tvAddSimpleWord,
          tvSelectAllLabel, tvSelectCount, tvTip, vSwipe);
    }
    // Resources.getResourceName turns the numeric id into its "package:type/name" form so that the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
