/*
 * Wraps the inflated confirm dialog layout, exposing its left and right button texts and its inner
 * linear root as typed fields. Both inflate overloads end in bind, which looks the three children
 * up in a fixed order and either builds the binding or throws, naming the first one absent. The
 * outer view must be a FrameLayout.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewConfirmDialogV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmDialogLeftBtn;

  @NonNull
  public final TextView confirmDialogRightBtn;

  /**
   * Distinct from getRoot(): this is a LinearLayout found among the FrameLayout root's
   * descendants, not the root itself.
   */
  @NonNull
  public final LinearLayout confirmDialogRoot;

  private BizWordsTestViewConfirmDialogV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogLeftBtn, @NonNull TextView confirmDialogRightBtn,
      @NonNull LinearLayout confirmDialogRoot) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.confirmDialogRoot = confirmDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewConfirmDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewConfirmDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException. With false,
    // attaching is left to the caller.
    View root = inflater.inflate(WordsLayoutIds.biz_words_test_view_confirm_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewConfirmDialogV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run left button, right button, then inner root. A layout missing both buttons is
    // reported only as confirm_dialog_left_btn, since the block exits on the first null.
    missingId: {
      id = WordsViewIds.confirm_dialog_left_btn;
      TextView confirmDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogLeftBtn == null) {
        break missingId;
      }

      id = WordsViewIds.confirm_dialog_right_btn;
      TextView confirmDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRightBtn == null) {
        break missingId;
      }

      id = WordsViewIds.confirm_dialog_root;
      LinearLayout confirmDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new BizWordsTestViewConfirmDialogV2Binding((FrameLayout) rootView, confirmDialogLeftBtn,
          confirmDialogRightBtn, confirmDialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
