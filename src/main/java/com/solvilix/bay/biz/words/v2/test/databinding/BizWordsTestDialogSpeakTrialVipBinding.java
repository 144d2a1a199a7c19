/*
 * Binds the dialog layout offering a speaking trial, exposing its LinearLayout root and two text
 * buttons. Callers inflate it through either overload or pass an existing root to bind, which
 * looks up both buttons by id and throws if either one is missing.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestDialogSpeakTrialVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnGotoVip;

  /**
   * Private; bind is the only way to build an instance, so both buttons are non-null.
   */
  private BizWordsTestDialogSpeakTrialVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView btnGotoVip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGotoVip = btnGotoVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestDialogSpeakTrialVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestDialogSpeakTrialVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; the addView below does the attaching and
    // needs a non-null parent when asked to attach.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_dialog_speak_trial_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestDialogSpeakTrialVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_close is searched first, so when both buttons are missing the message names btn_close.
      id = ViewIds.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.btn_goto_vip;
      TextView btnGotoVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoVip == null) {
        break missingId;
      }

      return new BizWordsTestDialogSpeakTrialVipBinding((LinearLayout) rootView, btnClose,
          btnGotoVip);
    }
    // id holds whichever button's lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
