/*
 * Wraps a quit dialog layout whose root is a ConstraintLayout, exposing two ImageViews, a
 * LinearLayout button row and four TextViews as final public fields. inflate builds the view tree
 * and hands its root to bind, which searches for the seven children one at a time inside a labeled
 * block. Only when all are found is the instance constructed; on the first miss bind breaks out
 * and throws NullPointerException naming that resource, and later IDs are not searched.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestQuitWordTestDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQuitWordTest;

  /**
   * findChildViewById is generic, so if the view under this ID is not a LinearLayout the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  private BizWordsTestQuitWordTestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivQuitWordTest,
      @NonNull LinearLayout llButton, @NonNull TextView tvContent, @NonNull TextView tvContinue,
      @NonNull TextView tvQuit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivQuitWordTest = ivQuitWordTest;
    this.llButton = llButton;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestQuitWordTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attaching nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestQuitWordTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout parameters here; the root is added to
    // it by addView below.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_quit_word_test_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestQuitWordTestDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path after the block reports the right view.
    int id;
    missingId: {
      id = ViewIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_quit_word_test;
      ImageView ivQuitWordTest = ViewBindings.findChildViewById(rootView, id);
      if (ivQuitWordTest == null) {
        break missingId;
      }

      id = ViewIds.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = ViewIds.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups returned views; the root cast requires a ConstraintLayout.
      return new BizWordsTestQuitWordTestDialogBinding((ConstraintLayout) rootView, ivBackground,
          ivQuitWordTest, llButton, tvContent, tvContinue, tvQuit, tvTitle);
    }
    // Only reached by a break, so id is the resource whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
