/*
 * Holds the root and one ImageView for this countdown layout; unlike the other countdown holders
 * it has no day-count text field. inflate creates the tree, and bind checks only
 * iv_countdown_edit.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvilix.kaoyan.R;

/**
 * Typed handles to layout_home_countdown_hidden.
 */
public final class LayoutHomeCountdownHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountdownEdit;

  /**
   * Private constructor, reached only from bind once the ImageView is found.
   */
  private LayoutHomeCountdownHiddenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCountdownEdit) {
    this.rootView = rootView;
    this.ivCountdownEdit = ivCountdownEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountdownHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountdownHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.layout_home_countdown_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountdownHiddenBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, leaving this block can only mean iv_countdown_edit is missing.
    missingId: {
      id = R.id.iv_countdown_edit;
      ImageView ivCountdownEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a ConstraintLayout.
      return new LayoutHomeCountdownHiddenBinding((ConstraintLayout) rootView, ivCountdownEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
