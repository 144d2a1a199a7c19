/*
 * Binds the VIP card layout, whose root is a CardView, to typed references for a badge image, name
 * and description text, two background images and a detail container. Both inflate overloads end
 * in bind, which looks the children up by id and throws on the first missing one. The root is
 * exposed twice: privately as rootView behind getRoot, and publicly as containerBgVip.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class LayoutUserVipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bgLeft;

  @NonNull
  public final ImageView bgRight;

  /**
   * Same object as rootView, so a change made through either reference acts on the one card.
   */
  @NonNull
  public final CardView containerBgVip;

  @NonNull
  public final LinearLayout containerVipDetail;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipName;

  private LayoutUserVipBinding(@NonNull CardView rootView, @NonNull ImageView bgLeft,
      @NonNull ImageView bgRight, @NonNull CardView containerBgVip,
      @NonNull LinearLayout containerVipDetail, @NonNull ImageView ivVipBadge,
      @NonNull TextView tvVipDesc, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.containerBgVip = containerBgVip;
    this.containerVipDetail = containerVipDetail;
    this.ivVipBadge = ivVipBadge;
    this.tvVipDesc = tvVipDesc;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. Callers that need LayoutParams from a parent use the three-argument
    // overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserVipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // If the layout lacks bg_right, for instance, the break leaves id equal to R.id.bg_right, and
    // the message built after the block names that resource.
    missingId: {
      id = R.id.bg_left;
      ImageView bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      ImageView bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      // container_bg_vip refers to the root itself, so it is taken by casting rather than by id
      // lookup, and id is not changed for it. A root that is not a CardView throws
      // ClassCastException here, before the remaining lookups run.
      CardView containerBgVip = (CardView) rootView;

      id = R.id.container_vip_detail;
      LinearLayout containerVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerVipDetail == null) {
        break missingId;
      }

      id = R.id.iv_vip_badge;
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBadge == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      // This second cast of the root succeeds whenever execution gets here, since the same cast
      // already passed above.
      return new LayoutUserVipBinding((CardView) rootView, bgLeft, bgRight, containerBgVip,
          containerVipDetail, ivVipBadge, tvVipDesc, tvVipName);
    }
    // Only reached through a break, so id always names one of the five looked-up children, never
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
