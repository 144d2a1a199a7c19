/*
 * Wraps one inflated check-in widget layout and exposes its child views as final fields, so
 * callers can skip repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required child by id in a fixed order and only then calls the private
 * constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutBetaCheckinWidgetUncheckinBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as background1, because bind casts the one root
   * view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The twenty animFrame fields are set once in the constructor and never reassigned. bind finds
   * each one under the root by its own id.
   */
  @NonNull
  public final ImageView animFrame1;

  @NonNull
  public final ImageView animFrame10;

  @NonNull
  public final ImageView animFrame11;

  @NonNull
  public final ImageView animFrame12;

  @NonNull
  public final ImageView animFrame13;

  @NonNull
  public final ImageView animFrame14;

  @NonNull
  public final ImageView animFrame15;

  @NonNull
  public final ImageView animFrame16;

  @NonNull
  public final ImageView animFrame17;

  @NonNull
  public final ImageView animFrame18;

  @NonNull
  public final ImageView animFrame19;

  @NonNull
  public final ImageView animFrame2;

  @NonNull
  public final ImageView animFrame20;

  @NonNull
  public final ImageView animFrame3;

  @NonNull
  public final ImageView animFrame4;

  @NonNull
  public final ImageView animFrame5;

  @NonNull
  public final ImageView animFrame6;

  @NonNull
  public final ImageView animFrame7;

  @NonNull
  public final ImageView animFrame8;

  @NonNull
  public final ImageView animFrame9;

  @NonNull
  public final ImageView background;

  /**
   * This is not a child lookup. bind stores the root view itself here, so background1 and
   * getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout background1;

  @NonNull
  public final FrameLayout containerInfo;

  @NonNull
  public final LinearLayout containerUncheckin;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCheckInDay;

  @NonNull
  public final ViewFlipper viewFlipperAnimation;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor only stores references and checks nothing itself.
   */
  private LayoutBetaCheckinWidgetUncheckinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView animFrame1, @NonNull ImageView animFrame10, @NonNull ImageView animFrame11,
      @NonNull ImageView animFrame12, @NonNull ImageView animFrame13, @NonNull ImageView animFrame14,
      @NonNull ImageView animFrame15, @NonNull ImageView animFrame16, @NonNull ImageView animFrame17,
      @NonNull ImageView animFrame18, @NonNull ImageView animFrame19, @NonNull ImageView animFrame2,
      @NonNull ImageView animFrame20, @NonNull ImageView animFrame3, @NonNull ImageView animFrame4,
      @NonNull ImageView animFrame5, @NonNull ImageView animFrame6, @NonNull ImageView animFrame7,
      @NonNull ImageView animFrame8, @NonNull ImageView animFrame9, @NonNull ImageView background,
      @NonNull FrameLayout background1, @NonNull FrameLayout containerInfo,
      @NonNull LinearLayout containerUncheckin, @NonNull TextView tvCheckIn,
      @NonNull TextView tvCheckInDay, @NonNull ViewFlipper viewFlipperAnimation) {
    this.rootView = rootView;
    this.animFrame1 = animFrame1;
    this.animFrame10 = animFrame10;
    this.animFrame11 = animFrame11;
    this.animFrame12 = animFrame12;
    this.animFrame13 = animFrame13;
    this.animFrame14 = animFrame14;
    this.animFrame15 = animFrame15;
    this.animFrame16 = animFrame16;
    this.animFrame17 = animFrame17;
    this.animFrame18 = animFrame18;
    this.animFrame19 = animFrame19;
    this.animFrame2 = animFrame2;
    this.animFrame20 = animFrame20;
    this.animFrame3 = animFrame3;
    this.animFrame4 = animFrame4;
    this.animFrame5 = animFrame5;
    this.animFrame6 = animFrame6;
    this.animFrame7 = animFrame7;
    this.animFrame8 = animFrame8;
    this.animFrame9 = animFrame9;
    this.background = background;
    this.background1 = background1;
    this.containerInfo = containerInfo;
    this.containerUncheckin = containerUncheckin;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInDay = tvCheckInDay;
    this.viewFlipperAnimation = viewFlipperAnimation;
  }

  /**
   * Returns the stored root without any lookup. This is the view a caller attaches or displays.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and its layout attributes from the layout
   * file are not resolved against any parent.
   */
  @NonNull
  public static LayoutBetaCheckinWidgetUncheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because when it is true parent.addView
   * is called on it.
   */
  @NonNull
  public static LayoutBetaCheckinWidgetUncheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. parent is passed only so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.layout_beta_checkin_widget_uncheckin, parent, false);
    // Attaching is done by hand after inflation. That way bind receives the layout root in both
    // cases, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths meet in bind, so a layout missing a required id fails the same way
    // whichever entry point is used.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and returns a filled binding, or throws. rootView
   * must be a FrameLayout. Otherwise the cast for background1 throws ClassCastException, but only
   * after all twenty-one earlier lookups have succeeded.
   */
  @NonNull
  public static LayoutBetaCheckinWidgetUncheckinBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the most recent id tried, so after a break it names the view that was missing.
    missingId: {
      // Frames are looked up in text order: 1, then 10 to 19, then 2, then 20, then 3 to 9. If
      // anim_frame_2 and anim_frame_10 are both missing, the error names anim_frame_10 because it
      // is checked first.
      id = R.id.anim_frame_1;
      ImageView animFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame1 == null) {
        break missingId;
      }

      id = R.id.anim_frame_10;
      ImageView animFrame10 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame10 == null) {
        break missingId;
      }

      id = R.id.anim_frame_11;
      ImageView animFrame11 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame11 == null) {
        break missingId;
      }

      id = R.id.anim_frame_12;
      ImageView animFrame12 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame12 == null) {
        break missingId;
      }

      id = R.id.anim_frame_13;
      ImageView animFrame13 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame13 == null) {
        break missingId;
      }

      id = R.id.anim_frame_14;
      ImageView animFrame14 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame14 == null) {
        break missingId;
      }

      id = R.id.anim_frame_15;
      ImageView animFrame15 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame15 == null) {
        break missingId;
      }

      id = R.id.anim_frame_16;
      ImageView animFrame16 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame16 == null) {
        break missingId;
      }

      id = R.id.anim_frame_17;
      ImageView animFrame17 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame17 == null) {
        break missingId;
      }

      id = R.id.anim_frame_18;
      ImageView animFrame18 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame18 == null) {
        break missingId;
      }

      id = R.id.anim_frame_19;
      ImageView animFrame19 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame19 == null) {
        break missingId;
      }

      id = R.id.anim_frame_2;
      ImageView animFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame2 == null) {
        break missingId;
      }

      id = R.id.anim_frame_20;
      ImageView animFrame20 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame20 == null) {
        break missingId;
      }

      id = R.id.anim_frame_3;
      ImageView animFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame3 == null) {
        break missingId;
      }

      id = R.id.anim_frame_4;
      ImageView animFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame4 == null) {
        break missingId;
      }

      id = R.id.anim_frame_5;
      ImageView animFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame5 == null) {
        break missingId;
      }

      id = R.id.anim_frame_6;
      ImageView animFrame6 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame6 == null) {
        break missingId;
      }

      id = R.id.anim_frame_7;
      ImageView animFrame7 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame7 == null) {
        break missingId;
      }

      id = R.id.anim_frame_8;
      ImageView animFrame8 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame8 == null) {
        break missingId;
      }

      id = R.id.anim_frame_9;
      ImageView animFrame9 = ViewBindings.findChildViewById(rootView, id);
      if (animFrame9 == null) {
        break missingId;
      }

      // background is the last id checked before the root cast below. A missing background
      // therefore still yields the NullPointerException even when the root has the wrong type.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No lookup or break for this field, since the root is reused. A wrong root type surfaces
      // here as ClassCastException instead of the NullPointerException below.
      FrameLayout background1 = (FrameLayout) rootView;

      id = R.id.container_info;
      FrameLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.container_uncheckin;
      LinearLayout containerUncheckin = ViewBindings.findChildViewById(rootView, id);
      if (containerUncheckin == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_day;
      TextView tvCheckInDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDay == null) {
        break missingId;
      }

      // This is the final lookup. A binding is built only if the flipper is found as well,
      // regardless of whether the frames above sit inside it.
      id = R.id.view_flipper_animation;
      ViewFlipper viewFlipperAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperAnimation == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for rootView, so
      // rootView and background1 end up the same object.
      return new LayoutBetaCheckinWidgetUncheckinBinding((FrameLayout) rootView, animFrame1,
          animFrame10, animFrame11, animFrame12, animFrame13, animFrame14, animFrame15, animFrame16,
          animFrame17, animFrame18, animFrame19, animFrame2, animFrame20, animFrame3, animFrame4,
          animFrame5, animFrame6, animFrame7, animFrame8, animFrame9, background, background1,
          containerInfo, containerUncheckin, tvCheckIn, tvCheckInDay, viewFlipperAnimation);
    }
    // Turns the numeric id into its resource name (package, type and entry) so the message is
    // readable. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with a NullPointerException rather than returning a binding with a null field,
    // which keeps every NonNull field honest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
