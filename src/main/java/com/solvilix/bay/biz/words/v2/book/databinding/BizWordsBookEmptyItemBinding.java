/*
 * Wraps a layout without looking up any children: the inflated root itself is exposed as
 * emptyBottomView, so bind never fails on a missing id and rejects only a null view.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

public final class BizWordsBookEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyBottomView;

  /**
   * When built through bind, both arguments are the same view object.
   */
  private BizWordsBookEmptyItemBinding(@NonNull View rootView, @NonNull View emptyBottomView) {
    this.rootView = rootView;
    this.emptyBottomView = emptyBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when attachToParent is
    // true, and the parent must then be non-null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookEmptyItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with a message naming the parameter, since the @NonNull annotation
    // alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View emptyBottomView = (View) rootView;

    return new BizWordsBookEmptyItemBinding(rootView, emptyBottomView);
  }
}
