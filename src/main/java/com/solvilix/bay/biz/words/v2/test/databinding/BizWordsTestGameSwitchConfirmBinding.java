/*
 * Wraps the switch-confirm layout's view tree and gives typed access to its FrameLayout root and
 * its cancel and confirm text views. Both inflate overloads end in bind, and bind can also be
 * called directly on a view tree that already exists. bind looks each child up by id once and
 * keeps the results in final fields, so later reads never search the tree again.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

@SuppressWarnings("all")
public final class BizWordsTestGameSwitchConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSwitchConfirm;

  @NonNull
  public final AppCompatTextView tvConfirmCancel;

  @NonNull
  public final AppCompatTextView tvConfirmOk;

  private BizWordsTestGameSwitchConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSwitchConfirm, @NonNull AppCompatTextView tvConfirmCancel,
      @NonNull AppCompatTextView tvConfirmOk) {
    this.rootView = rootView;
    this.flSwitchConfirm = flSwitchConfirm;
    this.tvConfirmCancel = tvConfirmCancel;
    this.tvConfirmOk = tvConfirmOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestGameSwitchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestGameSwitchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params; attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_game_switch_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestGameSwitchConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the flSwitchConfirm view, so that field and getRoot() return the same
      // object; a root that is not a FrameLayout throws ClassCastException here, before any lookup
      // runs.
      FrameLayout flSwitchConfirm = (FrameLayout) rootView;

      id = ViewIds.tv_confirm_cancel;
      AppCompatTextView tvConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm_ok;
      AppCompatTextView tvConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOk == null) {
        break missingId;
      }

      return new BizWordsTestGameSwitchConfirmBinding((FrameLayout) rootView, flSwitchConfirm,
          tvConfirmCancel, tvConfirmOk);
    }
    // Reached only through a break, while id still holds the lookup that failed: if tv_confirm_ok
    // is absent, the message names tv_confirm_ok, not tv_confirm_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
