/*
 * Binds the user profile layout, a FrameLayout root whose single required child, container_avatar,
 * is itself a user header tree. bind finds that child and passes it to
 * LayoutUserHeaderBinding.bind, so the header views are reached through the nested containerAvatar
 * binding.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutUserProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested header binding rather than the raw view. Its getRoot returns the
   * container_avatar view.
   */
  @NonNull
  public final LayoutUserHeaderBinding containerAvatar;

  private LayoutUserProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutUserHeaderBinding containerAvatar) {
    this.rootView = rootView;
    this.containerAvatar = containerAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. A true attachToParent needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.layout_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.container_avatar;
      // Looked up as a plain View because the nested bind does its own cast to LinearLayout.
      View containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }
      // If any header child is missing inside this view, the nested bind throws with that child's
      // id. The failure then names an id from the header layout, not container_avatar.
      LayoutUserHeaderBinding binding_containerAvatar = LayoutUserHeaderBinding.bind(containerAvatar);

      return new LayoutUserProfileBinding((FrameLayout) rootView, binding_containerAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
