/*
 * Binds the note-cover confirmation layout, a BorderLayout root with two text views, tv_cancel and
 * tv_cover. inflate either returns a detached root or adds it to the given parent, and in both
 * cases bind produces the instance. bind requires both text views and throws a
 * NullPointerException naming whichever one it finds missing first.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyCoverNoteSureBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCover;

  private BizWordsStudyCoverNoteSureBinding(@NonNull BorderLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCover) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCover = tvCover;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyCoverNoteSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so nothing is added to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyCoverNoteSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_cover_note_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyCoverNoteSureBinding bind(@NonNull View rootView) {
    int id;
    // tv_cancel is looked up first; if it is missing, tv_cover is never searched for.
    missingId: {
      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_cover;
      AppCompatTextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      // Only a root that is a BorderLayout passes this cast; any other type throws
      // ClassCastException after both lookups succeed.
      return new BizWordsStudyCoverNoteSureBinding((BorderLayout) rootView, tvCancel, tvCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
