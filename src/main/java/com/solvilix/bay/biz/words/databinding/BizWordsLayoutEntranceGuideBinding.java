/*
 * Wraps a layout that is just a single ImageView: the root and learnButtonControlTip are the same
 * view, so bind needs no child lookups and never reports a missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsLayoutEntranceGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView learnButtonControlTip;

  private BizWordsLayoutEntranceGuideBinding(@NonNull ImageView rootView,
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
  public static BizWordsLayoutEntranceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutEntranceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the ImageView itself, which the casts in bind rely on.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_entrance_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutEntranceGuideBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts silently and produce a binding holding
    // null; a root of another view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView learnButtonControlTip = (ImageView) rootView;

    return new BizWordsLayoutEntranceGuideBinding((ImageView) rootView, learnButtonControlTip);
  }
}
