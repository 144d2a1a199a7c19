/*
 * Wraps the layout_video_speed_full_screen_dialog layout and exposes its RelativeLayout root
 * twice, as getRoot() and as layoutSpeedDialogBg, plus the RecyclerView rv_speed. The inflate
 * overloads load the layout and pass the root to bind. bind checks that rv_speed exists before
 * building the object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutVideoSpeedFullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutSpeedDialogBg;

  @NonNull
  public final RecyclerView rvSpeed;

  private LayoutVideoSpeedFullScreenDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSpeedDialogBg, @NonNull RecyclerView rvSpeed) {
    this.rootView = rootView;
    this.layoutSpeedDialogBg = layoutSpeedDialogBg;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSpeedFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSpeedFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the inflater from attaching, so the root
    // is added once, by addView, and only on request.
    View root = inflater.inflate(R.layout.layout_video_speed_full_screen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSpeedFullScreenDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background layout is the root itself, taken by cast rather than found by id, because
      // findChildViewById searches only the root's children; a root of another type fails here
      // with ClassCastException.
      RelativeLayout layoutSpeedDialogBg = (RelativeLayout) rootView;

      id = R.id.rv_speed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      return new LayoutVideoSpeedFullScreenDialogBinding((RelativeLayout) rootView,
          layoutSpeedDialogBg, rvSpeed);
    }
    // id still holds rv_speed here, the only looked-up view, so a failure always names it by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
