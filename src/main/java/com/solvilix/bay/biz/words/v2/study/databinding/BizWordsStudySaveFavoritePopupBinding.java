/*
 * Binds a favorite-save popup view: a FrameLayout root with content and modify text views that
 * must exist, and a close icon that may be absent. bind looks up the close icon without checking
 * it, then requires the other two. A layout without the close icon therefore still binds, while
 * one missing either text view fails with a NullPointerException naming it.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudySaveFavoritePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the bound layout has no iv_close child, so check it before use.
   */
  @Nullable
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvModify;

  /**
   * ivClose is the only parameter allowed to be null; the others were checked in bind.
   */
  private BizWordsStudySaveFavoritePopupBinding(@NonNull FrameLayout rootView,
      @Nullable AppCompatImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvModify) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudySaveFavoritePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudySaveFavoritePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_save_favorite_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudySaveFavoritePopupBinding bind(@NonNull View rootView) {
    // The close icon is optional; the other children are required and the first missing one is
    // reported by its ID.
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, ViewIds.iv_close);
    // id is declared after the optional lookup, so iv_close can never be the ID named in the
    // exception.
    int id;
    missingId: {
      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only if tv_content was found; when both text views are absent, only tv_content is
      // reported.
      id = ViewIds.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // ivClose is passed through as found, possibly null; the root cast throws ClassCastException
      // for a non-FrameLayout root.
      return new BizWordsStudySaveFavoritePopupBinding((FrameLayout) rootView, ivClose, tvContent,
          tvModify);
    }
    // Reached only through a break, with id holding tv_content or tv_modify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
