/*
 * Wraps the layout referenced by BookLayoutIds.biz_words_book_word_book_share_dialog: a
 * ConstraintLayout root holding a background image, a button row and four text views. inflate
 * loads the layout, optionally adds it to parent, and hands the root to bind; bind can also be
 * given a view inflated elsewhere. bind checks six children in a fixed order and fails on the
 * first absent one, so a returned binding has no null fields. The object stores only these
 * references and does no work after construction.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookWordBookShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as AppCompatImageView, so the layout's iv_background entry must be that class or
   * a subclass, or bind's cast fails.
   */
  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentOne;

  @NonNull
  public final TextView tvContentTwo;

  @NonNull
  public final TextView tvCopy;

  private BizWordsBookWordBookShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull LinearLayout llButton,
      @NonNull TextView tvCancel, @NonNull TextView tvContentOne, @NonNull TextView tvContentTwo,
      @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llButton = llButton;
    this.tvCancel = tvCancel;
    this.tvContentOne = tvContentOne;
    this.tvContentTwo = tvContentTwo;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookWordBookShareDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookWordBookShareDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than parent matters because bind casts it to
    // ConstraintLayout. With attachToRoot true, the inflater would return parent instead.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_word_book_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookWordBookShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one exit: each null breaks out of this labelled block and leaves id on the
    // failing ID. If ll_button and tv_copy were both missing, only ll_button is reported, because
    // the lookups stop at the first miss.
    missingId: {
      id = WordBookViewIds.iv_background;
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = WordBookViewIds.ll_button;
      LinearLayout llButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_content_one;
      TextView tvContentOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentOne == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_content_two;
      TextView tvContentTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTwo == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The four TextView arguments share a type,
      // so swapping two would still compile but would wire fields to the wrong views.
      return new BizWordsBookWordBookShareDialogBinding((ConstraintLayout) rootView, ivBackground,
          llButton, tvCancel, tvContentOne, tvContentTwo, tvCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
