/*
 * Binds a layout made of a single ImageView, and exposes that same view as both the root and
 * learnButtonControlTip. Each inflate overload loads the layout and hands it to bind, which does
 * no child lookups.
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

public final class BizWordsStudyLayoutReadEasyGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsStudyLayoutReadEasyGuideBinding(@NonNull ImageView rootView,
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
  public static BizWordsStudyLayoutReadEasyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutReadEasyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is forced off lets the inflater build layout params from it. The
    // add happens below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_read_easy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutReadEasyGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the tip, so a root of any other type fails here with ClassCastException.
    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsStudyLayoutReadEasyGuideBinding((ImageView) rootView, learnButtonControlTip
        );
  }
}
