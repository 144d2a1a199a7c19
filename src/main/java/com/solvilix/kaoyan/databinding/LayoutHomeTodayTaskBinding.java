/*
 * Holds typed references to the views of the home today-task layout: a ConstraintLayout root with
 * image, text, frame and decoration children. The two inflate methods both end in bind, and
 * callers with an already inflated view can call bind directly. bind looks up all eleven children
 * by ID and builds an instance only when every one is found. Once built, the final fields stay
 * tied to that single view tree.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.kaoyan.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding exposes the root through getRoot, narrowed here to ConstraintLayout.
 */
public final class LayoutHomeTodayTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBgLeft;

  @NonNull
  public final ImageView ivBgRight;

  @NonNull
  public final ImageView ivCollegeLogo;

  @NonNull
  public final ImageView ivLogoDecoration;

  @NonNull
  public final FrameLayout layoutLogo;

  @NonNull
  public final ConstraintLayout layoutTaskCard;

  @NonNull
  public final TextView tvCollegeMajor;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTodayTask;

  @NonNull
  public final View vDecoration;

  /**
   * The constructor is private, so instances come only from bind, where every argument has already
   * been checked for null.
   */
  private LayoutHomeTodayTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBgLeft, @NonNull ImageView ivBgRight, @NonNull ImageView ivCollegeLogo,
      @NonNull ImageView ivLogoDecoration, @NonNull FrameLayout layoutLogo,
      @NonNull ConstraintLayout layoutTaskCard, @NonNull TextView tvCollegeMajor,
      @NonNull TextView tvTag, @NonNull TextView tvTodayTask, @NonNull View vDecoration) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBgLeft = ivBgLeft;
    this.ivBgRight = ivBgRight;
    this.ivCollegeLogo = ivCollegeLogo;
    this.ivLogoDecoration = ivLogoDecoration;
    this.layoutLogo = layoutLogo;
    this.layoutTaskCard = layoutTaskCard;
    this.tvCollegeMajor = tvCollegeMajor;
    this.tvTag = tvTag;
    this.tvTodayTask = tvTodayTask;
    this.vDecoration = vDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTodayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container, so
    // the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTodayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. A given
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.layout_home_today_task, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTodayTaskBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Any lookup that finds nothing breaks to the throw after this block, and only when all eleven
    // succeed is the return reached. Lookups run in field order, so if both iv_arrow and tv_tag
    // are missing, the message names iv_arrow.
    missingId: {
      id = R.id.iv_arrow;
      // If a view with this ID exists but is not an ImageView, the cast throws ClassCastException
      // instead of the named exception.
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg_left;
      ImageView ivBgLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_bg_right;
      ImageView ivBgRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgRight == null) {
        break missingId;
      }

      id = R.id.iv_college_logo;
      ImageView ivCollegeLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollegeLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_decoration;
      ImageView ivLogoDecoration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDecoration == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      FrameLayout layoutLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.layout_task_card;
      ConstraintLayout layoutTaskCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskCard == null) {
        break missingId;
      }

      id = R.id.tv_college_major;
      TextView tvCollegeMajor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollegeMajor == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_today_task;
      TextView tvTodayTask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTask == null) {
        break missingId;
      }

      id = R.id.v_decoration;
      // This lookup has no cast, so a view of any type fills this field.
      View vDecoration = ViewBindings.findChildViewById(rootView, id);
      if (vDecoration == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutHomeTodayTaskBinding((ConstraintLayout) rootView, ivArrow, ivBgLeft,
          ivBgRight, ivCollegeLogo, ivLogoDecoration, layoutLogo, layoutTaskCard, tvCollegeMajor,
          tvTag, tvTodayTask, vDecoration);
    }
    // id still holds the ID whose lookup failed, and it is turned into a full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
