/*
 * Holds the single CountChooseView found in the layout
 * biz_words_lexicon_dialog_favorites_count_choose, whose root is a FrameLayout. The inflate
 * methods create the tree and pass it to bind. bind looks the child up by id and throws a
 * NullPointerException naming that id if the child is absent.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.countchoose.CountChooseView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconDialogFavoritesCountChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CountChooseView countChooseView;

  private BizWordsLexiconDialogFavoritesCountChooseBinding(@NonNull FrameLayout rootView,
      @NonNull CountChooseView countChooseView) {
    this.rootView = rootView;
    this.countChooseView = countChooseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only count_choose_view is required, so a failure always reports that id. The root itself must
   * be a FrameLayout, or the cast on return fails with ClassCastException.
   */
  @NonNull
  public static BizWordsLexiconDialogFavoritesCountChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.count_choose_view;
      CountChooseView countChooseView = ViewBindings.findChildViewById(rootView, id);
      if (countChooseView == null) {
        break missingId;
      }

      return new BizWordsLexiconDialogFavoritesCountChooseBinding((FrameLayout) rootView,
          countChooseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconDialogFavoritesCountChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconDialogFavoritesCountChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the add below happens only when attachToParent is true. A
    // true flag then needs a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_dialog_favorites_count_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
