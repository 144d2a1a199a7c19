/*
 * Wraps the views of the layout biz_words_lexicon_dialog_favorite_remove_item_tip in typed fields:
 * two ImageViews, a LinearLayout and two TextViews under a ConstraintLayout root. Either inflate
 * method creates the view tree and hands it to bind. bind looks up each child by id and builds the
 * holder, and it can also be called directly on a tree that was already inflated. The fields are
 * final, so callers read them instead of searching the tree again.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconDialogFavoriteEvviBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final LinearLayout llNoAgain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private BizWordsLexiconDialogFavoriteEvviBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivSelectStatus,
      @NonNull LinearLayout llNoAgain, @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.ivSelectStatus = ivSelectStatus;
    this.llNoAgain = llNoAgain;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in a fixed order, and the first one not found stops the search. For
   * example, if iv_confirm is present and iv_select_status is absent, id still holds
   * iv_select_status when the block is left, so that is the id reported. The root must be a
   * ConstraintLayout, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static BizWordsLexiconDialogFavoriteEvviBexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.iv_confirm;
      // findChildViewById searches the root's descendants, not the root view itself.
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = ViewIds.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = ViewIds.ll_no_again;
      LinearLayout llNoAgain = ViewBindings.findChildViewById(rootView, id);
      if (llNoAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new BizWordsLexiconDialogFavoriteEvviBexBinding((ConstraintLayout) rootView,
          ivConfirm, ivSelectStatus, llNoAgain, tvContent, tvTip);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconDialogFavoriteEvviBexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconDialogFavoriteEvviBexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. The add happens just below, and only when asked.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_dialog_favorite_remove_item_tip, parent, false);
    // A true flag needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
