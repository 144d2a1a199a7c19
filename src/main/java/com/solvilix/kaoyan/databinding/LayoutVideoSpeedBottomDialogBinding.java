/*
 * Binds the video speed bottom dialog layout, a LinearLayout root with one required child, the
 * rv_speed RecyclerView. bind looks up that single id and throws NullPointerException naming it
 * when absent. Otherwise it casts the root and returns the binding.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutVideoSpeedBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only referenced here. Any adapter or layout manager comes from the layout or from the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView rvSpeed;

  private LayoutVideoSpeedBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSpeedBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSpeedBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams while leaving it detached. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_video_speed_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSpeedBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      // With only one lookup, id can never name anything but rv_speed when the throw below runs.
      id = R.id.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after
      // rv_speed was found.
      return new LayoutVideoSpeedBottomDialogBinding((LinearLayout) rootView, rvSpeed);
    }
    // Builds the message from the full resource name of rv_speed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
