/*
 * Binds the book dialog content layout, a LinearLayout root holding a title TextView, an ImageView
 * and a content TextView. The inflate overloads build the view from
 * LayoutRes2.biz_wg_view_book_dialog_content and pass it to bind. bind looks up each child by id,
 * throws a NullPointerException naming the first id it cannot find, and otherwise returns a holder
 * whose fields are all non-null.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class BizWgViewBookDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookDialogContent;

  @NonNull
  public final ImageView bookDialogImage;

  @NonNull
  public final TextView bookDialogTitle;

  private BizWgViewBookDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookDialogContent, @NonNull ImageView bookDialogImage,
      @NonNull TextView bookDialogTitle) {
    this.rootView = rootView;
    this.bookDialogContent = bookDialogContent;
    this.bookDialogImage = bookDialogImage;
    this.bookDialogTitle = bookDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewBookDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewBookDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce matching layout params;
    // attachToRoot is false, and the view is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes2.biz_wg_view_book_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgViewBookDialogContentBinding bind(@NonNull View rootView) {
    // The three lookups run content, image, title; the first that returns null throws, with the
    // message built from getResourceName for that id, and the lookups after it are not run.
    TextView bookDialogContent = ViewBindings.findChildViewById(rootView, ViewIds.book_dialog_content);
    if (bookDialogContent == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.book_dialog_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView bookDialogImage = ViewBindings.findChildViewById(rootView, ViewIds.book_dialog_image);
    if (bookDialogImage == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.book_dialog_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView bookDialogTitle = ViewBindings.findChildViewById(rootView, ViewIds.book_dialog_title);
    if (bookDialogTitle == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.book_dialog_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; a root of another class fails with
    // ClassCastException after all three lookups have succeeded.
    return new BizWgViewBookDialogContentBinding((LinearLayout) rootView, bookDialogContent,
        bookDialogImage, bookDialogTitle);
  }
}
