/*
 * inflate creates the loading layout, and bind pulls out two TextViews, tv_loading and tv_retry,
 * from under a LinearLayout root, throwing if either id is absent. The holder sets no text or
 * listeners itself; it only exposes the views through its public fields.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to layout_home_countdown_loading: the loading text and its retry link.
 */
public final class LayoutHomeCountdownLoadingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the countdown holders, because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRetry;

  private LayoutHomeCountdownLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent's layout params apply before any
    // addView.
    View root = inflater.inflate(R.layout.layout_home_countdown_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountdownLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      // Checked after tv_loading, so the error names tv_loading when both are missing.
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new LayoutHomeCountdownLoadingBinding((LinearLayout) rootView, tvLoading, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
