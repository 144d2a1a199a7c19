/*
 * Holds the item layout whose root is a FrameLayout and that names no child views. Both inflate
 * variants load the layout detached, then pass the root to bind, which checks it for null before
 * wrapping it.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLayoutItemFilmEasyReviewEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFilmReviewEnd;

  private BizWordsLayoutItemFilmEasyReviewEndBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFilmReviewEnd) {
    this.rootView = rootView;
    this.layoutFilmReviewEnd = layoutFilmReviewEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEndBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_item_film_easy_review_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewEndBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view bound, so layoutFilmReviewEnd and rootView refer to the same
    // FrameLayout.
    FrameLayout layoutFilmReviewEnd = (FrameLayout) rootView;

    return new BizWordsLayoutItemFilmEasyReviewEndBinding((FrameLayout) rootView,
        layoutFilmReviewEnd);
  }
}
