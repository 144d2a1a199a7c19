/*
 * Binds the confirm dialog layout, whose FrameLayout root contains an inner LinearLayout and two
 * TextViews used as the left and right buttons. inflate creates the view from
 * LayoutRes2.biz_wg_view_confirm_dialog and delegates to bind. bind resolves the three children by
 * id and throws on the first that is missing, so any binding it returns has all of them set.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class BizWgViewConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmDialogLeftBtn;

  @NonNull
  public final TextView confirmDialogRightBtn;

  /**
   * Distinct from rootView: this is a LinearLayout found by id inside the FrameLayout root,
   * whereas getRoot returns the outer frame itself.
   */
  @NonNull
  public final LinearLayout confirmDialogRoot;

  private BizWgViewConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogLeftBtn, @NonNull TextView confirmDialogRightBtn,
      @NonNull LinearLayout confirmDialogRoot) {
    this.rootView = rootView;
    this.confirmDialogLeftBtn = confirmDialogLeftBtn;
    this.confirmDialogRightBtn = confirmDialogRightBtn;
    this.confirmDialogRoot = confirmDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params here; the explicit addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(LayoutRes2.biz_wg_view_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgViewConfirmDialogBinding bind(@NonNull View rootView) {
    // Lookups run left button, right button, inner root; the first missing one throws with its
    // resource name, and the rest are skipped.
    TextView confirmDialogLeftBtn = ViewBindings.findChildViewById(rootView, ViewIds.confirm_dialog_left_btn);
    if (confirmDialogLeftBtn == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.confirm_dialog_left_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView confirmDialogRightBtn = ViewBindings.findChildViewById(rootView, ViewIds.confirm_dialog_right_btn);
    if (confirmDialogRightBtn == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.confirm_dialog_right_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout confirmDialogRoot = ViewBindings.findChildViewById(rootView, ViewIds.confirm_dialog_root);
    if (confirmDialogRoot == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.confirm_dialog_root);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the outer root to be a FrameLayout; another root class fails here with
    // ClassCastException.
    return new BizWgViewConfirmDialogBinding((FrameLayout) rootView, confirmDialogLeftBtn,
        confirmDialogRightBtn, confirmDialogRoot);
  }
}
