/*
 * Binds one home countdown layout under a ConstraintLayout root. inflate builds the tree,
 * optionally attaches it to a parent, and passes it on to bind. bind looks up ivCountdownEdit,
 * ivFish and tvHintLine1 in that order, and if any is absent it throws a NullPointerException
 * naming the first missing id. Otherwise it casts the root and returns a binding whose fields are
 * all non-null.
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

public final class LayoutHomeCountdown0Binding implements ViewBinding {
  /**
   * No public field repeats this root, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountdownEdit;

  @NonNull
  public final ImageView ivFish;

  @NonNull
  public final TextView tvHintLine1;

  private LayoutHomeCountdown0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountdownEdit, @NonNull ImageView ivFish, @NonNull TextView tvHintLine1) {
    this.rootView = rootView;
    this.ivCountdownEdit = ivCountdownEdit;
    this.ivFish = ivFish;
    this.tvHintLine1 = tvHintLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCountdown0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCountdown0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done by hand below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_home_countdown_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCountdown0Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of lookups decides the message. With both iv_fish and tv_hint_line_1 missing,
      // iv_fish is reported.
      id = R.id.iv_countdown_edit;
      ImageView ivCountdownEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownEdit == null) {
        break missingId;
      }

      id = R.id.iv_fish;
      ImageView ivFish = ViewBindings.findChildViewById(rootView, id);
      if (ivFish == null) {
        break missingId;
      }

      id = R.id.tv_hint_line_1;
      TextView tvHintLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLine1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This happens only after
      // all three children were found.
      return new LayoutHomeCountdown0Binding((ConstraintLayout) rootView, ivCountdownEdit, ivFish,
          tvHintLine1);
    }
    // Turns the id of the failed lookup into its resource name so the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
