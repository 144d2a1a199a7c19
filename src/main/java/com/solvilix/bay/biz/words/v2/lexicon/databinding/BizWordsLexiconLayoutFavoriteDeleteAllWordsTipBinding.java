/*
 * Binds the LinearLayout root of
 * LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_all_words_tip to its single TextView.
 * bind is the only path to the private constructor. It throws NullPointerException naming the
 * resource of ViewIds.book_dialog_title when that child cannot be found.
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

public final class BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ViewIds.book_dialog_title, the same id the delete-words tip binding uses for its
   * title.
   */
  @NonNull
  public final TextView bookDialogTitle;

  private BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookDialogTitle) {
    this.rootView = rootView;
    this.bookDialogTitle = bookDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_favorite_delete_all_words_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.book_dialog_title;
      TextView bookDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDialogTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new BizWordsLexiconLayoutFavoriteDeleteAllWordsTipBinding((LinearLayout) rootView,
          bookDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
