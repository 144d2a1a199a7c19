/*
 * Binds the word-book share card layout to typed view references. inflate loads the layout, adds
 * it to a parent only when asked, and passes the root to bind. bind looks up the three text views
 * by id and wraps them in the binding. The root FrameLayout is held twice, privately for getRoot
 * and publicly as llRoot, so both refer to the same view. A binding is returned only when every
 * child is found; otherwise bind throws before any object is built.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutBookShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final AppCompatTextView tvBookCode;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvWordsCount;

  private BizWordsBookLayoutBookShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llRoot, @NonNull AppCompatTextView tvBookCode,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvWordsCount) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvBookCode = tvBookCode;
    this.tvBookName = tvBookName;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutBookShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets LayoutInflater build layout params that suit the
    // parent's type. The view is added to the parent by hand below, so attachToParent true with a
    // null parent fails on addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_book_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutBookShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // llRoot is the root itself, so a root that is not a FrameLayout fails here with a
      // ClassCastException before any child lookup.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = WordBookViewIds.tv_book_code;
      AppCompatTextView tvBookCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookCode == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_words_count;
      AppCompatTextView tvWordsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      return new BizWordsBookLayoutBookShareBinding((FrameLayout) rootView, llRoot, tvBookCode,
          tvBookName, tvWordsCount);
    }
    // id still holds the last value set before the break. For example, if tv_book_code is found
    // but tv_book_name is not, the message carries tv_book_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
