/*
 * Wraps the inflated offline course layout and looks up the download container and the white
 * toolbar by ID once, while inflate builds the binding. inflate always inflates with no parent, so
 * the caller attaches the root.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.res4.ResourceIds;

/**
 * Binding for the offline course screen (tp_activity_post_graduate_download).
 */
public final class TpActivityPostGraduateDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout downloadLayout;
  @NonNull
  public final Toolbar toolbarWhite;

  private TpActivityPostGraduateDownloadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each field holds whatever findViewById returns for its ID; no presence check runs here.
    downloadLayout = rootView.findViewById(ResourceIds.download_layout);
    toolbarWhite = rootView.findViewById(ResourceIds.toolbar_white);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpActivityPostGraduateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return new TpActivityPostGraduateDownloadBinding((LinearLayout) inflater.inflate(
        com.solvilix.kaoyan.R.layout.tp_activity_post_graduate_download, null, false));
  }
}
