/*
 * Binds an item layout rooted in a LinearLayout to five typed children: a BorderLayout container,
 * a status image, a FrameLayout, a SimpleFlowLayout and a title text. inflate builds the tree from
 * the layout resource and passes its root to bind. bind resolves the children one by one and
 * builds the holder only when all five are present.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsItemUserGoalV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BorderLayout containerSubGoal;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final FrameLayout layoutShadow;

  @NonNull
  public final SimpleFlowLayout layoutSubGoal;

  @NonNull
  public final TextView tvTitle;

  private BizWordsItemUserGoalV2Binding(@NonNull LinearLayout rootView,
      @NonNull BorderLayout containerSubGoal, @NonNull ImageView ivSelectStatus,
      @NonNull FrameLayout layoutShadow, @NonNull SimpleFlowLayout layoutSubGoal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerSubGoal = containerSubGoal;
    this.ivSelectStatus = ivSelectStatus;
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
  public static BizWordsItemUserGoalV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemUserGoalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_user_goal_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemUserGoalV2Binding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order: container_sub_goal, iv_select_status, layout_shadow,
      // layout_sub_goal, then tv_title; the first one that returns null ends the block.
      id = WordsViewIds.container_sub_goal;
      BorderLayout containerSubGoal = ViewBindings.findChildViewById(rootView, id);
      if (containerSubGoal == null) {
        break missingId;
      }

      id = WordsViewIds.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = WordsViewIds.layout_shadow;
      FrameLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = WordsViewIds.layout_sub_goal;
      // The result is typed by its assignment target, so a view with this id but of another class
      // throws ClassCastException rather than being reported as missing.
      SimpleFlowLayout layoutSubGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubGoal == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new BizWordsItemUserGoalV2Binding((LinearLayout) rootView, containerSubGoal,
          ivSelectStatus, layoutShadow, layoutSubGoal, tvTitle);
    }
    // For example, with the first three children found and layout_sub_goal absent, id was last set
    // to layout_sub_goal, so that name is reported and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
