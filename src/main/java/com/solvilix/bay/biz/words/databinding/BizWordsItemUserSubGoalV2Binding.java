/*
 * Binds a ConstraintLayout-rooted item layout to its one TextView child found by tv_sub_goal_name.
 * inflate builds the tree from the layout resource and hands the root to bind, which looks up that
 * child and stores it with the root.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemUserSubGoalV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubGoalName;

  private BizWordsItemUserSubGoalV2Binding(@NonNull ConstraintLayout rootView,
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
  public static BizWordsItemUserSubGoalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemUserSubGoalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only provides layout parameters; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_user_sub_goal_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemUserSubGoalV2Binding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = WordsViewIds.tv_sub_goal_name;
      // findChildViewById yields null when no view with this id is found, which leads to the error
      // path below.
      TextView tvSubGoalName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubGoalName == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new BizWordsItemUserSubGoalV2Binding((ConstraintLayout) rootView, tvSubGoalName);
    }
    // Only one id is ever assigned in the block, so the message always names tv_sub_goal_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
