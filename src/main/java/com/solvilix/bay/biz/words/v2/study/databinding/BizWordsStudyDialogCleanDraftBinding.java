/*
 * Binds the layout biz_words_study_dialog_clean_draft, whose root is a BorderLayout, to four
 * fields: cancelBtn, cleanDraftSureBtn, topWrapper, and the root itself again as dialogContent.
 * inflate inflates the layout and passes it to bind. bind looks up cancel_btn,
 * clean_draft_sure_btn and top_wrapper in that order and throws, naming the first id it cannot
 * find.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogCleanDraftBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatTextView cleanDraftSureBtn;

  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final FrameLayout topWrapper;

  private BizWordsStudyDialogCleanDraftBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatButton cancelBtn, @NonNull AppCompatTextView cleanDraftSureBtn,
      @NonNull BorderLayout dialogContent, @NonNull FrameLayout topWrapper) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cleanDraftSureBtn = cleanDraftSureBtn;
    this.dialogContent = dialogContent;
    this.topWrapper = topWrapper;
  }

  /**
   * getRoot and dialogContent return the same BorderLayout object.
   */
  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogCleanDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Inflating with false makes inflate return
   * the layout root, which bind needs, rather than the parent.
   */
  @NonNull
  public static BizWordsStudyDialogCleanDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_clean_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogCleanDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = ViewIds.clean_draft_sure_btn;
      AppCompatTextView cleanDraftSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanDraftSureBtn == null) {
        break missingId;
      }

      // The root view itself is the dialog content container.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      return new BizWordsStudyDialogCleanDraftBinding((BorderLayout) rootView, cancelBtn,
          cleanDraftSureBtn, dialogContent, topWrapper);
    }
    // id can only be cancel_btn, clean_draft_sure_btn or top_wrapper here, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
