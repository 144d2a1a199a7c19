/*
 * Binds a layout whose root is a LinearLayout and keeps no child references, only that root.
 * inflate inflates the layout resource, optionally attaches it to the parent, and hands the root
 * to bind, which rejects null and casts.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyViewCollinsNotIncludeV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizWordsStudyViewCollinsNotIncludeV2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewCollinsNotIncludeV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewCollinsNotIncludeV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent. The actual attach follows, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_collins_not_include_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewCollinsNotIncludeV2Binding bind(@NonNull View rootView) {
    // A null root is rejected here; otherwise the cast would accept it and getRoot would return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new BizWordsStudyViewCollinsNotIncludeV2Binding((LinearLayout) rootView);
  }
}
