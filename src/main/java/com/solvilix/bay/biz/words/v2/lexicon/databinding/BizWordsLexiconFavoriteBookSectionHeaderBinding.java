/*
 * Binds the favorite-book section header, a `ConstraintLayout` root, to its create button and
 * title label. `inflate` loads the layout, attaches it only on request, and passes the root to
 * `bind`. `bind` requires both children to exist and throws naming whichever is missing first.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconFavoriteBookSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreateBook;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private, so instances come only from `bind` once both children are found.
   */
  private BizWordsLexiconFavoriteBookSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreateBook, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnCreateBook = btnCreateBook;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens below, and a true `attachToParent` requires a
    // non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorite_book_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconFavoriteBookSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // `id` is set before each search, so after a break it holds the ID that failed. If both views
    // are missing, `btn_create_book` is the one reported.
    missingId: {
      id = ViewIds.btn_create_book;
      TextView btnCreateBook = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBook == null) {
        break missingId;
      }

      id = ViewIds.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a `ConstraintLayout`, else `ClassCastException` after both
      // lookups pass.
      return new BizWordsLexiconFavoriteBookSectionHeaderBinding((ConstraintLayout) rootView,
          btnCreateBook, tvSectionTitle);
    }
    // Resolves the failing ID to its resource name for the `NullPointerException` message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
