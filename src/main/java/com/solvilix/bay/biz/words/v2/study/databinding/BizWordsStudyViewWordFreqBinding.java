/*
 * Binds the word freq layout and exposes its five image views as separate final fields. inflate
 * builds the view tree from the layout resource and passes it to bind, which looks up each image
 * by id from iv_freq1 to iv_freq5 and throws naming the first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewWordFreqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five images are separate fields rather than an array, so code that steps through them by
   * index has to map each number to its field itself.
   */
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

  private BizWordsStudyViewWordFreqBinding(@NonNull LinearLayout rootView,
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
  public static BizWordsStudyViewWordFreqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewWordFreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params; attaching happens in the next step, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.biz_words_study_view_word_freq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewWordFreqBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // All five children are required: if iv_freq3 is absent, id is left at iv_freq3, the block
    // breaks, and iv_freq4 and iv_freq5 are never looked up.
    missingId: {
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

      // The root cast requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException is thrown here.
      return new BizWordsStudyViewWordFreqBinding((LinearLayout) rootView, ivFreq1, ivFreq2,
          ivFreq3, ivFreq4, ivFreq5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
