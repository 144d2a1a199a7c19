/*
 * Wraps a layout that has no id-bound children. The binding only holds its FrameLayout root, so
 * bind does no child lookups and just checks and casts the given view.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes2;

public final class BizWgViewDialogNightCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BizWgViewDialogNightCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewDialogNightCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewDialogNightCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.biz_wg_view_dialog_night_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgViewDialogNightCoverBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at runtime, so this check turns a null
    // argument into an exception naming rootView instead of a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a FrameLayout, otherwise ClassCastException is thrown.
    return new BizWgViewDialogNightCoverBinding((FrameLayout) rootView);
  }
}
