/*
 * Binds the offline video play layout, whose root is a FrameLayout, to typed fields for its
 * content container and toolbar. The inflate overloads create the layout and pass its root to
 * bind, which looks up both children by id and only then constructs the binding. A missing child
 * stops bind with an exception naming the absent id, rather than producing a binding that holds
 * null.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseActivityOfflineVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout offlineVideoViewRoot;

  @NonNull
  public final Toolbar toolbarVideo;

  private BizTpBaseActivityOfflineVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout offlineVideoViewRoot, @NonNull Toolbar toolbarVideo) {
    this.rootView = rootView;
    this.offlineVideoViewRoot = offlineVideoViewRoot;
    this.toolbarVideo = toolbarVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseActivityOfflineVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseActivityOfflineVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false and attaching is done below only when attachToParent is set,
    // so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.biz_tp_base_activity_offline_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseActivityOfflineVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.offline_video_view_root;
      FrameLayout offlineVideoViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (offlineVideoViewRoot == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_video;
      Toolbar toolbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another view type throws
      // ClassCastException after both lookups have succeeded.
      return new BizTpBaseActivityOfflineVideoPlayBinding((FrameLayout) rootView,
          offlineVideoViewRoot, toolbarVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
