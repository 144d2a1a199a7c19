/*
 * Binds the LinearLayout root of
 * LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_words_tip to two TextViews. inflate
 * calls bind, and bind constructs the binding only after both lookups succeed, so both public
 * fields are non-null.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookDialogContent;

  @NonNull
  public final TextView bookDialogTitle;

  private BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookDialogContent, @NonNull TextView bookDialogTitle) {
    this.rootView = rootView;
    this.bookDialogContent = bookDialogContent;
    this.bookDialogTitle = bookDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from what the caller sets
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_words_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // book_dialog_content is looked up first, so a layout lacking both TextViews reports
      // book_dialog_content rather than book_dialog_title.
      id = ViewIds.book_dialog_content;
      TextView bookDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (bookDialogContent == null) {
        break missingId;
      }

      // Shares ViewIds.book_dialog_title with the delete-all-words tip binding, whose layout has
      // only this title child.
      id = ViewIds.book_dialog_title;
      TextView bookDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDialogTitle == null) {
        break missingId;
      }

      return new BizWordsLexiconLayoutFavoriteDeleteWordsTipBinding((LinearLayout) rootView,
          bookDialogContent, bookDialogTitle);
    }
    // Reached only through break missingId, since the successful path has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
