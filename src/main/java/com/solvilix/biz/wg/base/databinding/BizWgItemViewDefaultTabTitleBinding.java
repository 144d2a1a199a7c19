/*
 * Gives typed access to the tab title item layout: it inflates
 * LayoutRes2.biz_wg_item_view_default_tab_title or takes an existing view, finds the required
 * tv_title child and stores it with the root in final fields. Both inflate overloads end in bind,
 * so the child lookup and its failure check happen in one place.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class BizWgItemViewDefaultTabTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private BizWgItemViewDefaultTabTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgItemViewDefaultTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgItemViewDefaultTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; the add happens below only when the caller asks for it.
    View root = inflater.inflate(LayoutRes2.biz_wg_item_view_default_tab_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgItemViewDefaultTabTitleBinding bind(@NonNull View rootView) {
    TextView tvTitle = ViewBindings.findChildViewById(rootView, ViewIds.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root class fails here
    // with ClassCastException.
    return new BizWgItemViewDefaultTabTitleBinding((FrameLayout) rootView, tvTitle);
  }
}
