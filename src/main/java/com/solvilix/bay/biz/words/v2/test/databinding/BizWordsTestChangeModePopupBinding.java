/*
 * Binds the popup layout used for changing mode, exposing its FrameLayout root and its single
 * ImageView child. Both inflate overloads end in bind, which requires that child.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestChangeModePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Private; bind creates instances only after the image view has been found.
   */
  private BizWordsTestChangeModePopupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestChangeModePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestChangeModePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_change_mode_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestChangeModePopupBinding bind(@NonNull View rootView) {
    // With a single required child, the labelled block either returns the binding or breaks out
    // with iv_bg's id, which then becomes the name in the exception message.
    int id;
    missingId: {
      id = ViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new BizWordsTestChangeModePopupBinding((FrameLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
