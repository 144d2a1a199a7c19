/*
 * Wraps the layout_slogan layout, which is a single ImageView root with no child fields, so the
 * binding exposes only that view, through getRoot.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSloganBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutSloganBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSloganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSloganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slogan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSloganBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException carrying the message rootView. Any non-null
    // view is then cast to ImageView, which throws ClassCastException for other view types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSloganBinding((ImageView) rootView);
  }
}
