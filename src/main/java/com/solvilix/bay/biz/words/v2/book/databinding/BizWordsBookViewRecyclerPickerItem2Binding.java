/*
 * Binds the layout referenced by BookLayoutIds.biz_words_book_view_recycler_picker_item_2,
 * exposing its days and new_words text views beneath a LinearLayout root. Callers either use one
 * of the two inflate overloads or bind an existing view, and both paths run the same checks in
 * bind. The binding keeps no state beyond the final view references.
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

public final class BizWordsBookViewRecyclerPickerItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView newWords;

  private BizWordsBookViewRecyclerPickerItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView days, @NonNull TextView newWords) {
    this.rootView = rootView;
    this.days = days;
    this.newWords = newWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItem2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItem2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_recycler_picker_item_2, parent, false);
    // This branch dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecyclerPickerItem2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run days first, then new_words. Whichever is null first breaks out with id pointing
    // at it; for example, a layout lacking only new_words reports new_words.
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

      return new BizWordsBookViewRecyclerPickerItem2Binding((LinearLayout) rootView, days, newWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
