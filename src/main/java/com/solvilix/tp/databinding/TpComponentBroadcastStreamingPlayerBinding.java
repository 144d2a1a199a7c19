/*
 * Wraps an inflated live player view whose root must be a FrameLayout. The constructor finds its
 * direct views and the roots of two included layouts, then checks them all. Only after the check
 * does it bind each include through its own binding class. Callers then reach the end notice and
 * the control bar as nested bindings.
 */
package com.solvilix.tp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.res4.ResourceIds;

/** Binds the live room's player (tp_component_broadcast_streaming_player) with its end notice and control bar. */
public final class TpComponentBroadcastStreamingPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TXCloudVideoView streamingVideoView;
  @NonNull
  public final ImageView streamingIvCover;
  @NonNull
  public final View streamingViewShadow;
  @NonNull
  public final LottieAnimationView streamingViewLoading;
  @NonNull
  public final FrameLayout streamingTimerViewRoot;
  @NonNull
  public final TextView streamingTvRetry;
  @NonNull
  public final TpLayoutBroadcastStreamingEndingViewBinding layoutStreamingEndingView;
  @NonNull
  public final TpLayoutBroadcastStreamingControllerViewBinding layoutStreamingControllerView;

  private TpComponentBroadcastStreamingPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.streamingVideoView = rootView.findViewById(ResourceIds.streaming_video_view);
    this.streamingIvCover = rootView.findViewById(ResourceIds.streaming_iv_cover);
    this.streamingViewShadow = rootView.findViewById(ResourceIds.streaming_view_shadow);
    this.streamingViewLoading = rootView.findViewById(ResourceIds.streaming_view_loading);
    this.streamingTimerViewRoot = rootView.findViewById(ResourceIds.streaming_timer_view_root);
    this.streamingTvRetry = rootView.findViewById(ResourceIds.streaming_tv_retry);
    // The include roots are looked up as plain Views, so one null check covers them together with
    // the direct children.
    View ending = rootView.findViewById(ResourceIds.layout_streaming_ending_view);
    View controller = rootView.findViewById(ResourceIds.layout_streaming_controller_view);
    if (streamingVideoView == null || streamingIvCover == null || streamingViewShadow == null
        || streamingViewLoading == null || streamingTimerViewRoot == null || streamingTvRetry == null
        || ending == null || controller == null) {
      throw new NullPointerException("Missing required view in tp_component_broadcast_streaming_player");
    }
    // The nested binds run only after the check, so each gets a non-null root. Each bind then
    // casts that root to the type it expects.
    this.layoutStreamingEndingView = TpLayoutBroadcastStreamingEndingViewBinding.bind(ending);
    this.layoutStreamingControllerView = TpLayoutBroadcastStreamingControllerViewBinding.bind(controller);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpComponentBroadcastStreamingPlayerBinding bind(@NonNull View rootView) {
    return new TpComponentBroadcastStreamingPlayerBinding((FrameLayout) rootView);
  }
}
