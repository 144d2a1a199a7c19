/*
 * Holds typed references to the ten child views of the activity_fly_verify layout, under a
 * LinearLayout root. The inflate methods build the view tree from the layout and pass its root to
 * bind, which looks up each required id in turn. The first id that is not found stops the search
 * and is named in a NullPointerException. Because the constructor runs only after all ten lookups
 * succeed, a returned binding never holds a null view.
 */
package com.solvilix.sdk.fly.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

/**
 * Binds activity_fly_verify, the one-tap login and bind page.
 */
public final class ActivityFlyVerifyBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView operatorSloganText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView switchMethodText;

  @NonNull
  public final CheckBox protocolCheckbox;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView skipButton;

  /**
   * Instances come only from bind, after every view has been found.
   */
  private ActivityFlyVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText,
      @NonNull ImageView logoImage,
      @NonNull TextView phoneNumberText,
      @NonNull TextView operatorSloganText,
      @NonNull TextView descriptionText,
      @NonNull Button primaryButton,
      @NonNull TextView switchMethodText,
      @NonNull CheckBox protocolCheckbox,
      @NonNull TextView protocolText,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.phoneNumberText = phoneNumberText;
    this.operatorSloganText = operatorSloganText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.switchMethodText = switchMethodText;
    this.protocolCheckbox = protocolCheckbox;
    this.protocolText = protocolText;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlyVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root (not the parent) is returned. A
    // non-null parent still supplies layout params, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_fly_verify, parent, false);
    // A caller passing true must also pass a parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlyVerifyBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id and then breaks out of this block if its view is missing. The success
    // path returns from inside, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.fly_verify_title_text;
      // findChildViewById returns null when no descendant of the root has this id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fly_verify_logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.fly_verify_phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.fly_verify_operator_slogan_text;
      TextView operatorSloganText = ViewBindings.findChildViewById(rootView, id);
      if (operatorSloganText == null) {
        break missingId;
      }

      id = R.id.fly_verify_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.fly_verify_primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.fly_verify_switch_method_text;
      TextView switchMethodText = ViewBindings.findChildViewById(rootView, id);
      if (switchMethodText == null) {
        break missingId;
      }

      id = R.id.fly_verify_protocol_checkbox;
      CheckBox protocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.fly_verify_protocol_text;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.fly_verify_skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // This is reached only when all ten lookups found their views.
      return new ActivityFlyVerifyBinding((LinearLayout) rootView, titleText, logoImage, phoneNumberText, operatorSloganText, descriptionText, primaryButton, switchMethodText, protocolCheckbox, protocolText, skipButton);
    }
    // getResourceName turns the failing numeric id into its readable package:type/entry name for
    // the message. Only the first missing id is reported, because lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
