/*
 * Binds the delete-favorite-book dialog layout to typed views. inflate builds the tree and hands
 * its root to bind, which finds four child views by id in a fixed order. bind then passes them
 * with the root to the private constructor. A missing view stops binding with an exception naming
 * its id, so no partial binding exists.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDeleteFavoriteBookDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final TextView etBookName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private BizWordsStudyDeleteFavoriteBookDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull TextView etBookName, @NonNull TextView tvTitle) {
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
  public static BizWordsStudyDeleteFavoriteBookDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the dialog root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDeleteFavoriteBookDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root; when attaching, the parent is
    // added to explicitly afterwards.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_delete_favorite_book_dialog, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDeleteFavoriteBookDialogBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // With btn_cancel present but btn_confirm missing, the block breaks with id set to
    // ViewIds.btn_confirm, and et_book_name and tv_title are not looked up.
    missingId: {
      id = ViewIds.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_confirm;
      // A btn_confirm view that is not an AppCompatTextView fails here with ClassCastException
      // rather than the missing-view error.
      AppCompatTextView btnConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.et_book_name;
      TextView etBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout for this cast to succeed.
      return new BizWordsStudyDeleteFavoriteBookDialogBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, etBookName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
