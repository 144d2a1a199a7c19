/*
 * Binds the two text views of a night-mode setting item under a LinearLayout root. inflate creates
 * the tree and hands it to bind, which finds both views by ID or throws, and only then builds an
 * instance with final references.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemNightModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idSettingTvInfo;

  @NonNull
  public final TextView idSettingTvLabel;

  /**
   * The constructor is private, so an instance is obtained only through bind after both lookups
   * succeed.
   */
  private LayoutItemNightModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idSettingTvInfo, @NonNull TextView idSettingTvLabel) {
    this.rootView = rootView;
    this.idSettingTvInfo = idSettingTvInfo;
    this.idSettingTvLabel = idSettingTvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNightModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The check below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_night_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNightModeSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The info view is looked up before the label view, so when both are absent the message names
    // id_setting_tv_info.
    missingId: {
      id = R.id.id_setting_tv_info;
      TextView idSettingTvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idSettingTvInfo == null) {
        break missingId;
      }

      id = R.id.id_setting_tv_label;
      TextView idSettingTvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idSettingTvLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // fails here with ClassCastException.
      return new LayoutItemNightModeSettingBinding((LinearLayout) rootView, idSettingTvInfo,
          idSettingTvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
