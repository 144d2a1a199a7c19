/*
 * Binds a widget layout rooted at a FrameLayout and holds fifteen view references. Through
 * inflate, R.layout.layout_beta_checkin_widget is inflated and its root is passed to bind, which
 * checks the child ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. background1 is not searched for: it is the root itself, so background1 and getRoot
 * return the same FrameLayout. A returned binding therefore always has every field set, fixed to
 * one root view.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBetaCheckinWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Same object as rootView, so a change made through this field, such as a new background,
   * changes the root.
   */
  @NonNull
  public final FrameLayout background1;

  @NonNull
  public final ImageView checkinLogo;

  @NonNull
  public final ImageView checkinLogoV2;

  /**
   * The binding only holds this reference; starting, stopping or setting the base of the
   * chronometer is left to callers.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout containerCheckin;

  @NonNull
  public final LinearLayout containerCountdown;

  @NonNull
  public final FrameLayout containerInfo;

  @NonNull
  public final LinearLayout containerUncheckin;

  @NonNull
  public final ImageView countdownLogo;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView suffix;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCheckInDay;

  /**
   * Private, so instances come only from bind after every lookup has passed; rootView and
   * background1 receive the same view.
   */
  private LayoutBetaCheckinWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull FrameLayout background1,
      @NonNull ImageView checkinLogo, @NonNull ImageView checkinLogoV2,
      @NonNull Chronometer chronometer, @NonNull LinearLayout containerCheckin,
      @NonNull LinearLayout containerCountdown, @NonNull FrameLayout containerInfo,
      @NonNull LinearLayout containerUncheckin, @NonNull ImageView countdownLogo,
      @NonNull TextView day, @NonNull ImageView logo, @NonNull TextView suffix,
      @NonNull TextView tvCheckIn, @NonNull TextView tvCheckInDay) {
    this.rootView = rootView;
    this.background = background;
    this.background1 = background1;
    this.checkinLogo = checkinLogo;
    this.checkinLogoV2 = checkinLogoV2;
    this.chronometer = chronometer;
    this.containerCheckin = containerCheckin;
    this.containerCountdown = containerCountdown;
    this.containerInfo = containerInfo;
    this.containerUncheckin = containerUncheckin;
    this.countdownLogo = countdownLogo;
    this.day = day;
    this.logo = logo;
    this.suffix = suffix;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInDay = tvCheckInDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBetaCheckinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBetaCheckinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout's root, which
    // bind needs for its background1 cast.
    View root = inflater.inflate(R.layout.layout_beta_checkin_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBetaCheckinWidgetBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // background is the first id checked, so if it is absent the message names it even when
      // other views are missing too.
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Takes the root itself without a lookup, so id still holds the background id until the next
      // step overwrites it. This cast runs before the remaining lookups, so a root that is not a
      // FrameLayout throws ClassCastException here rather than at the return.
      FrameLayout background1 = (FrameLayout) rootView;

      // The remaining ids follow alphabetical order; for example, with both day and suffix absent,
      // the day check breaks first and the message names day.
      id = R.id.checkin_logo;
      ImageView checkinLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkinLogo == null) {
        break missingId;
      }

      id = R.id.checkin_logo_v2;
      ImageView checkinLogoV2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkinLogoV2 == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.container_checkin;
      LinearLayout containerCheckin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerCheckin == null) {
        break missingId;
      }

      id = R.id.container_countdown;
      LinearLayout containerCountdown =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerCountdown == null) {
        break missingId;
      }

      id = R.id.container_info;
      FrameLayout containerInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_uncheckin;
      LinearLayout containerUncheckin =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerUncheckin == null) {
        break missingId;
      }

      id = R.id.countdown_logo;
      ImageView countdownLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countdownLogo == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      // The root cast repeats the one made for background1 and cannot fail at this point.
      return new LayoutBetaCheckinWidgetBinding((FrameLayout) rootView, background,
          background1, checkinLogo, checkinLogoV2, chronometer, containerCheckin,
          containerCountdown, containerInfo, containerUncheckin, countdownLogo, day, logo, suffix,
          tvCheckIn, tvCheckInDay);
    }
    // Reached only through a break, with id set by the failed lookup; the root can never trigger
    // this path because it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
