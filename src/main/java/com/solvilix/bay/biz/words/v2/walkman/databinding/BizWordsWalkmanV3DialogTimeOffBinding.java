/*
 * Wraps one dialog layout in an object that holds typed, non-null references to its root
 * ConstraintLayout and 22 views inside it: five LinearLayouts, six ImageViews, six TextViews and
 * five plain Views. Callers get an instance in one of two ways: inflate builds the view tree from
 * the layout resource and hands its root to bind, or bind is called directly on a tree that
 * already exists. bind looks up every child by id in a fixed order and builds the object only when
 * all 22 are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * this concrete type.
 */
public final class BizWordsWalkmanV3DialogTimeOffBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the private constructor after bind has
   * null-checked it, so callers can use these fields without null checks for the life of the
   * binding.
   */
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
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDialogTitle;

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

  @NonNull
  public final View viewSplit1;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  @NonNull
  public final View viewSplit4;

  @NonNull
  public final View viewSplit5;

  /**
   * Private so that bind is the only way to create an instance, which ensures the null checks have
   * run; it only stores its arguments.
   */
  private BizWordsWalkmanV3DialogTimeOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container15min, @NonNull LinearLayout container30min,
      @NonNull LinearLayout container45min, @NonNull LinearLayout container60min,
      @NonNull LinearLayout containerDisable, @NonNull ImageView ivSelected15min,
      @NonNull ImageView ivSelected30min, @NonNull ImageView ivSelected45min,
      @NonNull ImageView ivSelected60min, @NonNull ImageView ivSelectedDisable,
      @NonNull ImageView ivTop, @NonNull TextView tvDialogTitle, @NonNull TextView tvSelected15min,
      @NonNull TextView tvSelected30min, @NonNull TextView tvSelected45min,
      @NonNull TextView tvSelected60min, @NonNull TextView tvSelectedDisable,
      @NonNull View viewSplit1, @NonNull View viewSplit2, @NonNull View viewSplit3,
      @NonNull View viewSplit4, @NonNull View viewSplit5) {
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
    this.ivTop = ivTop;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSelected15min = tvSelected15min;
    this.tvSelected30min = tvSelected30min;
    this.tvSelected45min = tvSelected45min;
    this.tvSelected60min = tvSelected60min;
    this.tvSelectedDisable = tvSelectedDisable;
    this.viewSplit1 = viewSplit1;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
    this.viewSplit4 = viewSplit4;
    this.viewSplit5 = viewSplit5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload takes no parent, so the root is inflated without parent layout params and is not
   * attached anywhere; the caller must place getRoot in a container or dialog itself.
   */
  @NonNull
  public static BizWordsWalkmanV3DialogTimeOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, and the binding is
   * still built from that same root view.
   */
  @NonNull
  public static BizWordsWalkmanV3DialogTimeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. Forcing attachToRoot to
    // false makes inflate return the layout's own root rather than parent, so bind searches under
    // the right view.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_v3_dialog_time_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required id and returns a binding only when all of them are
   * present; otherwise it throws, so no partly filled binding is ever returned.
   */
  @NonNull
  public static BizWordsWalkmanV3DialogTimeOffBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labelled block replaces a chain of nested ifs. Each failed lookup breaks out and skips
    // the return, and control falls through to the throw below with id still naming the view that
    // was not found.
    missingId: {
      // id is assigned before each lookup, not after, so the code after the block can report the
      // right view. For example, if container_15min is found but container_30min is not, the break
      // at that check leaves id equal to container_30min, and the message names that resource.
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

      id = WalkmanViewIds.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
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

      id = WalkmanViewIds.view_split_1;
      View viewSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_split_3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_split_4;
      View viewSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit4 == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_split_5;
      View viewSplit5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit5 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. rootView must be a ConstraintLayout or
      // this cast throws ClassCastException. The argument order must match the constructor,
      // because many parameters share a type and a swap would still compile.
      return new BizWordsWalkmanV3DialogTimeOffBinding((ConstraintLayout) rootView, container15min,
          container30min, container45min, container60min, containerDisable, ivSelected15min,
          ivSelected30min, ivSelected45min, ivSelected60min, ivSelectedDisable, ivTop,
          tvDialogTitle, tvSelected15min, tvSelected30min, tvSelected45min, tvSelected60min,
          tvSelectedDisable, viewSplit1, viewSplit2, viewSplit3, viewSplit4, viewSplit5);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one id is reported even if several are
    // absent: the earliest in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
