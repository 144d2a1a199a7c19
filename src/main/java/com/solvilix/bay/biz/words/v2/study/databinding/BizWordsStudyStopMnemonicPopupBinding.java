/*
 * Binds a popup layout with a FrameLayout root to one image view and four text views, exposing
 * each as a non-null public field. inflate loads the layout, optionally attaches it, and delegates
 * to bind. bind looks the five children up in a fixed order and builds the instance only when all
 * are found. Otherwise it throws with the name of the first missing id.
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

public final class BizWordsStudyStopMnemonicPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseMnemoic;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseMnemoic;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private BizWordsStudyStopMnemonicPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCloseMnemoic, @NonNull TextView tvCancel,
      @NonNull TextView tvCloseMnemoic, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseMnemoic = ivCloseMnemoic;
    this.tvCancel = tvCancel;
    this.tvCloseMnemoic = tvCloseMnemoic;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyStopMnemonicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyStopMnemonicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_stop_mnemonic_popup, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers that
    // attach must pass the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyStopMnemonicPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the id whose view was
    // null. Example: if tv_confirm is missing, the three earlier lookups succeed and the error
    // names tv_confirm.
    missingId: {
      id = ViewIds.iv_close_mnemoic;
      AppCompatImageView ivCloseMnemoic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMnemoic == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_close_mnemoic;
      TextView tvCloseMnemoic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseMnemoic == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root that is not a FrameLayout
      // fails this cast with ClassCastException.
      return new BizWordsStudyStopMnemonicPopupBinding((FrameLayout) rootView, ivCloseMnemoic,
          tvCancel, tvCloseMnemoic, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
