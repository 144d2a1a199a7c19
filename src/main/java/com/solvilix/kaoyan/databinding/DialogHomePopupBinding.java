/*
 * Inflates or binds dialog_home_popup and keeps its image and close views as final fields.
 * inflate() inflates without attaching, attaches by hand when asked, and passes the root to
 * bind(). bind() finds both ids before building the binding and throws, naming the missing id, if
 * either is absent.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to dialog_home_popup: the popup image and its close button.
 */
public final class DialogHomePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView close;

  private DialogHomePopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView close) {
    this.rootView = rootView;
    this.image = image;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the dialog's own root rather than the parent. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_home_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePopupBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that fails breaks out. id still holds that view's id for the message below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogHomePopupBinding((FrameLayout) rootView, image, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
