/*
 * Binds the second favourite-add layout, whose ConstraintLayout root holds forget and review
 * buttons, an added-state LinearLayout, and the add and remove-favourite texts. Inflation ends in
 * bind, which looks up five children in field order and uses the root itself as layoutFavorite. It
 * then either builds the holder or throws naming the first id not found.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabDetailFavoriteAddV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnReview;

  /**
   * Refers to the same ConstraintLayout as getRoot; bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutFavorite;

  @NonNull
  public final LinearLayout llAddedWrapper;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRemoveFavorite;

  private BizWordsViewVocabDetailFavoriteAddV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForget, @NonNull TextView btnReview,
      @NonNull ConstraintLayout layoutFavorite, @NonNull LinearLayout llAddedWrapper,
      @NonNull TextView tvAdd, @NonNull TextView tvRemoveFavorite) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.btnReview = btnReview;
    this.layoutFavorite = layoutFavorite;
    this.llAddedWrapper = llAddedWrapper;
    this.tvAdd = tvAdd;
    this.tvRemoveFavorite = tvRemoveFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params while attach stays false. The addView below
    // attaches the root on request, which requires a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_detail_favorite_add_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabDetailFavoriteAddV2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // With btn_forget and btn_review present but ll_added_wrapper missing, id holds
    // ll_added_wrapper when the block exits. That is the id reported, and tv_add is never
    // searched.
    missingId: {
      id = WordsViewIds.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = WordsViewIds.btn_review;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only the root's descendants. A root
      // of another type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutFavorite = (ConstraintLayout) rootView;

      id = WordsViewIds.ll_added_wrapper;
      LinearLayout llAddedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAddedWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = WordsViewIds.tv_remove_favorite;
      TextView tvRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFavorite == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no field of the holder is null.
      return new BizWordsViewVocabDetailFavoriteAddV2Binding((ConstraintLayout) rootView, btnForget,
          btnReview, layoutFavorite, llAddedWrapper, tvAdd, tvRemoveFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
