/*
 * Binds the layout biz_words_study_dialog_customize_favorite, whose root must be a LinearLayout,
 * to two fields: the close image ivClose and the FrameLayout llTitle. inflate inflates the layout
 * without attaching it and then calls bind. bind throws, naming the first id it cannot find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogCustomizeFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout llTitle;

  private BizWordsStudyDialogCustomizeFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull FrameLayout llTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogCustomizeFavoriteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogCustomizeFavoriteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_customize_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in order, iv_close and then ll_title. If iv_close is missing, ll_title is
   * never checked and the message names iv_close. The root is cast only after both are found.
   */
  @NonNull
  public static BizWordsStudyDialogCustomizeFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      return new BizWordsStudyDialogCustomizeFavoriteBinding((LinearLayout) rootView, ivClose,
          llTitle);
    }
    // id still holds the id of the failed lookup, because each break leaves the block before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
