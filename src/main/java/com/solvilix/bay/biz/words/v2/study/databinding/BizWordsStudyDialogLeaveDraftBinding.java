/*
 * Wraps the leave-draft dialog layout so callers get its confirm button and top wrapper as typed
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind, which checks each required child before it builds the binding. bind can also be
 * called on a view that is already inflated.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogLeaveDraftBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final AppCompatButton leaveDraftSureBtn;

  @NonNull
  public final FrameLayout topWrapper;

  private BizWordsStudyDialogLeaveDraftBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull AppCompatButton leaveDraftSureBtn,
      @NonNull FrameLayout topWrapper) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.leaveDraftSureBtn = leaveDraftSureBtn;
    this.topWrapper = topWrapper;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogLeaveDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogLeaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching is done separately below; parent must not be null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_leave_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogLeaveDraftBinding bind(@NonNull View rootView) {
    // The root view itself is the dialog content.
    BorderLayout dialogContent = (BorderLayout) rootView;
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The cast above means the layout's top element must be a BorderLayout, or bind fails with
    // ClassCastException before any lookup. Lookups run in a fixed order, so if both children are
    // absent the exception names leave_draft_sure_btn, the first one checked.
    missingId: {
      id = ViewIds.leave_draft_sure_btn;
      AppCompatButton leaveDraftSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveDraftSureBtn == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      return new BizWordsStudyDialogLeaveDraftBinding(dialogContent, dialogContent,
          leaveDraftSureBtn, topWrapper);
    }
    // Reached only through a break; the numeric id is turned back into its resource name so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
