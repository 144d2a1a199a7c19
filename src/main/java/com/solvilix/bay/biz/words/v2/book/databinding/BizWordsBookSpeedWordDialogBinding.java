/*
 * Binds a dialog layout rooted in a FrameLayout to four BorderLayout containers, three image
 * views, a title and a divider. inflate creates the tree and passes it to bind, which looks up
 * each child by id in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out, and the id left in the local variable becomes the resource name in the exception
 * message.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookSpeedWordDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BorderLayout blCancel;

  @NonNull
  public final BorderLayout blSimple;

  @NonNull
  public final BorderLayout blStart;

  @NonNull
  public final BorderLayout blTest;

  @NonNull
  public final AppCompatImageView ivSimpleSelected;

  @NonNull
  public final AppCompatImageView ivTestSelected;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BizWordsBookSpeedWordDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BorderLayout blCancel, @NonNull BorderLayout blSimple, @NonNull BorderLayout blStart,
      @NonNull BorderLayout blTest, @NonNull AppCompatImageView ivSimpleSelected,
      @NonNull AppCompatImageView ivTestSelected, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.blCancel = blCancel;
    this.blSimple = blSimple;
    this.blStart = blStart;
    this.blTest = blTest;
    this.ivSimpleSelected = ivSimpleSelected;
    this.ivTestSelected = ivTestSelected;
    this.ivTip = ivTip;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookSpeedWordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookSpeedWordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not parent, and bind
    // receives that root; parent only lends layout params, and attaching is done by addView below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_speed_word_dialog, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookSpeedWordDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. E.g. if bl_cancel and bl_simple are found but bl_start is not,
    // id equals WordBookViewIds.bl_start at the exit, and the later views are never searched.
    int id;
    missingId: {
      id = WordBookViewIds.bl_cancel;
      // Each cast throws ClassCastException if a view exists under the id but has another type;
      // only a missing view takes the labeled exit.
      BorderLayout blCancel = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_simple;
      BorderLayout blSimple = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blSimple == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_start;
      BorderLayout blStart = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blStart == null) {
        break missingId;
      }

      id = WordBookViewIds.bl_test;
      BorderLayout blTest = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (blTest == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_simple_selected;
      AppCompatImageView ivSimpleSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSimpleSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_test_selected;
      AppCompatImageView ivTestSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTestSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_tip;
      AppCompatImageView ivTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.v_divider;
      // Kept as a plain View, so any view type under v_divider is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast fails if the root is not a
      // FrameLayout.
      return new BizWordsBookSpeedWordDialogBinding((FrameLayout) rootView, blCancel, blSimple,
          blStart, blTest, ivSimpleSelected, ivTestSelected, ivTip, tvTitle, vDivider);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
