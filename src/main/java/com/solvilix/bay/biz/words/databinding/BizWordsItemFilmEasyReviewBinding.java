/*
 * Binds one film-review card whose three children are included layouts: inflate builds the card
 * and hands its root to bind, which finds each included root by id and then delegates to that
 * layout's own binding class. The card binding thus nests three child bindings under a FrameLayout
 * root.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

/**
 * View binding for one card of the film review: its content, empty and end parts, each an included layout.
 */
public final class BizWordsItemFilmEasyReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the view found under layout_film_review_empty, so the empty layout's own views are
   * looked up when its bind runs.
   */
  @NonNull
  public final BizWordsLayoutItemFilmEasyReviewEmptyBinding layoutFilmReviewEmpty;

  @NonNull
  public final BizWordsLayoutItemFilmEasyReviewEndBinding layoutFilmReviewEnd;

  @NonNull
  public final BizWordsLayoutItemFilmEasyReviewContentBinding layoutFilmReviewStart;

  private BizWordsItemFilmEasyReviewBinding(@NonNull FrameLayout rootView,
      @NonNull BizWordsLayoutItemFilmEasyReviewEmptyBinding layoutFilmReviewEmpty,
      @NonNull BizWordsLayoutItemFilmEasyReviewEndBinding layoutFilmReviewEnd,
      @NonNull BizWordsLayoutItemFilmEasyReviewContentBinding layoutFilmReviewStart) {
    this.rootView = rootView;
    this.layoutFilmReviewEmpty = layoutFilmReviewEmpty;
    this.layoutFilmReviewEnd = layoutFilmReviewEnd;
    this.layoutFilmReviewStart = layoutFilmReviewStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemFilmEasyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This three-argument inflate is the only one here; with attach true the parent must not be
    // null, and the root is added only after inflating, so the parent still supplies layout
    // params.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_film_easy_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemFilmEasyReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordsViewIds.layout_film_review_empty;
      // The included roots are looked up as plain View so that each child binding's bind can take
      // its own root as given.
      View layoutFilmReviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmReviewEmpty == null) {
        break missingId;
      }

      id = WordsViewIds.layout_film_review_end;
      View layoutFilmReviewEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmReviewEnd == null) {
        break missingId;
      }

      id = WordsViewIds.layout_film_review_start;
      View layoutFilmReviewStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmReviewStart == null) {
        break missingId;
      }

      // Each child bind receives its included root and builds that layout's binding; they run in
      // argument order: empty, end, then start.
      return new BizWordsItemFilmEasyReviewBinding((FrameLayout) rootView,
          BizWordsLayoutItemFilmEasyReviewEmptyBinding.bind(layoutFilmReviewEmpty),
          BizWordsLayoutItemFilmEasyReviewEndBinding.bind(layoutFilmReviewEnd),
          BizWordsLayoutItemFilmEasyReviewContentBinding.bind(layoutFilmReviewStart));
    }
    // id still holds the id of the first missing included root, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
