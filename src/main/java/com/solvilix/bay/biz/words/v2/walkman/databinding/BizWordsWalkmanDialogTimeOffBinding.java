/*
 * Binds the time-off dialog layout to typed references for five options, four named by 15, 30, 45
 * and 60 min plus a disable option. Each option is made of a LinearLayout container, an ImageView
 * and a TextView. inflate builds the tree from the layout and passes it to bind, which finds all
 * fifteen children by id and only then builds the binding through the private constructor. Callers
 * work through the public fields and getRoot, and the binding keeps no other state.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

/**
 * Fields fall into three parallel groups of five (containers, selection images, selection texts),
 * and each group is ordered 15min, 30min, 45min, 60min, Disable.
 */
public final class BizWordsWalkmanDialogTimeOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container15min;

  @NonNull
  public final LinearLayout container30min;

  @NonNull
  public final LinearLayout container45min;

  @NonNull
  public final LinearLayout container60min;

  @NonNull
  public final LinearLayout containerDisable;

  @NonNull
  public final ImageView ivSelected15min;

  @NonNull
  public final ImageView ivSelected30min;

  @NonNull
  public final ImageView ivSelected45min;

  @NonNull
  public final ImageView ivSelected60min;

  @NonNull
  public final ImageView ivSelectedDisable;

  @NonNull
  public final TextView tvSelected15min;

  @NonNull
  public final TextView tvSelected30min;

  @NonNull
  public final TextView tvSelected45min;

  @NonNull
  public final TextView tvSelected60min;

  @NonNull
  public final TextView tvSelectedDisable;

  /**
   * Parameters mirror the field order. Each group of five shares a type, so swapping two arguments
   * within a group would compile yet put one option's view in another option's field.
   */
  private BizWordsWalkmanDialogTimeOffBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container15min, @NonNull LinearLayout container30min,
      @NonNull LinearLayout container45min, @NonNull LinearLayout container60min,
      @NonNull LinearLayout containerDisable, @NonNull ImageView ivSelected15min,
      @NonNull ImageView ivSelected30min, @NonNull ImageView ivSelected45min,
      @NonNull ImageView ivSelected60min, @NonNull ImageView ivSelectedDisable,
      @NonNull TextView tvSelected15min, @NonNull TextView tvSelected30min,
      @NonNull TextView tvSelected45min, @NonNull TextView tvSelected60min,
      @NonNull TextView tvSelectedDisable) {
    this.rootView = rootView;
    this.container15min = container15min;
    this.container30min = container30min;
    this.container45min = container45min;
    this.container60min = container60min;
    this.containerDisable = containerDisable;
    this.ivSelected15min = ivSelected15min;
    this.ivSelected30min = ivSelected30min;
    this.ivSelected45min = ivSelected45min;
    this.ivSelected60min = ivSelected60min;
    this.ivSelectedDisable = ivSelectedDisable;
    this.tvSelected15min = tvSelected15min;
    this.tvSelected30min = tvSelected30min;
    this.tvSelected45min = tvSelected45min;
    this.tvSelected60min = tvSelected60min;
    this.tvSelectedDisable = tvSelectedDisable;
  }

  /**
   * Returns the LinearLayout passed to bind, the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout params from a container.
   */
  @NonNull
  public static BizWordsWalkmanDialogTimeOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater only uses parent for layout params; the root is added
   * by hand when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static BizWordsWalkmanDialogTimeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_dialog_time_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout, and all fifteen ids are searched
   * among its children, not the root itself.
   */
  @NonNull
  public static BizWordsWalkmanDialogTimeOffBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A null at any step jumps past the return to the throw, so a partly filled binding is never
    // built; in each group the disable view is looked up after the four timed ones.
    missingId: {
      id = WalkmanViewIds.container_15min;
      LinearLayout container15min = ViewBindings.findChildViewById(rootView, id);
      if (container15min == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_30min;
      LinearLayout container30min = ViewBindings.findChildViewById(rootView, id);
      if (container30min == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_45min;
      LinearLayout container45min = ViewBindings.findChildViewById(rootView, id);
      if (container45min == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_60min;
      LinearLayout container60min = ViewBindings.findChildViewById(rootView, id);
      if (container60min == null) {
        break missingId;
      }

      id = WalkmanViewIds.container_disable;
      LinearLayout containerDisable = ViewBindings.findChildViewById(rootView, id);
      if (containerDisable == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_selected_15min;
      ImageView ivSelected15min = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected15min == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_selected_30min;
      ImageView ivSelected30min = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected30min == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_selected_45min;
      ImageView ivSelected45min = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected45min == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_selected_60min;
      ImageView ivSelected60min = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected60min == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_selected_disable;
      ImageView ivSelectedDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedDisable == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_15min;
      TextView tvSelected15min = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected15min == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_30min;
      TextView tvSelected30min = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected30min == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_45min;
      TextView tvSelected45min = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected45min == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_60min;
      TextView tvSelected60min = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected60min == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_selected_disable;
      TextView tvSelectedDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDisable == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child lookup has succeeded.
      return new BizWordsWalkmanDialogTimeOffBinding((LinearLayout) rootView, container15min,
          container30min, container45min, container60min, containerDisable, ivSelected15min,
          ivSelected30min, ivSelected45min, ivSelected60min, ivSelectedDisable, tvSelected15min,
          tvSelected30min, tvSelected45min, tvSelected60min, tvSelectedDisable);
    }
    // id still holds the id whose lookup failed; getResourceName expands it to a full resource
    // name and throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so a layout missing any of the fifteen
    // views fails at bind time rather than on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
