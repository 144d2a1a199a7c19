/*
 * Wraps a layout whose whole content is a single TextView, so the binding carries only that root
 * and needs no child lookups. inflate creates it from biz_words_study_layout_word_panel_issue, and
 * bind casts the given view to TextView.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsStudyLayoutWordPanelIssueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BizWordsStudyLayoutWordPanelIssueBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelIssueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelIssueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelIssueBinding bind(@NonNull View rootView) {
    // No lookup touches the root here, so a null root is rejected explicitly with its own message.
    // A root that is not a TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsStudyLayoutWordPanelIssueBinding((TextView) rootView);
  }
}
