/*
 * Binds the second notebook layout, a FrameLayout root with nine required child views and one
 * optional one. inflate creates the tree and passes the root to bind. bind looks up each id in
 * order, breaking out to an exception on the first missing required view. llReviewWrapper alone is
 * looked up without a check, so it may be null in a finished binding. The private constructor
 * stores all results in final fields, so callers must null-check only llReviewWrapper.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutNotebookV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addWrapper;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final LinearLayout llAddedWrapper;

  @NonNull
  public final LinearLayout llReLearn;

  @NonNull
  public final LinearLayout llReLearned;

  /**
   * Null when the inflated layout has no ll_review_wrapper view. Code using it must check for null
   * before each access.
   */
  @Nullable
  public final LinearLayout llReviewWrapper;

  @NonNull
  public final TextView tvRelearn;

  /**
   * Typed as plain View despite its prefix, so any widget class placed at that id passes the
   * lookup.
   */
  @NonNull
  public final View tvRemoveFavorite;

  private BizWordsStudyLayoutNotebookV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addWrapper, @NonNull TextView btnAdd, @NonNull TextView btnForget,
      @NonNull TextView btnReview, @NonNull LinearLayout llAddedWrapper,
      @NonNull LinearLayout llReLearn, @NonNull LinearLayout llReLearned,
      @Nullable LinearLayout llReviewWrapper, @NonNull TextView tvRelearn,
      @NonNull View tvRemoveFavorite) {
    // llReviewWrapper may arrive null here; every other argument has been checked non-null by
    // bind.
    this.rootView = rootView;
    this.addWrapper = addWrapper;
    this.btnAdd = btnAdd;
    this.btnForget = btnForget;
    this.btnReview = btnReview;
    this.llAddedWrapper = llAddedWrapper;
    this.llReLearn = llReLearn;
    this.llReLearned = llReLearned;
    this.llReviewWrapper = llReviewWrapper;
    this.tvRelearn = tvRelearn;
    this.tvRemoveFavorite = tvRemoveFavorite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutNotebookV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutNotebookV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. It is passed so the inflater can give
    // the root layout params suited to it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_notebook_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root, cast at the return, and every child id except ll_review_wrapper
   * to be present below it.
   */
  @NonNull
  public static BizWordsStudyLayoutNotebookV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing required view; its id is reported in the exception below.
    int id;
    missingId: {
      // Required lookups run in alphabetical order of id: add_wrapper, btn_add, btn_forget,
      // btn_review, ll_added_wrapper, ll_re_learn, ll_re_learned, tv_relearn, tv_remove_favorite.
      // Only the first missing one is reported.
      id = ViewIds.add_wrapper;
      LinearLayout addWrapper = ViewBindings.findChildViewById(rootView, id);
      if (addWrapper == null) {
        break missingId;
      }

      id = ViewIds.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = ViewIds.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = ViewIds.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = ViewIds.ll_added_wrapper;
      LinearLayout llAddedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAddedWrapper == null) {
        break missingId;
      }

      id = ViewIds.ll_re_learn;
      LinearLayout llReLearn = ViewBindings.findChildViewById(rootView, id);
      if (llReLearn == null) {
        break missingId;
      }

      id = ViewIds.ll_re_learned;
      LinearLayout llReLearned = ViewBindings.findChildViewById(rootView, id);
      if (llReLearned == null) {
        break missingId;
      }

      // id is not updated and null is not checked, so a missing review wrapper never ends the
      // block and its id never appears in the message. For example, with ll_review_wrapper and
      // tv_relearn both absent, the exception names tv_relearn.
      LinearLayout llReviewWrapper = ViewBindings.findChildViewById(rootView, ViewIds.ll_review_wrapper);

      id = ViewIds.tv_relearn;
      TextView tvRelearn = ViewBindings.findChildViewById(rootView, id);
      if (tvRelearn == null) {
        break missingId;
      }

      id = ViewIds.tv_remove_favorite;
      View tvRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFavorite == null) {
        break missingId;
      }

      // Reached when all nine required lookups succeeded. llReviewWrapper is passed as found,
      // possibly null.
      return new BizWordsStudyLayoutNotebookV2Binding((FrameLayout) rootView, addWrapper, btnAdd,
          btnForget, btnReview, llAddedWrapper, llReLearn, llReLearned, llReviewWrapper, tvRelearn,
          tvRemoveFavorite);
    }
    // id holds the required lookup that failed. Its full package:type/entry name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
