/*
 * Binds a FrameLayout root that contains a RecyclerView under book_search_hint_rv, the same shape
 * as the search content binding. Both inflate overloads end in bind, which casts the root, looks
 * up the single child and either returns the binding or throws.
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

public final class BizWordsBookLayoutSearchHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout bookSearchHintContainer;

  @NonNull
  public final RecyclerView bookSearchHintRv;

  private BizWordsBookLayoutSearchHintBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookSearchHintContainer, @NonNull RecyclerView bookSearchHintRv) {
    this.rootView = rootView;
    this.bookSearchHintContainer = bookSearchHintContainer;
    this.bookSearchHintRv = bookSearchHintRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutSearchHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new FrameLayout for bind to cast; addView below is what
    // attaches it when requested.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_search_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutSearchHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      FrameLayout bookSearchHintContainer = (FrameLayout) rootView;

      // This is the only lookup, so on failure id always equals book_search_hint_rv when the error
      // is built.
      id = WordBookViewIds.book_search_hint_rv;
      RecyclerView bookSearchHintRv = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchHintRv == null) {
        break missingId;
      }

      return new BizWordsBookLayoutSearchHintBinding((FrameLayout) rootView,
          bookSearchHintContainer, bookSearchHintRv);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
