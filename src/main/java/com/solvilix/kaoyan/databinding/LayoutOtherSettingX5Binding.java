/*
 * Binds a settings layout whose LinearLayout root holds a SwitchCompat. bind finds the switch by
 * ID and throws naming the ID if it is absent. Otherwise it stores the root twice, as rootView and
 * as x5Container, so getRoot and x5Container return the same object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOtherSettingX5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat x5CompatSwitch;

  @NonNull
  public final LinearLayout x5Container;

  /**
   * The constructor is private, and bind passes the same view for both rootView and x5Container.
   */
  private LayoutOtherSettingX5Binding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat x5CompatSwitch, @NonNull LinearLayout x5Container) {
    this.rootView = rootView;
    this.x5CompatSwitch = x5CompatSwitch;
    this.x5Container = x5Container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherSettingX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherSettingX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. The addView below attaches it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_other_setting_x5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherSettingX5Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.x5_compat_switch;
      SwitchCompat x5CompatSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (x5CompatSwitch == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      LinearLayout x5Container = (LinearLayout) rootView;

      return new LayoutOtherSettingX5Binding((LinearLayout) rootView, x5CompatSwitch, x5Container);
    }
    // This is reached only when the switch lookup returned null, and the name comes from the
    // single ID assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
