/*
 * Exposes the review_words text view from the layout referenced by
 * BookLayoutIds.biz_words_book_view_recycler_picker_item_review_only, which has a LinearLayout
 * root. Its shape matches the item_1 binding and differs only in the layout that inflate loads.
 * bind serves both inflate overloads and checks the one required child.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecyclerPickerItemReviewOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewWords;

  private BizWordsBookViewRecyclerPickerItemReviewOnlyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reviewWords) {
    this.rootView = rootView;
    this.reviewWords = reviewWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemReviewOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemReviewOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item_review_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemReviewOnlyBinding bind(@NonNull View rootView) {
    int id = WordBookViewIds.review_words;
    TextView reviewWords = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A null result means the ID was not found beneath rootView. The exception is thrown before
    // any binding exists, so no half-built object escapes.
    if (reviewWords == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the child check, so a different root type fails
    // here with ClassCastException.
    return new BizWordsBookViewRecyclerPickerItemReviewOnlyBinding((LinearLayout) rootView,
        reviewWords);
  }
}
