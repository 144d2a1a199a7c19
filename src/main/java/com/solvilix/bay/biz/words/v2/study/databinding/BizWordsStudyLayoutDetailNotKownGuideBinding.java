/*
 * Binds a layout that consists of a single ImageView: bind checks the root for null and exposes
 * that view both as the root and as learnButtonControlTip, with no child lookups.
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

public final class BizWordsStudyLayoutDetailNotKownGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Identical reference to rootView; both fields point at the one ImageView in the layout.
   */
  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsStudyLayoutDetailNotKownGuideBinding(@NonNull ImageView rootView,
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
  public static BizWordsStudyLayoutDetailNotKownGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutDetailNotKownGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_detail_not_kown_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutDetailNotKownGuideBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what stops a null root; with no
    // child ids to look up, the only other failure is the ImageView cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsStudyLayoutDetailNotKownGuideBinding((ImageView) rootView,
        learnButtonControlTip);
  }
}
