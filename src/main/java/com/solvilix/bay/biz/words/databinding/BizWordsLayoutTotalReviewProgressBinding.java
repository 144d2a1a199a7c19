/*
 * Holds typed references to a review progress layout made of a ReviewSegmentBar and five
 * TextViews, placed directly into a parent the caller supplies. Unlike a binding with its own
 * root, inflate adds the layout's views into parent and then binds against parent itself, so
 * getRoot returns that parent rather than a view owned by this layout. bind searches the given
 * root for all six ids in a fixed order and throws on the first one it does not find.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.main.home.entry.review.ReviewSegmentBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutTotalReviewProgressBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in; bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReviewSegmentBar bizWordsReviewBar;

  @NonNull
  public final TextView bizWordsReviewCount;

  @NonNull
  public final TextView bizWordsReviewFive;

  @NonNull
  public final TextView bizWordsReviewOneTwo;

  @NonNull
  public final TextView bizWordsReviewSimple;

  @NonNull
  public final TextView bizWordsReviewThreeFour;

  private BizWordsLayoutTotalReviewProgressBinding(@NonNull View rootView,
      @NonNull ReviewSegmentBar bizWordsReviewBar, @NonNull TextView bizWordsReviewCount,
      @NonNull TextView bizWordsReviewFive, @NonNull TextView bizWordsReviewOneTwo,
      @NonNull TextView bizWordsReviewSimple, @NonNull TextView bizWordsReviewThreeFour) {
    this.rootView = rootView;
    this.bizWordsReviewBar = bizWordsReviewBar;
    this.bizWordsReviewCount = bizWordsReviewCount;
    this.bizWordsReviewFive = bizWordsReviewFive;
    this.bizWordsReviewOneTwo = bizWordsReviewOneTwo;
    this.bizWordsReviewSimple = bizWordsReviewSimple;
    this.bizWordsReviewThreeFour = bizWordsReviewThreeFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutTotalReviewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout can only be placed into an existing parent; a
    // null throws NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent; its return value is not needed.
    inflater.inflate(WordsLayoutIds.biz_words_layout_total_review_progress, parent);
    // Binding on parent, not on an inflated root, is what lets the lookups find the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static BizWordsLayoutTotalReviewProgressBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the id of the first missing view, checked in the order bar, count, five,
    // one_two, simple, three_four, to the exception below.
    missingId: {
      id = WordsViewIds.biz_words_review_bar;
      ReviewSegmentBar bizWordsReviewBar = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewBar == null) {
        break missingId;
      }

      id = WordsViewIds.biz_words_review_count;
      TextView bizWordsReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewCount == null) {
        break missingId;
      }

      id = WordsViewIds.biz_words_review_five;
      TextView bizWordsReviewFive = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewFive == null) {
        break missingId;
      }

      id = WordsViewIds.biz_words_review_one_two;
      TextView bizWordsReviewOneTwo = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewOneTwo == null) {
        break missingId;
      }

      id = WordsViewIds.biz_words_review_simple;
      TextView bizWordsReviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewSimple == null) {
        break missingId;
      }

      id = WordsViewIds.biz_words_review_three_four;
      TextView bizWordsReviewThreeFour = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsReviewThreeFour == null) {
        break missingId;
      }

      return new BizWordsLayoutTotalReviewProgressBinding(rootView, bizWordsReviewBar,
          bizWordsReviewCount, bizWordsReviewFive, bizWordsReviewOneTwo, bizWordsReviewSimple,
          bizWordsReviewThreeFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
