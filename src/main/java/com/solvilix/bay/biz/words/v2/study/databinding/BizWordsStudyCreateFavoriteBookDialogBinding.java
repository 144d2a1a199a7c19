/*
 * Binds the dialog layout for creating a favorite book, giving typed access to a cancel button, a
 * confirm control, a book-name input and a title under a FrameLayout root. inflate creates the
 * root unattached, adds it to the parent when asked, and calls bind. bind finds all four children
 * in order and returns an instance only when each one exists. When one is absent, bind throws a
 * NullPointerException carrying that view's resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyCreateFavoriteBookDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Bound as AppCompatTextView, not Button, so callers get only text-view methods. If the layout
   * changes this view to a type that is not assignable here, bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final EditText etBookName;

  @NonNull
  public final TextView tvTitle;

  private BizWordsStudyCreateFavoriteBookDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull EditText etBookName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etBookName = etBookName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyCreateFavoriteBookDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyCreateFavoriteBookDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach decision is made separately below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_create_favorite_book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyCreateFavoriteBookDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.et_book_name;
      EditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      // tv_title is checked last, so when the name input and the title are both missing, the
      // exception names et_book_name.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsStudyCreateFavoriteBookDialogBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, etBookName, tvTitle);
    }
    // The name is resolved through the root's resources, so the message shows the ID's resource
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
