/*
 * Wraps the biz_words_study_quick_easy_sure layout in typed view references. inflate builds the
 * view tree and hands its root to bind, which finds one image view and two text views by id and
 * stores them with the root in final fields. bind throws at the first required view it cannot
 * find, so a returned binding never holds a null child.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyQuickEasySureBinding implements ViewBinding {
  /**
   * Typed as BorderLayout because bind casts the passed root to it. A root of another type fails
   * with ClassCastException, but only after all three children are found.
   */
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoRemind;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCancel;

  private BizWordsStudyQuickEasySureBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatImageView ivNoRemind, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.ivNoRemind = ivNoRemind;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyQuickEasySureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyQuickEasySureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which is
    // what bind needs. parent still supplies layout params. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_easy_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuickEasySureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view being sought. For
    // example, if iv_no_remind is found but tv_add is not, the exception names tv_add and
    // tv_cancel is never searched.
    missingId: {
      id = ViewIds.iv_no_remind;
      AppCompatImageView ivNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new BizWordsStudyQuickEasySureBinding((BorderLayout) rootView, ivNoRemind, tvAdd,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
