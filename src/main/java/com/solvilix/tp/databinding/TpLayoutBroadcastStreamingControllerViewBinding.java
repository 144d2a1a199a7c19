/*
 * The root LinearLayout is itself the streamingControllerView field, and the constructor finds the
 * member count text and the fullscreen check box inside it.
 * TpComponentBroadcastStreamingPlayerBinding builds this through bind on its included controller
 * view.
 */
package com.solvilix.tp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res4.ResourceIds;

/** Binds the player's control bar (tp_layout_broadcast_streaming_controller_view). */
public final class TpLayoutBroadcastStreamingControllerViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout streamingControllerView;
  @NonNull
  public final TextView streamingTvMemberNum;
  @NonNull
  public final CheckBox streamingCbFullscreen;

  private TpLayoutBroadcastStreamingControllerViewBinding(@NonNull LinearLayout rootView) {
    this.streamingControllerView = rootView;
    this.streamingTvMemberNum = rootView.findViewById(ResourceIds.streaming_tv_member_num);
    this.streamingCbFullscreen = rootView.findViewById(ResourceIds.streaming_cb_fullscreen);
    // Both children must be present; otherwise construction throws, and the enclosing player
    // binding fails with it.
    if (streamingTvMemberNum == null || streamingCbFullscreen == null) {
      throw new NullPointerException("Missing required view in tp_layout_broadcast_streaming_controller_view");
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return streamingControllerView;
  }

  @NonNull
  public static TpLayoutBroadcastStreamingControllerViewBinding bind(@NonNull View rootView) {
    return new TpLayoutBroadcastStreamingControllerViewBinding((LinearLayout) rootView);
  }
}
