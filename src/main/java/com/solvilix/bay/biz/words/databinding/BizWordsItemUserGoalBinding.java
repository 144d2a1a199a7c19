/*
 * Binds the biz_words_item_user_goal layout: its LinearLayout root plus four required descendants.
 * inflate builds and optionally attaches the tree, then passes the root to bind. bind finds
 * container_sub_goal, layout_shadow, layout_sub_goal and tv_title in that order, and throws naming
 * the first one that is missing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.LayoutIds;
import com.solvilix.bay.biz.words.ResourceIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsItemUserGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BorderLayout and SimpleFlowLayout are project view classes; the casts in bind require the
   * layout to use these classes (or subclasses) at their ids.
   */
  @NonNull
  public final BorderLayout containerSubGoal;

  @NonNull
  public final FrameLayout layoutShadow;

  @NonNull
  public final SimpleFlowLayout layoutSubGoal;

  @NonNull
  public final TextView tvTitle;

  private BizWordsItemUserGoalBinding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout containerSubGoal, @NonNull FrameLayout layoutShadow,
      @NonNull SimpleFlowLayout layoutSubGoal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerSubGoal = containerSubGoal;
    this.layoutShadow = layoutShadow;
    this.layoutSubGoal = layoutSubGoal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemUserGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemUserGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as the other inflate methods: parent only supplies LayoutParams, and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.biz_words_item_user_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemUserGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.container_sub_goal;
      BorderLayout containerSubGoal = ViewBindings.findChildViewById(rootView, id);
      if (containerSubGoal == null) {
        break missingId;
      }

      id = ResourceIds.layout_shadow;
      FrameLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = ResourceIds.layout_sub_goal;
      SimpleFlowLayout layoutSubGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubGoal == null) {
        break missingId;
      }

      // The lookup is scoped to this root's descendants, so the tv_title id shared with other
      // layouts only matches a view inside this item.
      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsItemUserGoalBinding((LinearLayout) rootView, containerSubGoal,
          layoutShadow, layoutSubGoal, tvTitle);
    }
    // After a break, id holds the failed lookup's id, e.g. layout_sub_goal when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
