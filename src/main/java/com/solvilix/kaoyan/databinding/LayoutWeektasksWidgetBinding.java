/*
 * Gives typed access to the layout_weektasks_widget layout, which is three ImageViews found by id
 * under a RelativeLayout root, with the root exposed both by getRoot() and as layoutRoot. inflate
 * loads and optionally attaches the layout, then bind looks up the three images in a fixed order.
 * The first missing image stops the lookup, and bind throws NullPointerException naming it, so a
 * constructed instance never holds null.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutWeektasksWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivRefreshPlaceholder;

  @NonNull
  public final ImageView ivWidgetImage;

  @NonNull
  public final RelativeLayout layoutRoot;

  private LayoutWeektasksWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDefault, @NonNull ImageView ivRefreshPlaceholder,
      @NonNull ImageView ivWidgetImage, @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivRefreshPlaceholder = ivRefreshPlaceholder;
    this.ivWidgetImage = ivWidgetImage;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeektasksWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeektasksWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is done only by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_weektasks_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeektasksWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the break it names the view that failed; if both
    // iv_refresh_placeholder and iv_widget_image were absent, the message names only
    // iv_refresh_placeholder, the first checked.
    missingId: {
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_refresh_placeholder;
      ImageView ivRefreshPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_widget_image;
      ImageView ivWidgetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetImage == null) {
        break missingId;
      }

      // layoutRoot is the same object as rootView; findChildViewById never matches the root, so
      // the root is cast instead of looked up.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new LayoutWeektasksWidgetBinding((RelativeLayout) rootView, ivDefault,
          ivRefreshPlaceholder, ivWidgetImage, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
