/*
 * Binds a one-switch settings layout under a LinearLayout root. inflate creates the tree and
 * passes it to bind, which finds the SwitchCompat by ID and either wraps it with the root or
 * throws naming the missing ID.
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

public final class LayoutOtherSettingScreenshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat screenshotFeedbackSwitch;

  /**
   * The constructor is private, and bind is its only caller once the switch lookup has succeeded.
   */
  private LayoutOtherSettingScreenshotBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat screenshotFeedbackSwitch) {
    this.rootView = rootView;
    this.screenshotFeedbackSwitch = screenshotFeedbackSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherSettingScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherSettingScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. A true attachToParent makes the addView below
    // attach it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_other_setting_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherSettingScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.screenshot_feedback_switch;
      // If the view under this ID is not a SwitchCompat, the cast throws ClassCastException
      // instead.
      SwitchCompat screenshotFeedbackSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (screenshotFeedbackSwitch == null) {
        break missingId;
      }

      return new LayoutOtherSettingScreenshotBinding((LinearLayout) rootView,
          screenshotFeedbackSwitch);
    }
    // This is reached only when the switch lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
