/*
 * Binds the layout_stats_widget_list_item layout, whose root is a LinearLayout, to typed fields
 * for a hint image and for name and duration text views. inflate inflates the layout and hands it
 * to bind. bind finds the three children by ID and builds the binding, or throws naming the first
 * ID it cannot find.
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

public final class LayoutRenviTroListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private LayoutRenviTroListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHint, @NonNull LinearLayout root, @NonNull TextView tvDuration,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.root = root;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenviTroListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenviTroListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand so that bind receives the item view itself
    // rather than the parent; passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stats_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenviTroListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      // root is rootView cast, not looked up, so it is the same view getRoot returns. A root that
      // is not a LinearLayout fails here with ClassCastException before tv_duration is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutRenviTroListItemBinding((LinearLayout) rootView, ivHint, root,
          tvDuration, tvName);
    }
    // Here id names the lookup that returned null; for example, it is R.id.tv_name when the hint
    // and duration views were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
