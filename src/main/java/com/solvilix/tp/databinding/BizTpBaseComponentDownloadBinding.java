/*
 * Binds the download list component layout, with a FrameLayout root, to typed fields. These are a
 * RecyclerView for items, an empty-state layout with its label, a bottom bar with a shadow view,
 * and select-all and delete text views. Both inflate overloads end in bind, which resolves the
 * seven children by id in the order the fields are declared and constructs the binding once all
 * are found. The fields are final and set only by the private constructor, so a binding's
 * references do not change after bind returns. A missing child makes bind throw rather than return
 * null.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseComponentDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout widgetDownloadLayoutBottom;

  @NonNull
  public final View widgetDownloadLayoutBottomShadow;

  @NonNull
  public final LinearLayout widgetDownloadLayoutEmpty;

  @NonNull
  public final RecyclerView widgetDownloadLayoutRv;

  @NonNull
  public final TextView widgetDownloadTvDelete;

  @NonNull
  public final TextView widgetDownloadTvEmptyLabel;

  @NonNull
  public final TextView widgetDownloadTvSelectAll;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private BizTpBaseComponentDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout widgetDownloadLayoutBottom,
      @NonNull View widgetDownloadLayoutBottomShadow,
      @NonNull LinearLayout widgetDownloadLayoutEmpty,
      @NonNull RecyclerView widgetDownloadLayoutRv, @NonNull TextView widgetDownloadTvDelete,
      @NonNull TextView widgetDownloadTvEmptyLabel, @NonNull TextView widgetDownloadTvSelectAll) {
    this.rootView = rootView;
    this.widgetDownloadLayoutBottom = widgetDownloadLayoutBottom;
    this.widgetDownloadLayoutBottomShadow = widgetDownloadLayoutBottomShadow;
    this.widgetDownloadLayoutEmpty = widgetDownloadLayoutEmpty;
    this.widgetDownloadLayoutRv = widgetDownloadLayoutRv;
    this.widgetDownloadTvDelete = widgetDownloadTvDelete;
    this.widgetDownloadTvEmptyLabel = widgetDownloadTvEmptyLabel;
    this.widgetDownloadTvSelectAll = widgetDownloadTvSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseComponentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent; the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseComponentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added exactly once,
    // by addView below.
    View root = inflater.inflate(LayoutIds.biz_tp_base_component_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseComponentDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; id is set first so the error path
      // can report it.
      id = ResourceIds.widget_download_layout_bottom;
      LinearLayout widgetDownloadLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadLayoutBottom == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_layout_bottom_shadow;
      View widgetDownloadLayoutBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadLayoutBottomShadow == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_layout_empty;
      LinearLayout widgetDownloadLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadLayoutEmpty == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_layout_rv;
      RecyclerView widgetDownloadLayoutRv = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadLayoutRv == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_tv_delete;
      TextView widgetDownloadTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadTvDelete == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_tv_empty_label;
      TextView widgetDownloadTvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadTvEmptyLabel == null) {
        break missingId;
      }

      id = ResourceIds.widget_download_tv_select_all;
      TextView widgetDownloadTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (widgetDownloadTvSelectAll == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several parameters share
      // the TextView and LinearLayout types and a swap would still compile.
      return new BizTpBaseComponentDownloadBinding((FrameLayout) rootView,
          widgetDownloadLayoutBottom, widgetDownloadLayoutBottomShadow, widgetDownloadLayoutEmpty,
          widgetDownloadLayoutRv, widgetDownloadTvDelete, widgetDownloadTvEmptyLabel,
          widgetDownloadTvSelectAll);
    }
    // getResourceName turns the failing int id back into its resource name, and the
    // NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
