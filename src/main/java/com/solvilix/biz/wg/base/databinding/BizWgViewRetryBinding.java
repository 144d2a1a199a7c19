/*
 * Binds the retry layout: inflate builds the tree from LayoutRes2.biz_wg_view_retry, and bind
 * resolves four children by ID (iv_retry, layout_api_error, layout_network_error and
 * tv_error_code). It then returns them with the ConstraintLayout root. A missing child makes bind
 * throw a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BizWgViewRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout layoutApiError;

  /**
   * Typed as a TextView, so bind casts the view under layout_network_error to TextView and fails
   * with a ClassCastException if the layout uses another class there.
   */
  @NonNull
  public final TextView layoutNetworkError;

  @NonNull
  public final TextView tvErrorCode;

  private BizWgViewRetryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRetry,
      @NonNull LinearLayout layoutApiError, @NonNull TextView layoutNetworkError,
      @NonNull TextView tvErrorCode) {
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.layoutApiError = layoutApiError;
    this.layoutNetworkError = layoutNetworkError;
    this.tvErrorCode = tvErrorCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewRetryBinding bind(@NonNull View rootView) {
    // Tracks the current ID; with iv_retry and layout_api_error found but layout_network_error
    // absent, the break leaves id at layout_network_error, and that name goes into the message.
    int id;
    missingId: {
      id = ViewIds.iv_retry;
      ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = ViewIds.layout_api_error;
      LinearLayout layoutApiError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutApiError == null) {
        break missingId;
      }

      id = ViewIds.layout_network_error;
      TextView layoutNetworkError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = ViewIds.tv_error_code;
      TextView tvErrorCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups have succeeded.
      return new BizWgViewRetryBinding((ConstraintLayout) rootView, ivRetry, layoutApiError,
          layoutNetworkError, tvErrorCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWgViewRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.biz_wg_view_retry, parent, false);
    // The inflater call above passed attachToRoot false, so the root is added here instead; with a
    // null parent, this step throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
