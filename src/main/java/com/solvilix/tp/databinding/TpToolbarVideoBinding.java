/*
 * inflate loads the toolbar layout unattached, adds it to the parent only when asked, and passes
 * the root to bind. TpActivityCommonVideoBinding also calls bind on its included toolbar root.
 * bind requires a FrameLayout root and finds the Toolbar child inside it.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ResourceIds;

/** Binds the video screens' toolbar (tp_toolbar_video): a FrameLayout holding the toolbar. */
public final class TpToolbarVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbarVideo;

  private TpToolbarVideoBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbarVideo) {
    this.rootView = rootView;
    this.toolbarVideo = toolbarVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpToolbarVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.solvilix.kaoyan.R.layout.tp_toolbar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpToolbarVideoBinding bind(@NonNull View rootView) {
    int id = ResourceIds.toolbar_video;
    Toolbar toolbarVideo = ViewBindings.findChildViewById(rootView, id);
    // When the Toolbar is absent, its ID is resolved to a resource name for the exception message,
    // so the failure names the missing view.
    if (toolbarVideo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TpToolbarVideoBinding((FrameLayout) rootView, toolbarVideo);
  }
}
