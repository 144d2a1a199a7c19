/*
 * Wraps a layout whose root is a BorderLayout and has no looked-up children, so bind only checks
 * for null and casts the root. The root is exposed both through getRoot and as container; inflate
 * builds the tree from the layout resource and passes it to bind.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLexiconLayoutWordlistControllerContentBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout container;

  private BizWordsLexiconLayoutWordlistControllerContentBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_content, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutWordlistControllerContentBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast below and produce a binding holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    BorderLayout container = (BorderLayout) rootView;

    return new BizWordsLexiconLayoutWordlistControllerContentBinding((BorderLayout) rootView,
        container);
  }
}
