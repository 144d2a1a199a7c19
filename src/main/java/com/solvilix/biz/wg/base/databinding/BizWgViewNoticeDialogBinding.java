/*
 * Binds the notice-dialog layout: inflate builds the tree from
 * LayoutRes2.biz_wg_view_notice_dialog, and bind resolves six children by ID and wraps them with
 * the BorderLayout root. The lookups run in the order horizontal_line, tv_content,
 * tv_negative_btn, tv_positive_btn, tv_title, vertical_line. The first lookup that comes back null
 * stops the chain, and bind throws a NullPointerException naming that ID, so no binding is
 * returned with views missing.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BizWgViewNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Kept as a plain View, so any view type under horizontal_line satisfies bind.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegativeBtn;

  @NonNull
  public final TextView tvPositiveBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verticalLine;

  private BizWgViewNoticeDialogBinding(@NonNull BorderLayout rootView,
      @NonNull View horizontalLine, @NonNull TextView tvContent, @NonNull TextView tvNegativeBtn,
      @NonNull TextView tvPositiveBtn, @NonNull TextView tvTitle, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.tvContent = tvContent;
    this.tvNegativeBtn = tvNegativeBtn;
    this.tvPositiveBtn = tvPositiveBtn;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewNoticeDialogBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, which lets the throw after the block report the
    // right name.
    int id;
    missingId: {
      id = ViewIds.horizontal_line;
      // Unlike the TextView lookups, no cast is applied here, so only absence can fail this step,
      // never the view's class.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_negative_btn;
      TextView tvNegativeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_positive_btn;
      TextView tvPositiveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The root is cast to BorderLayout only here, after every child was found, so a wrong root
      // type is detected last.
      return new BizWgViewNoticeDialogBinding((BorderLayout) rootView, horizontalLine, tvContent,
          tvNegativeBtn, tvPositiveBtn, tvTitle, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWgViewNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.biz_wg_view_notice_dialog, parent, false);
    if (attachToParent) {
      // Attached only after inflation, and parent must be non-null in this case.
      parent.addView(root);
    }
    return bind(root);
  }
}
