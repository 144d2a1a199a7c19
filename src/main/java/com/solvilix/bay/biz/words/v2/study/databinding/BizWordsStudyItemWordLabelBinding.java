/*
 * Binds the word-label item, whose whole layout is a single TextView root. bind looks up no
 * children, so getRoot is the only view the binding exposes.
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

public final class BizWordsStudyItemWordLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BizWordsStudyItemWordLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemWordLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached and without a parent, so the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemWordLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the TextView itself. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_word_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemWordLabelBinding bind(@NonNull View rootView) {
    // The only check here, since there are no children to find. A null root fails with the message
    // "rootView" rather than producing an empty binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView, and any other view type throws ClassCastException.
    return new BizWordsStudyItemWordLabelBinding((TextView) rootView);
  }
}
