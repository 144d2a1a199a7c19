/*
 * Wraps a layout that consists of a single LinearLayout, exposed both as the root and as
 * layoutFilmReviewEmpty; bind only checks for null and casts, with no descendant lookups.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLayoutItemFilmEasyReviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFilmReviewEmpty;

  private BizWordsLayoutItemFilmEasyReviewEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFilmReviewEmpty) {
    this.rootView = rootView;
    this.layoutFilmReviewEmpty = layoutFilmReviewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so this call does not turn the root's layout_ attributes into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_item_film_easy_review_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEmptyBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name; without this check the casts below would accept null
    // and build a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails at this cast with ClassCastException.
    LinearLayout layoutFilmReviewEmpty = (LinearLayout) rootView;

    return new BizWordsLayoutItemFilmEasyReviewEmptyBinding((LinearLayout) rootView,
        layoutFilmReviewEmpty);
  }
}
