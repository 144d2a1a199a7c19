/*
 * Holds typed references to the views of the layout_stats_widget layout, whose root is a
 * RelativeLayout, so callers can reach them without their own findViewById calls. Both inflate
 * overloads inflate that layout and pass the new view to bind. bind looks up ten required children
 * by ID in a fixed order and either returns a binding holding them or throws on the first one it
 * cannot find. The private rootView field and the public root field refer to the same view.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRenviTroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the one rootView cast to RelativeLayout both here and as
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiagram;

  @NonNull
  public final ImageView ivDurationData;

  @NonNull
  public final ImageView ivDurationEmpty;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final FrameLayout ivPreviewPlaceholder;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final FrameLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutRingLabel;

  @NonNull
  public final ListView lvStatsItems;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvTaskCount;

  private LayoutRenviTroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDiagram,
      @NonNull ImageView ivDurationData, @NonNull ImageView ivDurationEmpty,
      @NonNull ImageView ivIllustration, @NonNull FrameLayout ivPreviewPlaceholder,
      @NonNull LinearLayout layoutData, @NonNull FrameLayout layoutNoData,
      @NonNull LinearLayout layoutRingLabel, @NonNull ListView lvStatsItems,
      @NonNull RelativeLayout root, @NonNull TextView tvTaskCount) {
    this.rootView = rootView;
    this.ivDiagram = ivDiagram;
    this.ivDurationData = ivDurationData;
    this.ivDurationEmpty = ivDurationEmpty;
    this.ivIllustration = ivIllustration;
    this.ivPreviewPlaceholder = ivPreviewPlaceholder;
    this.layoutData = layoutData;
    this.layoutNoData = layoutNoData;
    this.layoutRingLabel = layoutRingLabel;
    this.lvStatsItems = lvStatsItems;
    this.root = root;
    this.tvTaskCount = tvTaskCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenviTroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenviTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false because inflating with true would return the parent
    // instead of the layout root; attachment is done by addView instead, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stats_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenviTroBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just searched. For
    // example, if iv_diagram is found but iv_duration_data is not, id equals R.id.iv_duration_data
    // when the exception below is built.
    missingId: {
      id = R.id.iv_diagram;
      ImageView ivDiagram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDiagram == null) {
        break missingId;
      }

      id = R.id.iv_duration_data;
      ImageView ivDurationData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDurationData == null) {
        break missingId;
      }

      id = R.id.iv_duration_empty;
      ImageView ivDurationEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDurationEmpty == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.iv_preview_placeholder;
      FrameLayout ivPreviewPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      FrameLayout layoutNoData = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_ring_label;
      LinearLayout layoutRingLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRingLabel == null) {
        break missingId;
      }

      id = R.id.lv_stats_items;
      ListView lvStatsItems = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvStatsItems == null) {
        break missingId;
      }

      // No lookup is needed because the root is rootView itself; this cast throws
      // ClassCastException if the layout's root is another type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_task_count;
      TextView tvTaskCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      return new LayoutRenviTroBinding((RelativeLayout) rootView, ivDiagram, ivDurationData,
          ivDurationEmpty, ivIllustration, ivPreviewPlaceholder, layoutData, layoutNoData,
          layoutRingLabel, lvStatsItems, root, tvTaskCount);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message, and
    // throws Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
