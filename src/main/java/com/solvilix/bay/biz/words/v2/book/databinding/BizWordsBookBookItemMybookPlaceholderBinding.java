/*
 * Binds the placeholder item of the book list, whose whole layout is a single PlaceholderView, so
 * bind has nothing to look up and only checks and casts the root.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.activity.mybook.PlaceholderView;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookBookItemMybookPlaceholderBinding implements ViewBinding {
  @NonNull
  private final PlaceholderView rootView;

  /**
   * Holds no child views, only the root.
   */
  private BizWordsBookBookItemMybookPlaceholderBinding(@NonNull PlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookBookItemMybookPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookBookItemMybookPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_book_item_mybook_placeholder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookBookItemMybookPlaceholderBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the @NonNull annotation does not enforce anything at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a PlaceholderView, or this cast throws ClassCastException.
    return new BizWordsBookBookItemMybookPlaceholderBinding((PlaceholderView) rootView);
  }
}
