/*
 * Binds the word-and-IPA layout, whose LinearLayout root doubles as the containerTexts field and
 * holds two required TextViews, tv_word and tv_ipa. inflate builds the tree and passes it to bind,
 * which checks the two text views and builds the object. In the result, rootView and
 * containerTexts are the same object.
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

public final class BizWordsLexiconViewWordAndIpaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerTexts;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvWord;

  private BizWordsLexiconViewWordAndIpaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTexts, @NonNull TextView tvIpa, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.containerTexts = containerTexts;
    this.tvIpa = tvIpa;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconViewWordAndIpaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // containerTexts is the root itself, not a looked-up child, because findChildViewById
      // searches only below the given view. It needs no null check, and a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout containerTexts = (LinearLayout) rootView;

      // Only the two text views can be missing, so id is always tv_ipa or tv_word when the error
      // path runs.
      id = ViewIds.tv_ipa;
      TextView tvIpa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new BizWordsLexiconViewWordAndIpaBinding((LinearLayout) rootView, containerTexts,
          tvIpa, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsLexiconViewWordAndIpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconViewWordAndIpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_word_and_ipa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
