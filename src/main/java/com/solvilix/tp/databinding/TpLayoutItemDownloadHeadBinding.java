/*
 * The layout root is the title TextView itself, so the binding holds just that view and getRoot
 * returns it. inflate builds it unattached and adds it to the parent only when attachToParent is
 * true.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a download section head (tp_layout_item_download_head): the root is the title.
 */
public final class TpLayoutItemDownloadHeadBinding implements ViewBinding {
  @NonNull
  public final TextView itemDownloadTvTitle;

  private TpLayoutItemDownloadHeadBinding(@NonNull TextView rootView) {
    itemDownloadTvTitle = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return itemDownloadTvTitle;
  }

  @NonNull
  public static TpLayoutItemDownloadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast needs the layout's root to be a TextView; any other root type throws
    // ClassCastException.
    TextView root = (TextView) inflater.inflate(
        com.solvilix.kaoyan.R.layout.tp_layout_item_download_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TpLayoutItemDownloadHeadBinding(root);
  }
}
