/*
 * Binds the book actions dialog layout, a LinearLayout root, to a typed object with four TextView
 * actions (delete, edit, rename, share) and a WgNormalBtn named btnStudy. The two inflate methods
 * differ only in whether a parent is supplied. Both end in bind, which resolves the five children
 * in order and throws on the first one that is absent.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.btn.WgNormalBtn;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogBookActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnShare;

  /**
   * Typed as WgNormalBtn rather than TextView, so the view under btn_study must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final WgNormalBtn btnStudy;

  private BizWordsBookDialogBookActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull TextView btnRename,
      @NonNull TextView btnShare, @NonNull WgNormalBtn btnStudy) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.btnStudy = btnStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDialogBookActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogBookActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_book_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogBookActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup exit with a single break and leaves id set to the
    // view that failed. For example, id is btn_share when delete, edit and rename exist but the
    // share view does not.
    missingId: {
      id = WordBookViewIds.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_edit;
      TextView btnEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_rename;
      TextView btnRename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_share;
      TextView btnShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_study;
      WgNormalBtn btnStudy = (WgNormalBtn) ViewBindings.findChildViewById(rootView, id);
      if (btnStudy == null) {
        break missingId;
      }

      return new BizWordsBookDialogBookActionsBinding((LinearLayout) rootView, btnDelete, btnEdit,
          btnRename, btnShare, btnStudy);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
