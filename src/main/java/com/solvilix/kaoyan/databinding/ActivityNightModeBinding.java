/*
 * Inflates or binds activity_night_mode and keeps its six required child views as final fields.
 * inflate() inflates without attaching, attaches by hand when asked, and hands the root to bind().
 * bind() looks up each id in turn and builds the binding only when all six are found. The first
 * missing id stops the lookup with an exception naming it.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to activity_night_mode: the follow-system switch and the manual night and normal choices.
 */
public final class ActivityNightModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swFollowSys;

  @NonNull
  public final LinearLayout containerNotFollowSys;

  @NonNull
  public final LinearLayout containerNight;

  @NonNull
  public final RadioButton rbNight;

  @NonNull
  public final LinearLayout containerNormal;

  @NonNull
  public final RadioButton rbNormal;

  private ActivityNightModeBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swFollowSys, @NonNull LinearLayout containerNotFollowSys, @NonNull LinearLayout containerNight, @NonNull RadioButton rbNight, @NonNull LinearLayout containerNormal, @NonNull RadioButton rbNormal) {
    this.rootView = rootView;
    this.swFollowSys = swFollowSys;
    this.containerNotFollowSys = containerNotFollowSys;
    this.containerNight = containerNight;
    this.rbNight = rbNight;
    this.containerNormal = containerNormal;
    this.rbNormal = rbNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params in the XML are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind() needs. With true, it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_night_mode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightModeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that is missing.
    int id;
    // Any break leaves this block before the constructor call and falls through to the exception
    // below.
    missingId: {
      id = R.id.sw_follow_sys;
      SwitchCompat swFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (swFollowSys == null) {
        break missingId;
      }

      id = R.id.container_not_follow_sys;
      LinearLayout containerNotFollowSys = ViewBindings.findChildViewById(rootView, id);
      if (containerNotFollowSys == null) {
        break missingId;
      }

      id = R.id.container_night;
      LinearLayout containerNight = ViewBindings.findChildViewById(rootView, id);
      if (containerNight == null) {
        break missingId;
      }

      id = R.id.rb_night;
      RadioButton rbNight = ViewBindings.findChildViewById(rootView, id);
      if (rbNight == null) {
        break missingId;
      }

      id = R.id.container_normal;
      LinearLayout containerNormal = ViewBindings.findChildViewById(rootView, id);
      if (containerNormal == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root throws
      // ClassCastException.
      return new ActivityNightModeBinding((LinearLayout) rootView, swFollowSys, containerNotFollowSys, containerNight, rbNight, containerNormal, rbNormal);
    }
    // getResourceName gives the full package:type/entry name for the message. An id unknown to the
    // resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
