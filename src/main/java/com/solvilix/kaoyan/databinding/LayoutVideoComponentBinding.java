/*
 * Binds the video component layout, a FrameLayout root holding a video view, a curtain view, a
 * Lottie speed animation, a speed wrapper and two FrameLayout containers. Callers inflate it or
 * bind an existing tree. bind checks each required child by id and throws NullPointerException
 * naming the first one absent. The root is exposed twice, privately as rootView for getRoot and
 * publicly as videoPlayerViewRoot, and both refer to one FrameLayout.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.kaoyan.R;
import com.solvilix.tools.media.widget.curtain.CurtainView;
import com.solvilix.tools.media.widget.video.VideoView;

public final class LayoutVideoComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library. Any animation it plays comes from the layout or
   * from code using this binding.
   */
  @NonNull
  public final LottieAnimationView animSpeed;

  @NonNull
  public final FrameLayout controllerViewContainer;

  @NonNull
  public final CurtainView curtainView;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final LinearLayout videoPlayerSpeedWrapper;

  /**
   * Same object as rootView, because bind takes it by casting the root instead of searching by id.
   */
  @NonNull
  public final FrameLayout videoPlayerViewRoot;

  /**
   * VideoView here is the media widget class imported from the tools package, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView videoView;

  private LayoutVideoComponentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animSpeed, @NonNull FrameLayout controllerViewContainer,
      @NonNull CurtainView curtainView, @NonNull FrameLayout videoPlayerContainer,
      @NonNull LinearLayout videoPlayerSpeedWrapper, @NonNull FrameLayout videoPlayerViewRoot,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.animSpeed = animSpeed;
    this.controllerViewContainer = controllerViewContainer;
    this.curtainView = curtainView;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoPlayerSpeedWrapper = videoPlayerSpeedWrapper;
    this.videoPlayerViewRoot = videoPlayerViewRoot;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent LayoutParams. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams but does not receive the view until the optional addView.
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.layout_video_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoComponentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups follow field order. If curtain_view is missing, for example, the two earlier
    // children are found, the block breaks with id at R.id.curtain_view, and the thrown message
    // names it.
    missingId: {
      id = R.id.anim_speed;
      LottieAnimationView animSpeed = ViewBindings.findChildViewById(rootView, id);
      if (animSpeed == null) {
        break missingId;
      }

      id = R.id.controller_view_container;
      FrameLayout controllerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerViewContainer == null) {
        break missingId;
      }

      id = R.id.curtain_view;
      CurtainView curtainView = ViewBindings.findChildViewById(rootView, id);
      if (curtainView == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_player_speed_wrapper;
      LinearLayout videoPlayerSpeedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSpeedWrapper == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so no id is recorded for it. A root
      // that is not a FrameLayout throws ClassCastException here, after five children were already
      // found.
      FrameLayout videoPlayerViewRoot = (FrameLayout) rootView;

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for rootView. This cast cannot fail at this point, because it
      // already succeeded for videoPlayerViewRoot.
      return new LayoutVideoComponentBinding((FrameLayout) rootView, animSpeed,
          controllerViewContainer, curtainView, videoPlayerContainer, videoPlayerSpeedWrapper,
          videoPlayerViewRoot, videoView);
    }
    // Reached only by a break, so the reported name is always one of the six looked-up child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
