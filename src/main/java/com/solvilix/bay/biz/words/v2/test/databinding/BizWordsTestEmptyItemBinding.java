/*
 * Wraps a layout whose root view is the only view it exposes: inflate builds that layout and hands
 * the root to bind, which wraps it without any child lookup, so any non-null View type is
 * accepted.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.WordsTestLayoutIds;

public final class BizWordsTestEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyBottomView;

  private BizWordsTestEmptyItemBinding(@NonNull View rootView, @NonNull View emptyBottomView) {
    this.rootView = rootView;
    this.emptyBottomView = emptyBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets its layout params; attaching is done separately
    // below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as the empty bottom view.
    View emptyBottomView = rootView;

    // Both fields end up pointing at the same View object.
    return new BizWordsTestEmptyItemBinding((View) rootView, emptyBottomView);
  }
}
