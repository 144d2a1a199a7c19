/*
 * Binds a layout made of one ImageView and exposes only that root, since no child views are looked
 * up; inflate creates it and bind wraps it.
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

public final class BizWordsStudyLayoutDetailTempSpellGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BizWordsStudyLayoutDetailTempSpellGuideBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutDetailTempSpellGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, since inflation itself never
   * attaches the root.
   */
  @NonNull
  public static BizWordsStudyLayoutDetailTempSpellGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_detail_temp_spell_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutDetailTempSpellGuideBinding bind(@NonNull View rootView) {
    // Explicit runtime check because @NonNull is not enforced; the message is just the parameter
    // name, and a non-ImageView root fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsStudyLayoutDetailTempSpellGuideBinding((ImageView) rootView);
  }
}
