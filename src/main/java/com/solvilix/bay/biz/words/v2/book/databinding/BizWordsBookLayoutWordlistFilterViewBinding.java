/*
 * Wraps the word list filter layout, whose only bound view is its LinearLayout root, so bind needs
 * no child lookups and cannot report a missing id.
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

public final class BizWordsBookLayoutWordlistFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout root;

  private BizWordsBookLayoutWordlistFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutWordlistFilterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutWordlistFilterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below when requested.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_wordlist_filter_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutWordlistFilterViewBinding bind(@NonNull View rootView) {
    // An explicit check makes a null argument fail with a message naming rootView, instead of
    // failing later on the cast or field use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;

    return new BizWordsBookLayoutWordlistFilterViewBinding((LinearLayout) rootView, root);
  }
}
