/*
 * Holds the tab strip layout's ConstraintLayout root and its two LinearLayout children,
 * indicator_container and title_container. inflate creates the view from
 * LayoutRes2.biz_wg_layout_tab and hands it to bind. bind resolves both children by id and throws
 * if either is absent, so a returned binding has both fields set.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class BizWgLayoutTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout titleContainer;

  private BizWgLayoutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params generated by
    // parent but leaves it detached, so addView below is the only place it is attached.
    View root = inflater.inflate(LayoutRes2.biz_wg_layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgLayoutTabBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when both ids are missing the exception names
    // indicator_container and title_container is never searched.
    LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, ViewIds.indicator_container);
    if (indicatorContainer == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.indicator_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, ViewIds.title_container);
    if (titleContainer == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.title_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the inflated or supplied root to be a ConstraintLayout, otherwise
    // ClassCastException is thrown after both lookups have succeeded.
    return new BizWgLayoutTabBinding((ConstraintLayout) rootView, indicatorContainer, titleContainer
        );
  }
}
