/*
 * Wraps an already inflated chat room view. bind casts the root to IndicatorWrapper, and the
 * constructor finds the refresh layout, the message list and the empty-state text inside it. The
 * same root is exposed both through getRoot and as indicatorWrapper.
 */
package com.solvilix.tp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.solvilix.biz.common.cview.IndicatorWrapper;

import app.res4.ResourceIds;

/** Binds the live room's chat (tp_component_broadcast_chat_room). */
public final class TpComponentBroadcastChatRoomBinding implements ViewBinding {
  @NonNull
  private final IndicatorWrapper rootView;
  @NonNull
  public final IndicatorWrapper indicatorWrapper;
  @NonNull
  public final SwipeRefreshLayout chatListViewRefresh;
  @NonNull
  public final RecyclerView chatListRv;
  @NonNull
  public final TextView chatEmptyView;

  private TpComponentBroadcastChatRoomBinding(@NonNull IndicatorWrapper rootView) {
    this.rootView = rootView;
    this.indicatorWrapper = rootView;
    this.chatListViewRefresh = rootView.findViewById(ResourceIds.chat_list_view_refresh);
    this.chatListRv = rootView.findViewById(ResourceIds.chat_list_rv);
    this.chatEmptyView = rootView.findViewById(ResourceIds.chat_empty_view);
    // All three children must exist or construction throws, so callers can use the fields without
    // null checks.
    if (chatListViewRefresh == null || chatListRv == null || chatEmptyView == null) {
      throw new NullPointerException("Missing required view in tp_component_broadcast_chat_room");
    }
  }

  @Override
  @NonNull
  public IndicatorWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static TpComponentBroadcastChatRoomBinding bind(@NonNull View rootView) {
    // A root of any other type fails this cast with ClassCastException before the constructor
    // runs.
    return new TpComponentBroadcastChatRoomBinding((IndicatorWrapper) rootView);
  }
}
