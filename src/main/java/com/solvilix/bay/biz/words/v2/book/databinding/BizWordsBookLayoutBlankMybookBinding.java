/*
 * Wraps the layout BookLayoutIds.biz_words_book_layout_blank_mybook, whose only exposed view is
 * its LinearLayout root. inflate creates the tree and hands it to bind. bind only checks for null
 * and casts the root, since no child views are looked up.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

public final class BizWordsBookLayoutBlankMybookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizWordsBookLayoutBlankMybookBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutBlankMybookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutBlankMybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflated root matching layout params; it joins the parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_blank_mybook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutBlankMybookBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, so the failure names rootView instead of surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout makes this cast throw a ClassCastException.
    return new BizWordsBookLayoutBlankMybookBinding((LinearLayout) rootView);
  }
}
