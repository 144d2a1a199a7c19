/*
 * Binds the edit-book VIP dialog, whose `FrameLayout` root holds two required children: the
 * `tvCancel` `TextView` and the `tvGoToPay` `AppCompatTextView`. `inflate` feeds the inflated root
 * to `bind`, which either finds both views and builds the binding or throws naming the first one
 * missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogEditBookVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvGoToPay;

  /**
   * Private; only `bind` creates instances, after confirming both views are non-null.
   */
  private BizWordsBookDialogEditBookVipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCancel, @NonNull AppCompatTextView tvGoToPay) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGoToPay = tvGoToPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDialogEditBookVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogEditBookVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so the returned view is the `FrameLayout` root that `bind` later
    // casts; any attaching to `parent` is done separately just below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_edit_book_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogEditBookVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // If `tv_cancel` is present but `tv_go_to_pay` is not, `id` ends as `tv_go_to_pay` and the
    // message names that view.
    missingId: {
      id = WordBookViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_go_to_pay;
      AppCompatTextView tvGoToPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoToPay == null) {
        break missingId;
      }

      // The `FrameLayout` cast runs last, after both children are confirmed; a root of another
      // type throws `ClassCastException`.
      return new BizWordsBookDialogEditBookVipBinding((FrameLayout) rootView, tvCancel, tvGoToPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
