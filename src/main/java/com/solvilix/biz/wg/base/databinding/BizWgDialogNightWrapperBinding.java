/*
 * Binds the night wrapper dialog layout, whose only named view is its own FrameLayout root, so
 * getRoot and dialogWrapperRoot return the same instance.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes2;

import androidx.viewbinding.ViewBinding;

public final class BizWgDialogNightWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogWrapperRoot;

  private BizWgDialogNightWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogWrapperRoot) {
    this.rootView = rootView;
    this.dialogWrapperRoot = dialogWrapperRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogNightWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogNightWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_night_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogNightWrapperBinding bind(@NonNull View rootView) {
    // With no child lookups to make, this explicit check is the one guard against a null root, and
    // its message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the wrapper view, so it is cast and stored twice instead of searched for;
    // a root that is not a FrameLayout throws ClassCastException.
    FrameLayout dialogWrapperRoot = (FrameLayout) rootView;

    return new BizWgDialogNightWrapperBinding((FrameLayout) rootView, dialogWrapperRoot);
  }
}
