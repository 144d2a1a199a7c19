/*
 * inflate loads the common video layout, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up the video frame and the toolbar include, then wraps the toolbar in
 * TpToolbarVideoBinding. The lookups run in order, so the error names the first absent view.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.ResourceIds;

/** Binds the common video screen (tp_activity_common_video): the player's frame and the included toolbar. */
public final class TpActivityCommonVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout readingVideoLayoutRoot;

  @NonNull
  public final TpToolbarVideoBinding toolbar;

  private TpActivityCommonVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout readingVideoLayoutRoot,
      @NonNull TpToolbarVideoBinding toolbar) {
    this.rootView = rootView;
    this.readingVideoLayoutRoot = readingVideoLayoutRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpActivityCommonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpActivityCommonVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so the returned root
    // is the layout's own root and not the parent.
    View root = inflater.inflate(com.solvilix.kaoyan.R.layout.tp_activity_common_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpActivityCommonVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's ID, which the code below turns into a resource name. Only a full match returns from
    // inside the block.
    missingId: {
      id = ResourceIds.reading_video_layout_root;
      FrameLayout readingVideoLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (readingVideoLayoutRoot == null) {
        break missingId;
      }
      id = ResourceIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new TpActivityCommonVideoBinding((FrameLayout) rootView, readingVideoLayoutRoot,
          TpToolbarVideoBinding.bind(toolbar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
