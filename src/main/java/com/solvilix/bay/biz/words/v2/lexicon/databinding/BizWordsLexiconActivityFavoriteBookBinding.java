/*
 * Builds a typed holder for the favorite book list screen, whose root must be a LinearLayout with
 * a RecyclerView and a Toolbar among its children. Both inflate overloads inflate the layout and
 * pass it to bind. bind looks up the two children in order, builds the holder when both are found,
 * and otherwise throws an exception naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconActivityFavoriteBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFavoriteBook;

  @NonNull
  public final Toolbar toolbarWhite;

  private BizWordsLexiconActivityFavoriteBookBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFavoriteBook, @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.rvFavoriteBook = rvFavoriteBook;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityFavoriteBookBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityFavoriteBookBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only by the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_favorite_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityFavoriteBookBinding bind(@NonNull View rootView) {
    int id;
    // If the list is missing, the break happens before toolbar_white is checked, so the error
    // names rv_favorite_book.
    missingId: {
      id = ViewIds.rv_favorite_book;
      RecyclerView rvFavoriteBook = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteBook == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      return new BizWordsLexiconActivityFavoriteBookBinding((LinearLayout) rootView, rvFavoriteBook,
          toolbarWhite);
    }
    // The numeric id is turned into its resource name for a readable message before the exception
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
