/*
 * Binds biz_words_activity_easy_review, a LinearLayout root, to three image views, a FrameLayout
 * and a toolbar. inflate creates the tree from the layout id and passes its root to bind, which
 * also works on a view that was inflated earlier. bind checks the five children one by one and
 * either returns a fully filled binding or throws for the first id it cannot find.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsActivityEasyReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilm;

  @NonNull
  public final ImageView ivSentence;

  @NonNull
  public final ImageView ivTandemLearn;

  @NonNull
  public final FrameLayout tandemWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Private; bind is its only caller, after its null checks.
   */
  private BizWordsActivityEasyReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilm, @NonNull ImageView ivSentence, @NonNull ImageView ivTandemLearn,
      @NonNull FrameLayout tandemWrapper, @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.ivFilm = ivFilm;
    this.ivSentence = ivSentence;
    this.ivTandemLearn = ivTandemLearn;
    this.tandemWrapper = tandemWrapper;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityEasyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityEasyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, is used only for layout params; false keeps the return value as
    // the inflated root.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_easy_review, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; addView places the root as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityEasyReviewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The checks run iv_film, iv_sentence, iv_tandem_learn, tandem_wrapper, toolbar_white; if both
    // iv_sentence and toolbar_white are missing, id stops at iv_sentence and only that one is
    // reported.
    missingId: {
      id = WordsViewIds.iv_film;
      ImageView ivFilm = ViewBindings.findChildViewById(rootView, id);
      if (ivFilm == null) {
        break missingId;
      }

      id = WordsViewIds.iv_sentence;
      ImageView ivSentence = ViewBindings.findChildViewById(rootView, id);
      if (ivSentence == null) {
        break missingId;
      }

      id = WordsViewIds.iv_tandem_learn;
      ImageView ivTandemLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivTandemLearn == null) {
        break missingId;
      }

      id = WordsViewIds.tandem_wrapper;
      FrameLayout tandemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tandemWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a wrong root type shows up only
      // when every child exists.
      return new BizWordsActivityEasyReviewBinding((LinearLayout) rootView, ivFilm, ivSentence,
          ivTandemLearn, tandemWrapper, toolbarWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
