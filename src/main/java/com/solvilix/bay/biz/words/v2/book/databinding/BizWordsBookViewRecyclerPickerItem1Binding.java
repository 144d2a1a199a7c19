/*
 * Gives typed access to the single review_words text view in the layout referenced by
 * BookLayoutIds.biz_words_book_view_recycler_picker_item_1, under a LinearLayout root. Both
 * inflate overloads funnel into bind, which is the one place the lookup and its failure are
 * handled.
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

public final class BizWordsBookViewRecyclerPickerItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewWords;

  private BizWordsBookViewRecyclerPickerItem1Binding(@NonNull LinearLayout rootView,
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
  public static BizWordsBookViewRecyclerPickerItem1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItem1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs. Attaching to parent, when requested, happens separately through addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItem1Binding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block. The null case throws inline and
    // names review_words through its resource name.
    int id = WordBookViewIds.review_words;
    TextView reviewWords = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (reviewWords == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BizWordsBookViewRecyclerPickerItem1Binding((LinearLayout) rootView, reviewWords);
  }
}
