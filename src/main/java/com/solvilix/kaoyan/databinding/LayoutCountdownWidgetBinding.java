/*
 * Binds the countdown widget layout. inflate creates the layout, optionally adds it to a parent,
 * and passes the result to bind; a caller can also hand bind an existing root directly. bind looks
 * up ivCountdown and ivDefault by id and reuses the root itself as layoutRoot. It throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutCountdownWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final ImageView ivDefault;

  /**
   * Holds the root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  private LayoutCountdownWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCountdown,
      @NonNull ImageView ivDefault, @NonNull FrameLayout layoutRoot) {
    this.rootView = rootView;
    this.ivCountdown = ivCountdown;
    this.ivDefault = ivDefault;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. The view is added to
    // parent only below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_countdown_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownWidgetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // iv_countdown is checked before iv_default, so when both are missing the message names
      // iv_countdown.
      id = R.id.iv_countdown;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The cast runs only after both
      // children were found.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      return new LayoutCountdownWidgetBinding((FrameLayout) rootView, ivCountdown, ivDefault,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
