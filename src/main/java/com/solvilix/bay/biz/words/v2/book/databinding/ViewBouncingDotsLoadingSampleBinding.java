/*
 * Binds the layout referenced by BookLayoutIds.view_bouncing_dots_loading_sample, which holds a
 * BouncingDotsLoadingView in a FrameLayout root, and returns typed references to both. The inflate
 * overloads load the layout and pass it to bind, which checks the one required child.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.BouncingDotsLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBouncingDotsLoadingSampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as BouncingDotsLoadingView, so the layout's loading_view entry must be that class or
   * a subclass; any other view type makes bind's cast throw.
   */
  @NonNull
  public final BouncingDotsLoadingView loadingView;

  private ViewBouncingDotsLoadingSampleBinding(@NonNull FrameLayout rootView,
      @NonNull BouncingDotsLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBouncingDotsLoadingSampleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBouncingDotsLoadingSampleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.view_bouncing_dots_loading_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBouncingDotsLoadingSampleBinding bind(@NonNull View rootView) {
    int id = WordBookViewIds.loading_view;
    // The cast happens before the null check. A null result casts without error and is caught
    // below, while a view of the wrong type throws ClassCastException here.
    BouncingDotsLoadingView loadingView = (BouncingDotsLoadingView) ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast last, so a root that is not a FrameLayout fails only after loading_view has
    // been found.
    return new ViewBouncingDotsLoadingSampleBinding((FrameLayout) rootView, loadingView);
  }
}
