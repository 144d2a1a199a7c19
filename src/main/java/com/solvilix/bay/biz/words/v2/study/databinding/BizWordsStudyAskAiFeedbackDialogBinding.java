/*
 * Binds the Ask-AI feedback dialog layout to typed fields, so callers can reach its submit button,
 * text input, close icon and three feedback-type labels without repeated lookups. Callers either
 * go through one of the two inflate methods, which hand the new root to bind, or pass an existing
 * root straight to bind. bind checks every required child and either returns a fully populated
 * instance or throws, so an instance never holds a null field.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyAskAiFeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Refers to the same object as rootView: bind casts the root rather than searching for a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvFeedbackType1;

  @NonNull
  public final AppCompatTextView tvFeedbackType2;

  @NonNull
  public final AppCompatTextView tvFeedbackType3;

  /**
   * Private, so bind is the only way to obtain an instance, and each field is set exactly once
   * here.
   */
  private BizWordsStudyAskAiFeedbackDialogBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull BorderLayout dialogContent,
      @NonNull AppCompatEditText etFeedback, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvFeedbackType1, @NonNull AppCompatTextView tvFeedbackType2,
      @NonNull AppCompatTextView tvFeedbackType3) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dialogContent = dialogContent;
    this.etFeedback = etFeedback;
    this.ivClose = ivClose;
    this.tvFeedbackType1 = tvFeedbackType1;
    this.tvFeedbackType2 = tvFeedbackType2;
    this.tvFeedbackType3 = tvFeedbackType3;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyAskAiFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyAskAiFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root while attaching happens below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_ask_ai_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyAskAiFeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view. Views found before it are dropped.
    missingId: {
      id = ViewIds.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a BorderLayout fails
      // with ClassCastException even if every child exists.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = ViewIds.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback_type_1;
      AppCompatTextView tvFeedbackType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType1 == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback_type_2;
      AppCompatTextView tvFeedbackType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType2 == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback_type_3;
      AppCompatTextView tvFeedbackType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType3 == null) {
        break missingId;
      }

      return new BizWordsStudyAskAiFeedbackDialogBinding((BorderLayout) rootView, btnSubmit,
          dialogContent, etFeedback, ivClose, tvFeedbackType1, tvFeedbackType2, tvFeedbackType3);
    }
    // If et_feedback is absent, for example, id still holds ViewIds.et_feedback, so the message
    // carries that resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
