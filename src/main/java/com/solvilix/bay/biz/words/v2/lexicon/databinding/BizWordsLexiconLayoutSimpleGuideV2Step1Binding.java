/*
 * Binds a layout whose only view is an AppCompatImageView root. That view is stored twice, as
 * rootView and as learnButtonControlTip. bind searches no IDs, so it fails only on a null root or
 * a root of another class.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.lexicon.resource.LexiconLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLexiconLayoutSimpleGuideV2Step1Binding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final AppCompatImageView learnButtonControlTip;

  private BizWordsLexiconLayoutSimpleGuideV2Step1Binding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView learnButtonControlTip) {
    this.rootView = rootView;
    this.learnButtonControlTip = learnButtonControlTip;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideV2Step1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideV2Step1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the AppCompatImageView itself comes back. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_layout_simple_guide_v2_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconLayoutSimpleGuideV2Step1Binding bind(@NonNull View rootView) {
    // Explicit check, because no ID lookup exists to report a resource name; the message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires AppCompatImageView; a plain ImageView root throws ClassCastException here.
    AppCompatImageView learnButtonControlTip = (AppCompatImageView) rootView;

    return new BizWordsLexiconLayoutSimpleGuideV2Step1Binding((AppCompatImageView) rootView,
        learnButtonControlTip);
  }
}
