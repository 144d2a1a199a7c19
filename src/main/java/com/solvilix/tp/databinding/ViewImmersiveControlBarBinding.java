/*
 * Holds typed references to the sixteen child views of a control-bar layout rooted in a
 * FrameLayout: image buttons, a seek bar, progress bars, text views and linear-layout containers.
 * Both inflate overloads funnel into bind, which looks up each child by id in a fixed order and
 * only then calls the private constructor, so a returned instance always has every field set. If a
 * child is absent, bind stops at it and throws, naming its resource, so a layout that drops an id
 * fails at bind time rather than at a later field access.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res4.LayoutIds;
import app.res4.ResourceIds;

public final class ViewImmersiveControlBarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout brightnessHud;

  @NonNull
  public final ProgressBar brightnessHudBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnForward;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnRewind;

  @NonNull
  public final ImageButton btnSnapshot;

  @NonNull
  public final LinearLayout controlBottomBar;

  @NonNull
  public final LinearLayout controlTopBar;

  @NonNull
  public final TextView longpressHud;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekHud;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout volumeHud;

  @NonNull
  public final ProgressBar volumeHudBar;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null;
   * the argument order must match the call at the end of bind.
   */
  private ViewImmersiveControlBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout brightnessHud, @NonNull ProgressBar brightnessHudBar,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnForward,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton btnPlayPause,
      @NonNull ImageButton btnRewind, @NonNull ImageButton btnSnapshot,
      @NonNull LinearLayout controlBottomBar, @NonNull LinearLayout controlTopBar,
      @NonNull TextView longpressHud, @NonNull SeekBar seekBar, @NonNull TextView seekHud,
      @NonNull TextView tvSpeed, @NonNull LinearLayout volumeHud,
      @NonNull ProgressBar volumeHudBar) {
    this.rootView = rootView;
    this.brightnessHud = brightnessHud;
    this.brightnessHudBar = brightnessHudBar;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnFullscreen = btnFullscreen;
    this.btnPlayPause = btnPlayPause;
    this.btnRewind = btnRewind;
    this.btnSnapshot = btnSnapshot;
    this.controlBottomBar = controlBottomBar;
    this.controlTopBar = controlTopBar;
    this.longpressHud = longpressHud;
    this.seekBar = seekBar;
    this.seekHud = seekHud;
    this.tvSpeed = tvSpeed;
    this.volumeHud = volumeHud;
    this.volumeHudBar = volumeHudBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImmersiveControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImmersiveControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so it can build matching layout
    // params; the view is added only below, when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.view_immersive_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImmersiveControlBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id and breaks out of this labelled block on a null result,
    // skipping the return; since checks run in the listed order, a layout missing both btn_back
    // and seek_bar reports btn_back.
    missingId: {
      // A lookup is typed by its target variable, so a view with this id but of another class
      // throws ClassCastException instead of taking the missing-id path.
      id = ResourceIds.brightness_hud;
      LinearLayout brightnessHud = ViewBindings.findChildViewById(rootView, id);
      if (brightnessHud == null) {
        break missingId;
      }

      id = ResourceIds.brightness_hud_bar;
      ProgressBar brightnessHudBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessHudBar == null) {
        break missingId;
      }

      id = ResourceIds.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.btn_forward;
      ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = ResourceIds.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = ResourceIds.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = ResourceIds.btn_rewind;
      ImageButton btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = ResourceIds.btn_snapshot;
      ImageButton btnSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = ResourceIds.control_bottom_bar;
      LinearLayout controlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.control_top_bar;
      LinearLayout controlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (controlTopBar == null) {
        break missingId;
      }

      id = ResourceIds.longpress_hud;
      TextView longpressHud = ViewBindings.findChildViewById(rootView, id);
      if (longpressHud == null) {
        break missingId;
      }

      id = ResourceIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = ResourceIds.seek_hud;
      TextView seekHud = ViewBindings.findChildViewById(rootView, id);
      if (seekHud == null) {
        break missingId;
      }

      id = ResourceIds.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = ResourceIds.volume_hud;
      LinearLayout volumeHud = ViewBindings.findChildViewById(rootView, id);
      if (volumeHud == null) {
        break missingId;
      }

      id = ResourceIds.volume_hud_bar;
      ProgressBar volumeHudBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeHudBar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the root passed to bind
      // to be a FrameLayout.
      return new ViewImmersiveControlBarBinding((FrameLayout) rootView, brightnessHud,
          brightnessHudBar, btnBack, btnForward, btnFullscreen, btnPlayPause, btnRewind,
          btnSnapshot, controlBottomBar, controlTopBar, longpressHud, seekBar, seekHud, tvSpeed,
          volumeHud, volumeHudBar);
    }
    // getResourceName turns the failing numeric id into its full resource name so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
