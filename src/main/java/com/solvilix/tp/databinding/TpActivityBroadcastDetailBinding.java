/*
 * Wraps the inflated live room layout and looks up its three container frames by ID, so callers
 * can add the player, announcement and chat views into them. inflate always inflates with no
 * parent, and the constructor fails at once if any container is absent.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res4.ResourceIds;

/** Binds the live room screen (tp_activity_broadcast_detail): the player, announcement and chat containers. */
public final class TpActivityBroadcastDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout detailViewRoot;
  @NonNull
  public final FrameLayout streamingViewRoot;
  @NonNull
  public final FrameLayout announcementViewRoot;
  @NonNull
  public final FrameLayout chatListViewRoot;

  private TpActivityBroadcastDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The root LinearLayout is also detailViewRoot, so both fields refer to one view.
    this.detailViewRoot = rootView;
    this.streamingViewRoot = rootView.findViewById(ResourceIds.streaming_view_root);
    this.announcementViewRoot = rootView.findViewById(ResourceIds.announcement_view_root);
    this.chatListViewRoot = rootView.findViewById(ResourceIds.chat_list_view_root);
    // A missing ID throws here, while inflate runs, rather than later when a caller first uses the
    // field.
    if (streamingViewRoot == null || announcementViewRoot == null || chatListViewRoot == null) {
      throw new NullPointerException("Missing required view in tp_activity_broadcast_detail");
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpActivityBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return new TpActivityBroadcastDetailBinding((LinearLayout) inflater.inflate(
        com.solvilix.kaoyan.R.layout.tp_activity_broadcast_detail, null, false));
  }
}
