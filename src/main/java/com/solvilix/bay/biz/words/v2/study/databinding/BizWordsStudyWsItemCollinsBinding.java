/*
 * Binds a layout that is a single TextView, so the root view doubles as the definition text;
 * inflate creates the layout and bind wraps it.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWsItemCollinsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as the root; no id lookup is done for it.
   */
  @NonNull
  public final TextView definitionContent;

  private BizWordsStudyWsItemCollinsBinding(@NonNull TextView rootView,
      @NonNull TextView definitionContent) {
    this.rootView = rootView;
    this.definitionContent = definitionContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWsItemCollinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWsItemCollinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_collins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWsItemCollinsBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case reported,
    // named in the NullPointerException message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView throws ClassCastException here.
    TextView definitionContent = (TextView) rootView;

    return new BizWordsStudyWsItemCollinsBinding((TextView) rootView, definitionContent);
  }
}
