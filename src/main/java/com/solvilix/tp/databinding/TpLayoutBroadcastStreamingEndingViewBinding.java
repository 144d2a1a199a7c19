/*
 * The layout's root is itself the TextView, so bind only casts the root and has no child lookup
 * that could fail. A root of any other type fails the cast.
 */
package com.solvilix.tp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds the player's end notice (tp_layout_broadcast_streaming_ending_view). */
public final class TpLayoutBroadcastStreamingEndingViewBinding implements ViewBinding {
  @NonNull
  public final TextView streamingViewEnding;

  private TpLayoutBroadcastStreamingEndingViewBinding(@NonNull TextView rootView) {
    this.streamingViewEnding = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return streamingViewEnding;
  }

  @NonNull
  public static TpLayoutBroadcastStreamingEndingViewBinding bind(@NonNull View rootView) {
    return new TpLayoutBroadcastStreamingEndingViewBinding((TextView) rootView);
  }
}
