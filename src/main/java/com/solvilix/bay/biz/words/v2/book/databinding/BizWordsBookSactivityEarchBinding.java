/*
 * Inflates or wraps a layout whose root is a LinearLayout and exposes only that root; no child
 * views are looked up. inflate builds the view tree and hands it to bind, which checks for null,
 * casts, and stores the same LinearLayout in both rootView and root.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookSactivityEarchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  private BizWordsBookSactivityEarchBinding(@NonNull LinearLayout rootView,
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
  public static BizWordsBookSactivityEarchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookSactivityEarchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated LinearLayout rather than parent;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_sactivity_earch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookSactivityEarchBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;

    return new BizWordsBookSactivityEarchBinding((LinearLayout) rootView, root);
  }
}
