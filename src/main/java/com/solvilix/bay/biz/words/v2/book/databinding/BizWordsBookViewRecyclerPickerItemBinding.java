/*
 * Binds the layout referenced by BookLayoutIds.biz_words_book_view_recycler_picker_item, whose
 * LinearLayout root carries three text views: days, new_words and review_words. It covers the
 * children that the item_1 and item_2 bindings resolve separately, using the same
 * inflate-then-bind route. bind requires all three, and a layout missing any one throws instead of
 * returning a partial binding.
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

public final class BizWordsBookViewRecyclerPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView newWords;

  @NonNull
  public final TextView reviewWords;

  private BizWordsBookViewRecyclerPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView days, @NonNull TextView newWords, @NonNull TextView reviewWords) {
    this.rootView = rootView;
    this.days = days;
    this.newWords = newWords;
    this.reviewWords = reviewWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attachToRoot false, lets the inflater build layout params for
    // the root from the parent's type.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, the code past this block can
    // turn it into a resource name for the error message. With days and new_words present but
    // review_words absent, the message names review_words.
    missingId: {
      id = WordBookViewIds.days;
      TextView days = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = WordBookViewIds.new_words;
      TextView newWords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newWords == null) {
        break missingId;
      }

      id = WordBookViewIds.review_words;
      TextView reviewWords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewWords == null) {
        break missingId;
      }

      return new BizWordsBookViewRecyclerPickerItemBinding((LinearLayout) rootView, days, newWords,
          reviewWords);
    }
    // getResourceName resolves the int ID through the root's Resources into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
