/*
 * Binds the views of the draft-undo toast layout to typed fields. inflate builds the layout and
 * hands its root to bind, which finds the action and message TextViews beneath it and stores them
 * with the root in one object of final fields. Callers read tvDraftUndoAction and
 * tvDraftUndoMessage directly and use getRoot to place or show the view; nothing is looked up
 * again after bind returns.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewDraftUndoToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDraftUndoAction;

  @NonNull
  public final TextView tvDraftUndoMessage;

  private BizWordsStudyViewDraftUndoToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDraftUndoAction, @NonNull TextView tvDraftUndoMessage) {
    this.rootView = rootView;
    this.tvDraftUndoAction = tvDraftUndoAction;
    this.tvDraftUndoMessage = tvDraftUndoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewDraftUndoToastBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that the error below can name the missing view.
    int id;
    // Breaking out of this block leaves id holding the lookup that just failed. For example, if
    // the action view is found but the message view is not, id is tv_draft_undo_message when
    // control reaches the throw.
    missingId: {
      id = ViewIds.tv_draft_undo_action;
      TextView tvDraftUndoAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftUndoAction == null) {
        break missingId;
      }

      id = ViewIds.tv_draft_undo_message;
      TextView tvDraftUndoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftUndoMessage == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new BizWordsStudyViewDraftUndoToastBinding((LinearLayout) rootView, tvDraftUndoAction,
          tvDraftUndoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyViewDraftUndoToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewDraftUndoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_draft_undo_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
