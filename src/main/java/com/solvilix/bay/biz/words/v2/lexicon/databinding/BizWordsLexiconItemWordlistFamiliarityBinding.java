/*
 * Binds the FrameLayout root of LexiconLayoutIds.biz_words_lexicon_item_wordlist_familiarity to
 * its single RatingBar child. Inflation always goes through bind. bind returns an instance only if
 * the RatingBar is found, and otherwise throws NullPointerException naming its id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconItemWordlistFamiliarityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  private BizWordsLexiconItemWordlistFamiliarityBinding(@NonNull FrameLayout rootView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconItemWordlistFamiliarityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no parent-derived layout params until
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistFamiliarityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_wordlist_familiarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordlistFamiliarityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // With a single lookup, ViewIds.rating_bar is the only id this method can report as missing.
      id = ViewIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This cast also throws ClassCastException when the root is not a FrameLayout.
      return new BizWordsLexiconItemWordlistFamiliarityBinding((FrameLayout) rootView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
