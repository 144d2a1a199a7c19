/*
 * Binds the layout_schedule_widget_list_item layout to typed fields. These are the root
 * LinearLayout, exposed both by getRoot and as itemRoot, plus a finish-state image, an inner item
 * container and two text views. inflate produces the view, and bind resolves the four children by
 * ID, throwing with the resource name of the first one it cannot find.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutScheduleWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root view.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivFinishState;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItem;

  private LayoutScheduleWidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivFinishState,
      @NonNull LinearLayout layoutItem, @NonNull TextView tvDescription, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivFinishState = ivFinishState;
    this.layoutItem = layoutItem;
    this.tvDescription = tvDescription;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_schedule_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleWidgetListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all children exist.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.iv_finish_state;
      ImageView ivFinishState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinishState == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new LayoutScheduleWidgetListItemBinding((LinearLayout) rootView, itemRoot,
          ivFinishState, layoutItem, tvDescription, tvItem);
    }
    // Here id holds the ID of the lookup that returned null; for example, it is
    // R.id.tv_description when the image and the item container were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
