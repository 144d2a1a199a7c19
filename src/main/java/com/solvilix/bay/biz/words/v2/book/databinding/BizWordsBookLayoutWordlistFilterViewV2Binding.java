/*
 * Wraps the second word list filter layout: its LinearLayout root is the only bound view, so bind
 * just checks for null and casts, with no id lookups.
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

public final class BizWordsBookLayoutWordlistFilterViewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the one cast root into both
   * fields.
   */
  @NonNull
  public final LinearLayout root;

  private BizWordsBookLayoutWordlistFilterViewV2Binding(@NonNull LinearLayout rootView,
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
  public static BizWordsBookLayoutWordlistFilterViewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutWordlistFilterViewV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching waits for the check below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_wordlist_filter_view_v2, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutWordlistFilterViewV2Binding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a message that names rootView, rather than a
    // failure further on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    LinearLayout root = (LinearLayout) rootView;

    return new BizWordsBookLayoutWordlistFilterViewV2Binding((LinearLayout) rootView, root);
  }
}
