/*
 * Binds the quick-quit confirm layout, whose root is a BorderLayout holding two text views. Either
 * inflate builds the view tree from the layout resource and hands its root to bind, or bind is
 * called on a view that is already inflated. bind looks up both text views by id and returns them
 * with the root in a holder whose fields never change. The first id that cannot be found ends
 * binding with a NullPointerException naming that id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyQuickQuitConfirmBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvLearn;

  @NonNull
  public final AppCompatTextView tvQuit;

  private BizWordsStudyQuickQuitConfirmBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvLearn, @NonNull AppCompatTextView tvQuit) {
    this.rootView = rootView;
    this.tvLearn = tvLearn;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyQuickQuitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyQuickQuitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here: attachToRoot is false, so inflate returns
    // the new root itself for bind. Attaching is left to addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_quick_quit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyQuickQuitConfirmBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.tv_learn;
      AppCompatTextView tvLearn = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvLearn == null) {
        break missingId;
      }

      id = ViewIds.tv_quit;
      AppCompatTextView tvQuit = ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvQuit == null) {
        break missingId;
      }

      // The cast to BorderLayout comes after both lookups, so a root of another type ends in
      // ClassCastException rather than the missing-view error.
      return new BizWordsStudyQuickQuitConfirmBinding((BorderLayout) rootView, tvLearn, tvQuit);
    }
    // For example, if tv_learn is found but tv_quit is not, id still holds ViewIds.tv_quit here,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
