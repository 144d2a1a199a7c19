/*
 * Wraps a layout whose root LinearLayout is its only referenced view; the public root field and
 * getRoot() return the same object. inflate builds the tree from the layout resource, and bind
 * checks for null and casts it, with no child lookups.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLexiconLayoutWordlistFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public alias of the private rootView field; bind assigns both from the same cast.
   */
  @NonNull
  public final LinearLayout root;

  private BizWordsLexiconLayoutWordlistFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistFilterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistFilterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistFilterViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding from holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout root = (LinearLayout) rootView;

    return new BizWordsLexiconLayoutWordlistFilterViewBinding((LinearLayout) rootView, root);
  }
}
