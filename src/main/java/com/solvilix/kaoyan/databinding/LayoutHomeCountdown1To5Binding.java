/*
 * Both inflate overloads end in bind, which checks that the root holds an iv_countdown_edit
 * ImageView and a tv_countdown_days_number TextView and returns them with the root; the first
 * absent id makes it throw. The fields are final and set once in the private constructor.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to layout_home_countdown_1_to_5.
 */
public final class LayoutHomeCountdown1To5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountdownEdit;

  @NonNull
  public final TextView tvCountdownDaysNumber;

  private LayoutHomeCountdown1To5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountdownEdit, @NonNull TextView tvCountdownDaysNumber) {
    this.rootView = rootView;
    this.ivCountdownEdit = ivCountdownEdit;
    this.tvCountdownDaysNumber = tvCountdownDaysNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountdown1To5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountdown1To5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_countdown_1_to_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountdown1To5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_countdown_edit;
      ImageView ivCountdownEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownEdit == null) {
        break missingId;
      }

      // Lookups run in field order, so if both views are missing the error names
      // iv_countdown_edit.
      id = R.id.tv_countdown_days_number;
      TextView tvCountdownDaysNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDaysNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new LayoutHomeCountdown1To5Binding((ConstraintLayout) rootView, ivCountdownEdit, tvCountdownDaysNumber);
    }
    // Only reached after a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
