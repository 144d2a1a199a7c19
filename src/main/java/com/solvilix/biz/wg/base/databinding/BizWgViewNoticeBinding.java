/*
 * Binds the notice layout, whose root is a BorderLayout: inflate builds the tree from
 * LayoutRes2.biz_wg_view_notice, and bind resolves four child views by ID and returns them with
 * the root. The root appears both as getRoot() and as layoutBorder, which bind takes by casting
 * the root rather than by a lookup. Any absent child makes bind throw a NullPointerException
 * naming the first missing ID.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BizWgViewNoticeBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the same object as rootView, so setting properties through one affects the other.
   */
  @NonNull
  public final BorderLayout layoutBorder;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BizWgViewNoticeBinding(@NonNull BorderLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull BorderLayout layoutBorder, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutBorder = layoutBorder;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This field needs no lookup, so it cannot trigger the missing-view path; the cast fails
      // with a ClassCastException if the root is not a BorderLayout.
      BorderLayout layoutBorder = (BorderLayout) rootView;

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWgViewNoticeBinding((BorderLayout) rootView, ivClose, ivIcon, layoutBorder,
          tvSubtitle, tvTitle);
    }
    // id still holds the last ID tried; if ivClose and ivIcon exist but tv_subtitle does not, the
    // message names tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWgViewNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.biz_wg_view_notice, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
