/*
 * Binds the info-content popup layout, which is a single ImageView, so the root and ivInfoContent
 * are one and the same view.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes2;

import androidx.viewbinding.ViewBinding;

public final class BizWgInfoContentPopupBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivInfoContent;

  private BizWgInfoContentPopupBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivInfoContent) {
    this.rootView = rootView;
    this.ivInfoContent = ivInfoContent;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgInfoContentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgInfoContentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the image suitable layout params;
    // addView does the attachment only if requested.
    View root = inflater.inflate(LayoutRes2.biz_wg_info_content_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgInfoContentPopupBinding bind(@NonNull View rootView) {
    // Because the root is taken as the bound view directly, this null check is the only validation
    // performed, and it names the parameter in its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivInfoContent = (ImageView) rootView;

    return new BizWgInfoContentPopupBinding((ImageView) rootView, ivInfoContent);
  }
}
