/*
 * Holds typed references to the four children of a dialog layout whose root is a FrameLayout.
 * inflate passes the inflated root to bind, which resolves the children in order and builds the
 * instance only when all four exist, so no public field is ever null afterwards. A missing child
 * raises a NullPointerException carrying that child's resource name.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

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

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookChangeCustomBookNameDialogBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final EditText etBookName;

  @NonNull
  public final TextView tvTitle;

  private BizWordsBookChangeCustomBookNameDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull AppCompatTextView btnConfirm, @NonNull EditText etBookName,
      @NonNull TextView tvTitle) {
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
  public static BizWordsBookChangeCustomBookNameDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookChangeCustomBookNameDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent supplies layout params while the
    // layout's own root is returned; when attachToParent is true the next step adds it, which
    // needs a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_change_custom_book_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookChangeCustomBookNameDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = WordBookViewIds.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.btn_confirm;
      // This child must be an AppCompatTextView, unlike the Button found for btn_cancel; any other
      // type under this id fails with ClassCastException.
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = WordBookViewIds.et_book_name;
      EditText etBookName = ViewBindings.findChildViewById(rootView, id);
      if (etBookName == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsBookChangeCustomBookNameDialogBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, etBookName, tvTitle);
    }
    // Example: with btn_cancel and btn_confirm found but et_book_name absent, id still holds the
    // et_book_name value on exit and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
