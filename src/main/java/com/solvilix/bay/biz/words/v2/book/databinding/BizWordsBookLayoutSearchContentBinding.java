/*
 * Binds a layout made of a FrameLayout root holding a RecyclerView under book_search_content_rv.
 * inflate builds the tree detached, adds it to the parent only when asked, and passes it to bind,
 * which checks the one child lookup and builds the binding or throws naming the missing id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutSearchContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout bookSearchContentContainer;

  @NonNull
  public final RecyclerView bookSearchContentRv;

  private BizWordsBookLayoutSearchContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookSearchContentContainer,
      @NonNull RecyclerView bookSearchContentRv) {
    this.rootView = rootView;
    this.bookSearchContentContainer = bookSearchContentContainer;
    this.bookSearchContentRv = bookSearchContentRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutSearchContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutSearchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated FrameLayout that bind casts; a true flag would
    // make inflate return the parent instead.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutSearchContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before the RecyclerView is searched.
      FrameLayout bookSearchContentContainer = (FrameLayout) rootView;

      id = WordBookViewIds.book_search_content_rv;
      RecyclerView bookSearchContentRv = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchContentRv == null) {
        break missingId;
      }

      return new BizWordsBookLayoutSearchContentBinding((FrameLayout) rootView,
          bookSearchContentContainer, bookSearchContentRv);
    }
    // Only the RecyclerView lookup can break here, so id is always book_search_content_rv when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
