/*
 * Binds a layout whose root is itself a single ImageView, so bind does no child lookup. The same
 * view object is stored both as the root and as learnButtonControlTip.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutLearnButtonControlGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsStudyLayoutLearnButtonControlGuideBinding(@NonNull ImageView rootView,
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
  public static BizWordsStudyLayoutLearnButtonControlGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutLearnButtonControlGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. It is passed here only so the inflater
    // can create layout params for it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_learn_button_control_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutLearnButtonControlGuideBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tip view itself, so learnButtonControlTip == getRoot(). A layout whose root
    // is not an ImageView fails here with ClassCastException.
    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsStudyLayoutLearnButtonControlGuideBinding((ImageView) rootView,
        learnButtonControlTip);
  }
}
