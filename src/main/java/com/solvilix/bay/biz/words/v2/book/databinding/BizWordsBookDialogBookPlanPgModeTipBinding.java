/*
 * Binds the book plan Pg mode tip dialog layout, a LinearLayout root, to a typed object exposing
 * two platform ImageViews, ivClose and ivImage. Both inflate paths end in bind, which requires
 * both images to exist and throws NullPointerException naming the first one missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookDialogBookPlanPgModeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  private BizWordsBookDialogBookPlanPgModeTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookDialogBookPlanPgModeTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookDialogBookPlanPgModeTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching leaves the attach to the caller's flag;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_dialog_book_plan_pg_mode_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookDialogBookPlanPgModeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WordBookViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This line is reached only after ivClose was found, so if this lookup fails the break
      // leaves id at iv_image and the message names it.
      id = WordBookViewIds.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new BizWordsBookDialogBookPlanPgModeTipBinding((LinearLayout) rootView, ivClose,
          ivImage);
    }
    // getResourceName maps the failed numeric ID to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
