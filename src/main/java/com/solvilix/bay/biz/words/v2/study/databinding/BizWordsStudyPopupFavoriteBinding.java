/*
 * Binds a layout that is a single TextView with no children, exposing it both as the root and as
 * content, so both fields refer to one view.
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

public final class BizWordsStudyPopupFavoriteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * An alias of rootView: text or listeners set through it apply to the root.
   */
  @NonNull
  public final TextView content;

  private BizWordsStudyPopupFavoriteBinding(@NonNull TextView rootView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyPopupFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyPopupFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView root because attachToRoot is false, and that root is then
    // bound directly.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_popup_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyPopupFavoriteBinding bind(@NonNull View rootView) {
    // The explicit null check and the cast below are the only ways this bind fails. A root of
    // another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizWordsStudyPopupFavoriteBinding((TextView) rootView, (TextView) rootView);
  }
}
