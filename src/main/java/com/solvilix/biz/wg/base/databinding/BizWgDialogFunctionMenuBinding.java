/*
 * Binds the function-menu dialog layout: a LinearLayout root holding a cancel area of type
 * BorderLayout, a RecyclerView of options and a title TextView. Both inflate overloads feed the
 * inflated root into bind, which resolves the three children in order and fails fast if any is
 * absent, so a returned holder always carries non-null references.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWgDialogFunctionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout layoutCancel;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvTitle;

  private BizWgDialogFunctionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout layoutCancel, @NonNull RecyclerView rvOptions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogFunctionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater size the root for it, while attachment is left to
    // addView, which only runs when attachToParent is true.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_function_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogFunctionMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Because id is reassigned just before each lookup, the exception names the first child not
    // found: if the cancel layout is present but rv_options is not, the message reports rv_options
    // and tv_title is never searched.
    missingId: {
      id = ViewIds.layout_cancel;
      // The cast expects layout_cancel to be a BorderLayout; a view of another class under that id
      // throws ClassCastException instead of reaching the null check.
      BorderLayout layoutCancel = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = ViewIds.rv_options;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWgDialogFunctionMenuBinding((LinearLayout) rootView, layoutCancel, rvOptions,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
