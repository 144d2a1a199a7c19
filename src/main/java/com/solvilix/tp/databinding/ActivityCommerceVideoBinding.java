/*
 * Holds typed references to the views of the commerce video activity layout, so callers can use
 * them without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. Bind looks up four child views by resource id and builds the immutable binding from
 * them plus the root. The root view itself doubles as commerceVideoRoot, so it is cast rather than
 * searched for. If any lookup returns null, bind throws instead of returning a partial binding.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.tools.media.widget.video.VideoView;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCommerceVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout commerceVideoRoot;

  @NonNull
  public final FrameLayout controlLayer;

  @NonNull
  public final LinearLayout infoEntryContainer;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView videoWatermark;

  private ActivityCommerceVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commerceVideoRoot, @NonNull FrameLayout controlLayer,
      @NonNull LinearLayout infoEntryContainer, @NonNull VideoView videoView,
      @NonNull TextView videoWatermark) {
    this.rootView = rootView;
    this.commerceVideoRoot = commerceVideoRoot;
    this.controlLayer = controlLayer;
    this.infoEntryContainer = infoEntryContainer;
    this.videoView = videoView;
    this.videoWatermark = videoWatermark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommerceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommerceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent supply layout params
    // during inflation, while attaching stays under attachToParent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.activity_commerce_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommerceVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout commerceVideoRoot = (FrameLayout) rootView;

      // Each id is stored before its lookup so that, after a break, id names the view that was not
      // found.
      id = ResourceIds.control_layer;
      FrameLayout controlLayer = ViewBindings.findChildViewById(rootView, id);
      if (controlLayer == null) {
        break missingId;
      }

      id = ResourceIds.info_entry_container;
      LinearLayout infoEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoEntryContainer == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ResourceIds.video_watermark;
      TextView videoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (videoWatermark == null) {
        break missingId;
      }

      return new ActivityCommerceVideoBinding((FrameLayout) rootView, commerceVideoRoot,
          controlLayer, infoEntryContainer, videoView, videoWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
