/*
 * Binds a layout whose root is an androidx Toolbar holding a TextView with id
 * book_store_toolbar_container. bind casts the root itself to Toolbar for bookStoreToolbar and
 * looks up only the TextView, so that lookup is the single one that can reach the missing-view
 * exception. rootView and bookStoreToolbar are the same object.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookStoreToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same Toolbar instance as rootView and the one getRoot returns.
   */
  @NonNull
  public final Toolbar bookStoreToolbar;

  @NonNull
  public final TextView bookStoreToolbarContainer;

  private BizWordsBookStoreToolbarBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar bookStoreToolbar, @NonNull TextView bookStoreToolbarContainer) {
    this.rootView = rootView;
    this.bookStoreToolbar = bookStoreToolbar;
    this.bookStoreToolbarContainer = bookStoreToolbarContainer;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookStoreToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookStoreToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated Toolbar rather than parent;
    // attaching is left to addView below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_store_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookStoreToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than looked up, so no id is assigned for it; throws
      // ClassCastException if the root is not a Toolbar.
      Toolbar bookStoreToolbar = (Toolbar) rootView;

      id = WordBookViewIds.book_store_toolbar_container;
      // Throws ClassCastException if the view under this id is not a TextView; null goes to the
      // exit below.
      TextView bookStoreToolbarContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookStoreToolbarContainer == null) {
        break missingId;
      }

      return new BizWordsBookStoreToolbarBinding((Toolbar) rootView, bookStoreToolbar,
          bookStoreToolbarContainer);
    }
    // id is assigned once before the only break, so it always holds book_store_toolbar_container
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
