/*
 * Inflates one download list row and gathers its views by ID once, when the binding is built.
 * inflate always inflates unattached and adds the root to the parent only when attachToParent is
 * true, so a list adapter can attach the row itself later.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvilix.ui.cview.HorizontalProgressView;

import app.res4.ResourceIds;

/**
 * Binding for a download row (tp_layout_item_download).
 */
public final class TpLayoutItemDownloadBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final CheckBox itemDownloadCbSelect;
  @NonNull
  public final ImageView itemDownloadIvSwitch;
  @NonNull
  public final HorizontalProgressView itemDownloadPbProgress;
  @NonNull
  public final TextView itemDownloadTvLabel;
  @NonNull
  public final TextView itemDownloadTvProgress;
  @NonNull
  public final View itemDownloadViewDivider;

  /**
   * No presence check runs, so each field is whatever findViewById returned for its ID.
   */
  private TpLayoutItemDownloadBinding(@NonNull View rootView) {
    this.rootView = rootView;
    itemDownloadCbSelect = rootView.findViewById(ResourceIds.item_download_cb_select);
    itemDownloadIvSwitch = rootView.findViewById(ResourceIds.item_download_iv_switch);
    itemDownloadPbProgress = rootView.findViewById(ResourceIds.item_download_pb_progress);
    itemDownloadTvLabel = rootView.findViewById(ResourceIds.item_download_tv_label);
    itemDownloadTvProgress = rootView.findViewById(ResourceIds.item_download_tv_progress);
    itemDownloadViewDivider = rootView.findViewById(ResourceIds.item_download_view_divider);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TpLayoutItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the row's
    // root from that parent.
    View root = inflater.inflate(com.solvilix.kaoyan.R.layout.tp_layout_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TpLayoutItemDownloadBinding(root);
  }
}
