/*
 * Binds a one-view layout whose root is an ImageView, exposed both by getRoot and as
 * learnButtonControlTip. No IDs are searched, so bind only checks for null and casts.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLexiconLayoutSimpleGuideStep1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsLexiconLayoutSimpleGuideStep1Binding(@NonNull ImageView rootView,
      @NonNull ImageView learnButtonControlTip) {
    this.rootView = rootView;
    this.learnButtonControlTip = learnButtonControlTip;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideStep1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the ImageView itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_simple_guide_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideStep1Binding bind(@NonNull View rootView) {
    // With no ID lookup there is no resource name to report, so the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any type other than ImageView.
    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsLexiconLayoutSimpleGuideStep1Binding((ImageView) rootView,
        learnButtonControlTip);
  }
}
