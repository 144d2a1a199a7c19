/*
 * Wraps the layout_search_empty_result layout, whose root FrameLayout is also exposed as
 * emptyView, so the whole inflated view serves as the empty-result view. inflate creates the view,
 * and bind wraps an existing view without any child lookups.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSearchEmptyResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  private LayoutSearchEmptyResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyResultBinding bind(@NonNull View rootView) {
    // A null rootView fails at once with a NullPointerException whose message is rootView, before
    // any cast or construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done; the cast throws ClassCastException if rootView is not a FrameLayout.
    FrameLayout emptyView = (FrameLayout) rootView;

    return new LayoutSearchEmptyResultBinding((FrameLayout) rootView, emptyView);
  }
}
