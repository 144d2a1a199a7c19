/*
 * Binds the delete-book dialog layout. `inflate` loads it and passes the root to `bind`, which
 * resolves five child views: a confirm `CheckBox`, its `LinearLayout` container and three
 * `TextView`s. It then builds the binding around a `LinearLayout` root. Any unresolved id ends in
 * an exception naming that view, so a returned binding always carries all five references.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogDeleteBookNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteDesc;

  /**
   * Reachable only from `bind`, which checks each argument for null before calling it.
   */
  private BizWordsBookDialogDeleteBookNewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfirm, @NonNull LinearLayout layoutCheckbox,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvDeleteDesc) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.layoutCheckbox = layoutCheckbox;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvDeleteDesc = tvDeleteDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDialogDeleteBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogDeleteBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that `inflate` returns the layout root itself; `parent`, when given,
    // only provides `LayoutParams` here. With `attachToParent` true, `parent` must be non-null for
    // `addView`.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_delete_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogDeleteBookNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run `cb_confirm`, `layout_checkbox`, `tv_cancel`, `tv_delete`, then
    // `tv_delete_desc`. If `cb_confirm` is missing, the message names `cb_confirm` even when later
    // views are missing too, since the break skips them.
    missingId: {
      id = WordBookViewIds.cb_confirm;
      CheckBox cbConfirm = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = WordBookViewIds.layout_checkbox;
      LinearLayout layoutCheckbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_delete_desc;
      TextView tvDeleteDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDesc == null) {
        break missingId;
      }

      // The root must be a `LinearLayout` or this cast throws `ClassCastException`; the cast runs
      // only after all five children are found.
      return new BizWordsBookDialogDeleteBookNewBinding((LinearLayout) rootView, cbConfirm,
          layoutCheckbox, tvCancel, tvDelete, tvDeleteDesc);
    }
    // `id` is whichever id was assigned last before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
