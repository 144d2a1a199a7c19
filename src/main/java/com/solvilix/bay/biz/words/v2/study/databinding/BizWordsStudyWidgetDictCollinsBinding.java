/*
 * Binds the dict_collins layout, whose root is itself a CollinsWidget. The binding therefore has
 * no child fields, and getRoot is the only view it exposes.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.widget.collins.CollinsWidget;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyWidgetDictCollinsBinding implements ViewBinding {
  @NonNull
  private final CollinsWidget rootView;

  private BizWordsStudyWidgetDictCollinsBinding(@NonNull CollinsWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CollinsWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetDictCollinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetDictCollinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_dict_collins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetDictCollinsBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the cast below.
    // The cast throws ClassCastException if the view is not a CollinsWidget.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsStudyWidgetDictCollinsBinding((CollinsWidget) rootView);
  }
}
