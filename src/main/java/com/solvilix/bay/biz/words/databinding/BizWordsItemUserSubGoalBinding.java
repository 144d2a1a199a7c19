/*
 * Binds the biz_words_item_user_sub_goal layout, whose ConstraintLayout root holds one required
 * TextView, tv_sub_goal_name, found by bind or reported by name when absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.LayoutIds;
import com.solvilix.bay.biz.words.ResourceIds;

public final class BizWordsItemUserSubGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubGoalName;

  private BizWordsItemUserSubGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSubGoalName) {
    this.rootView = rootView;
    this.tvSubGoalName = tvSubGoalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemUserSubGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemUserSubGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; if attachToParent is true it must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutIds.biz_words_item_user_sub_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemUserSubGoalBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed: a null result throws at once, naming
    // tv_sub_goal_name through getResourceName.
    int id = ResourceIds.tv_sub_goal_name;
    TextView tvSubGoalName = ViewBindings.findChildViewById(rootView, id);
    if (tvSubGoalName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to ConstraintLayout, the type getRoot declares; a layout with another root
    // class fails here with ClassCastException, after the child lookup has already succeeded.
    return new BizWordsItemUserSubGoalBinding((ConstraintLayout) rootView, tvSubGoalName);
  }
}
