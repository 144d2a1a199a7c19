/*
 * Binds the list-item layout: inflate builds the tree from LayoutRes2.biz_wg_view_item_list and
 * passes its root to bind. bind resolves eight child views by ID and stores them, with the
 * LinearLayout root, in final fields. The lookups run in a fixed order and every one is required.
 * The first lookup that returns null ends the search, and bind throws a NullPointerException
 * naming that ID, so no partial binding is ever built.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BizWgViewItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A WordsSwitch found under btn_switch; the cast in bind requires the layout to use this class
   * or a subclass of it there.
   */
  @NonNull
  public final WordsSwitch btnSwitch;

  @NonNull
  public final BorderLayout containerNotification;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTitle;

  private BizWgViewItemListBinding(@NonNull LinearLayout rootView,
      @NonNull WordsSwitch btnSwitch, @NonNull BorderLayout containerNotification,
      @NonNull ImageView iv, @NonNull ImageView ivArrow, @NonNull TextView tvNotificationCount,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSupport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.containerNotification = containerNotification;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.tvNotificationCount = tvNotificationCount;
    this.tvSubtitle = tvSubtitle;
    this.tvSupport = tvSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgViewItemListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the failing view; with
    // btn_switch and container_notification present but iv missing, the message names iv.
    int id;
    missingId: {
      id = ViewIds.btn_switch;
      // findChildViewById returns null both when no view has the ID and when the root is not a
      // ViewGroup, so either case leads to the exception below.
      WordsSwitch btnSwitch = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = ViewIds.container_notification;
      BorderLayout containerNotification = (BorderLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNotification == null) {
        break missingId;
      }

      id = ViewIds.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.tv_notification_count;
      TextView tvNotificationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_support;
      TextView tvSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to LinearLayout without a
      // check.
      return new BizWgViewItemListBinding((LinearLayout) rootView, btnSwitch, containerNotification,
          iv, ivArrow, tvNotificationCount, tvSubtitle, tvSupport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, but a layout that does not
    // match shows up only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWgViewItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgViewItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.biz_wg_view_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a lookup fails, the inflated root has already been added to
    // parent.
    return bind(root);
  }
}
