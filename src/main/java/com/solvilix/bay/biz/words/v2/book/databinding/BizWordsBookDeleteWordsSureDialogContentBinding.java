/*
 * Binds a confirmation dialog's content layout, whose root is a LinearLayoutCompat, to a typed
 * object exposing its single text view tvDeleteContent. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated view
 * straight to bind. Either way, a missing text view fails at once with an exception instead of
 * leaving a null field.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDeleteWordsSureDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDeleteContent;

  private BizWordsBookDeleteWordsSureDialogContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDeleteContent) {
    this.rootView = rootView;
    this.tvDeleteContent = tvDeleteContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDeleteWordsSureDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDeleteWordsSureDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToParent
    // false leaves the attach to the step below; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_delete_words_sure_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDeleteWordsSureDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress so that, after the break, the error message names the view
    // that was not found.
    missingId: {
      id = WordBookViewIds.tv_delete_content;
      AppCompatTextView tvDeleteContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContent == null) {
        break missingId;
      }

      return new BizWordsBookDeleteWordsSureDialogContentBinding((LinearLayoutCompat) rootView, tvDeleteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
