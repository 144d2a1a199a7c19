/*
 * Binds the video controller layout, whose root is a GestureFrameLayout from the media tools
 * package. It holds typed references to play and full-screen check boxes, a speed button and
 * label, a seek bar, current-time and duration text, and a controller container. bind looks up
 * eight children by id, stopping at the first missing one, and takes layoutGesture from the root
 * itself. So layoutGesture and getRoot return the same object.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;
import com.solvilix.tools.media.widget.controller.GestureFrameLayout;

public final class LayoutVideoControllerBinding implements ViewBinding {
  @NonNull
  private final GestureFrameLayout rootView;

  /**
   * A check box, so besides clicks it carries a checked state that code using this binding can
   * read or set.
   */
  @NonNull
  public final AppCompatCheckBox btnFullScreen;

  @NonNull
  public final AppCompatCheckBox btnPlay;

  @NonNull
  public final AppCompatImageView btnSpeed;

  @NonNull
  public final RelativeLayout layoutControllerContainer;

  /**
   * Same object as rootView. It is typed as GestureFrameLayout because bind casts the root to that
   * class.
   */
  @NonNull
  public final GestureFrameLayout layoutGesture;

  /**
   * Only referenced here. Its maximum and progress are whatever the layout or the binding's users
   * set.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSpeed;

  private LayoutVideoControllerBinding(@NonNull GestureFrameLayout rootView,
      @NonNull AppCompatCheckBox btnFullScreen, @NonNull AppCompatCheckBox btnPlay,
      @NonNull AppCompatImageView btnSpeed, @NonNull RelativeLayout layoutControllerContainer,
      @NonNull GestureFrameLayout layoutGesture, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.btnFullScreen = btnFullScreen;
    this.btnPlay = btnPlay;
    this.btnSpeed = btnSpeed;
    this.layoutControllerContainer = layoutControllerContainer;
    this.layoutGesture = layoutGesture;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public GestureFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControllerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // For a layout lacking seek_bar, the first four lookups and the root cast pass. Then the break
    // leaves id at R.id.seek_bar, and the exception names that resource.
    missingId: {
      id = R.id.btn_full_screen;
      AppCompatCheckBox btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatCheckBox btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      AppCompatImageView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.layout_controller_container;
      RelativeLayout layoutControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutControllerContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not found by id, so id keeps the previous value. A root of
      // another class throws ClassCastException here rather than the missing-view exception.
      GestureFrameLayout layoutGesture = (GestureFrameLayout) rootView;

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The repeated root cast is certain to pass, since layoutGesture was cast the same way
      // above.
      return new LayoutVideoControllerBinding((GestureFrameLayout) rootView, btnFullScreen, btnPlay,
          btnSpeed, layoutControllerContainer, layoutGesture, seekBar, tvCurrentTime, tvDuration,
          tvSpeed);
    }
    // getResourceName turns the failing integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
