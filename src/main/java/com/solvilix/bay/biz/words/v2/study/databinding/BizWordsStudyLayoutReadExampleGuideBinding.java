/*
 * Binds the example-guide layout, whose whole tree is one ImageView that serves as both getRoot
 * and learnButtonControlTip. Both inflate overloads end in bind, which only checks for null and
 * casts.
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

public final class BizWordsStudyLayoutReadExampleGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsStudyLayoutReadExampleGuideBinding(@NonNull ImageView rootView,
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
  public static BizWordsStudyLayoutReadExampleGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutReadExampleGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params, because attach is forced off here.
    // The explicit addView below does the adding, so attachToParent true with no parent throws.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_read_example_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutReadExampleGuideBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is what turns a null
    // argument into a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsStudyLayoutReadExampleGuideBinding((ImageView) rootView, learnButtonControlTip
        );
  }
}
