/*
 * Binds the image-viewer layout: inflate builds the tree from LayoutRes2.biz_wg_view_image_viewer
 * and hands its root to bind. bind fetches five child views by ID in a fixed order and stores
 * them, with the root, in final fields. The root FrameLayout is exposed twice, through getRoot and
 * through rootContainer. A missing child stops bind at the first failed lookup and raises a
 * NullPointerException naming that ID.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.imageviewer.pager.MultiTouchViewPager;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BizWgViewImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final FrameLayout dismissContainer;

  @NonNull
  public final MultiTouchViewPager imagesPager;

  /**
   * Same object as the root returned by getRoot(); bind takes it from the root itself rather than
   * by an ID lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout transitionImageContainer;

  @NonNull
  public final ImageView transitionImageView;

  private BizWgViewImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull FrameLayout dismissContainer,
      @NonNull MultiTouchViewPager imagesPager, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout transitionImageContainer, @NonNull ImageView transitionImageView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dismissContainer = dismissContainer;
    this.imagesPager = imagesPager;
    this.rootContainer = rootContainer;
    this.transitionImageContainer = transitionImageContainer;
    this.transitionImageView = transitionImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewImageViewerBinding bind(@NonNull View rootView) {
    // Records the last ID tried, so the code after the labeled block can name the view that was
    // not found.
    int id;
    missingId: {
      id = ViewIds.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.dismissContainer;
      FrameLayout dismissContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dismissContainer == null) {
        break missingId;
      }

      id = ViewIds.imagesPager;
      MultiTouchViewPager imagesPager = (MultiTouchViewPager) ViewBindings.findChildViewById(rootView, id);
      if (imagesPager == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is made; a root that is not a
      // FrameLayout throws a ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = ViewIds.transitionImageContainer;
      FrameLayout transitionImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (transitionImageContainer == null) {
        break missingId;
      }

      id = ViewIds.transitionImageView;
      ImageView transitionImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transitionImageView == null) {
        break missingId;
      }

      return new BizWgViewImageViewerBinding((FrameLayout) rootView, backgroundView,
          dismissContainer, imagesPager, rootContainer, transitionImageContainer,
          transitionImageView);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWgViewImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters;
    // attaching, if requested, happens next as a separate addView.
    View root = inflater.inflate(LayoutRes2.biz_wg_view_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
