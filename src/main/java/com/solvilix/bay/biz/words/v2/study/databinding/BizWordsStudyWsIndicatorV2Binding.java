/*
 * Wraps the indicator layout, a FrameLayout root holding a failure row, a loading image and two
 * text views, and gives typed access to those views. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or pass an existing root straight to bind.
 * bind looks up each child by id in a fixed order and throws on the first one it can't find, so a
 * returned binding never holds a null view.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyWsIndicatorV2Binding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the four public fields are views found by id
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bizWsIndicatorFailure;

  @NonNull
  public final ImageView bizWsIndicatorLoading;

  @NonNull
  public final TextView bizWsIndicatorText;

  @NonNull
  public final TextView tvLoadingHint;

  private BizWordsStudyWsIndicatorV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bizWsIndicatorFailure, @NonNull ImageView bizWsIndicatorLoading,
      @NonNull TextView bizWsIndicatorText, @NonNull TextView tvLoadingHint) {
    this.rootView = rootView;
    this.bizWsIndicatorFailure = bizWsIndicatorFailure;
    this.bizWsIndicatorLoading = bizWsIndicatorLoading;
    this.bizWsIndicatorText = bizWsIndicatorText;
    this.tvLoadingHint = tvLoadingHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWsIndicatorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWsIndicatorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself rather than
    // the parent, which is what bind needs; the parent still supplies layout params, and attaching
    // is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_indicator_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWsIndicatorV2Binding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the constructor;
    // lookups run in field order, so if both the failure row and the text view are absent, the
    // message names biz_ws_indicator_failure.
    missingId: {
      id = ViewIds.biz_ws_indicator_failure;
      LinearLayout bizWsIndicatorFailure = ViewBindings.findChildViewById(rootView, id);
      if (bizWsIndicatorFailure == null) {
        break missingId;
      }

      id = ViewIds.biz_ws_indicator_loading;
      ImageView bizWsIndicatorLoading = ViewBindings.findChildViewById(rootView, id);
      if (bizWsIndicatorLoading == null) {
        break missingId;
      }

      id = ViewIds.biz_ws_indicator_text;
      TextView bizWsIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (bizWsIndicatorText == null) {
        break missingId;
      }

      id = ViewIds.tv_loading_hint;
      TextView tvLoadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a FrameLayout.
      return new BizWordsStudyWsIndicatorV2Binding((FrameLayout) rootView, bizWsIndicatorFailure,
          bizWsIndicatorLoading, bizWsIndicatorText, tvLoadingHint);
    }
    // Turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
