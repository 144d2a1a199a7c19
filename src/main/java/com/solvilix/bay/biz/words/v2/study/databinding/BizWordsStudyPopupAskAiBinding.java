/*
 * Binds a layout that consists of one ImageView and no children. The root and tvAskAi are
 * therefore the same view, and bind needs no id lookups.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyPopupAskAiBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * An alias of rootView: anything set through either field changes the one ImageView.
   */
  @NonNull
  public final ImageView tvAskAi;

  private BizWordsStudyPopupAskAiBinding(@NonNull ImageView rootView,
      @NonNull ImageView tvAskAi) {
    this.rootView = rootView;
    this.tvAskAi = tvAskAi;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyPopupAskAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyPopupAskAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ImageView itself, so it can be cast and bound directly.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_popup_ask_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyPopupAskAiBinding bind(@NonNull View rootView) {
    // Without any lookups, the only failures are a null root here and a root that is not an
    // ImageView, which fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsStudyPopupAskAiBinding((ImageView) rootView, (ImageView) rootView);
  }
}
