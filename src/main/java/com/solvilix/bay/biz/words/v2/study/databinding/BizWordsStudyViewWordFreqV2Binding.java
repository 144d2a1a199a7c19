/*
 * Binds the biz_words_study_view_word_freq_v2 layout, a LinearLayout root with five ImageViews
 * named ivFreq1 to ivFreq5. They are held as five separate final fields, not an array, so code
 * that picks one by number has to map the number to a field itself. Both inflate overloads end in
 * bind, which finds all five by id and builds the binding only when each exists.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewWordFreqV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFreq1;

  @NonNull
  public final ImageView ivFreq2;

  @NonNull
  public final ImageView ivFreq3;

  @NonNull
  public final ImageView ivFreq4;

  @NonNull
  public final ImageView ivFreq5;

  /**
   * Private; bind is the only caller, passing views it has already null-checked.
   */
  private BizWordsStudyViewWordFreqV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFreq1, @NonNull ImageView ivFreq2, @NonNull ImageView ivFreq3,
      @NonNull ImageView ivFreq4, @NonNull ImageView ivFreq5) {
    this.rootView = rootView;
    this.ivFreq1 = ivFreq1;
    this.ivFreq2 = ivFreq2;
    this.ivFreq3 = ivFreq3;
    this.ivFreq4 = ivFreq4;
    this.ivFreq5 = ivFreq5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewWordFreqV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewWordFreqV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the LinearLayout root itself, not the parent; the
    // parent, if any, only provides LayoutParams.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_word_freq_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewWordFreqV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // Lookups go from iv_freq1 to iv_freq5, so the lowest-numbered missing view is the one
      // reported.
      id = ViewIds.iv_freq1;
      ImageView ivFreq1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq1 == null) {
        break missingId;
      }

      id = ViewIds.iv_freq2;
      ImageView ivFreq2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq2 == null) {
        break missingId;
      }

      id = ViewIds.iv_freq3;
      ImageView ivFreq3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq3 == null) {
        break missingId;
      }

      id = ViewIds.iv_freq4;
      ImageView ivFreq4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq4 == null) {
        break missingId;
      }

      id = ViewIds.iv_freq5;
      ImageView ivFreq5 = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BizWordsStudyViewWordFreqV2Binding((LinearLayout) rootView, ivFreq1, ivFreq2,
          ivFreq3, ivFreq4, ivFreq5);
    }
    // Reached only by break; with attachToParent true, the root was already added to the parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
