/*
 * Wraps the book search toolbar layout, whose root view is itself the toolbar, and exposes the
 * text input and the clear icon inside it. Either inflate overload builds the view tree and hands
 * it to bind. bind finds the two children by id and takes the toolbar from the root by a cast. If
 * a child is missing, it throws with the resource name of the first one that could not be found.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookLayoutSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.Toolbar rootView;

  @NonNull
  public final ImageView bookSearchClearInput;

  @NonNull
  public final EditText bookSearchInput;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar bookSearchToolbar;

  private BizWordsBookLayoutSearchToolbarBinding(
      @NonNull androidx.appcompat.widget.Toolbar rootView, @NonNull ImageView bookSearchClearInput,
      @NonNull EditText bookSearchInput,
      @NonNull androidx.appcompat.widget.Toolbar bookSearchToolbar) {
    this.rootView = rootView;
    this.bookSearchClearInput = bookSearchClearInput;
    this.bookSearchInput = bookSearchInput;
    this.bookSearchToolbar = bookSearchToolbar;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutSearchToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutSearchToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The inflated toolbar is attached below, if at all.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_search_toolbar, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children are searched, so a failure here can only name book_search_clear_input
    // or book_search_input, never the toolbar.
    missingId: {
      id = WordBookViewIds.book_search_clear_input;
      ImageView bookSearchClearInput = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchClearInput == null) {
        break missingId;
      }

      id = WordBookViewIds.book_search_input;
      EditText bookSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (bookSearchInput == null) {
        break missingId;
      }

      // The toolbar comes from a cast rather than a lookup, since it is the root. A root of any
      // other type throws ClassCastException here, before the constructor runs.
      androidx.appcompat.widget.Toolbar bookSearchToolbar = (androidx.appcompat.widget.Toolbar) rootView;

      return new BizWordsBookLayoutSearchToolbarBinding((androidx.appcompat.widget.Toolbar) rootView,
          bookSearchClearInput, bookSearchInput, bookSearchToolbar);
    }
    // Reached only through a break, with id still set to the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
