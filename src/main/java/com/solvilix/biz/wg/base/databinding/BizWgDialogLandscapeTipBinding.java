/*
 * Binds the landscape tip dialog layout: a LinearLayout root containing a confirm button TextView,
 * a card LinearLayout, description and title TextViews and two plain bullet views. Either inflate
 * overload creates the root and passes it to bind, which resolves the six children one after
 * another. It builds the holder only when every lookup succeeds; callers then read the views
 * through final public fields, and no other state is kept.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWgDialogLandscapeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLandscapeTipConfirm;

  @NonNull
  public final LinearLayout layoutLandscapeTipCard;

  @NonNull
  public final TextView tvLandscapeTipDesc;

  @NonNull
  public final TextView tvLandscapeTipTitle;

  @NonNull
  public final View vLandscapeTipBullet1;

  @NonNull
  public final View vLandscapeTipBullet2;

  private BizWgDialogLandscapeTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLandscapeTipConfirm, @NonNull LinearLayout layoutLandscapeTipCard,
      @NonNull TextView tvLandscapeTipDesc, @NonNull TextView tvLandscapeTipTitle,
      @NonNull View vLandscapeTipBullet1, @NonNull View vLandscapeTipBullet2) {
    this.rootView = rootView;
    this.btnLandscapeTipConfirm = btnLandscapeTipConfirm;
    this.layoutLandscapeTipCard = layoutLandscapeTipCard;
    this.tvLandscapeTipDesc = tvLandscapeTipDesc;
    this.tvLandscapeTipTitle = tvLandscapeTipTitle;
    this.vLandscapeTipBullet1 = vLandscapeTipBullet1;
    this.vLandscapeTipBullet2 = vLandscapeTipBullet2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgDialogLandscapeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgDialogLandscapeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachment is done separately
    // by addView, so inflate returns the layout's own root.
    View root = inflater.inflate(LayoutRes2.biz_wg_dialog_landscape_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgDialogLandscapeTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The six lookups run in field order and id tracks the current one, so the first missing child
    // is the one reported. If both bullets are missing, the message names v_landscape_tip_bullet_1
    // and the second bullet is not searched.
    missingId: {
      id = ViewIds.btn_landscape_tip_confirm;
      // btn_landscape_tip_confirm is held as a TextView, so the element under that id must be a
      // TextView or subclass; a mismatch throws ClassCastException here.
      TextView btnLandscapeTipConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLandscapeTipConfirm == null) {
        break missingId;
      }

      id = ViewIds.layout_landscape_tip_card;
      LinearLayout layoutLandscapeTipCard =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLandscapeTipCard == null) {
        break missingId;
      }

      id = ViewIds.tv_landscape_tip_desc;
      TextView tvLandscapeTipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeTipDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_landscape_tip_title;
      TextView tvLandscapeTipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLandscapeTipTitle == null) {
        break missingId;
      }

      id = ViewIds.v_landscape_tip_bullet_1;
      // The bullet views are kept as plain View with no cast, so any view class can stand under
      // these ids.
      View vLandscapeTipBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (vLandscapeTipBullet1 == null) {
        break missingId;
      }

      id = ViewIds.v_landscape_tip_bullet_2;
      View vLandscapeTipBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (vLandscapeTipBullet2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top element must be.
      return new BizWgDialogLandscapeTipBinding((LinearLayout) rootView, btnLandscapeTipConfirm,
          layoutLandscapeTipCard, tvLandscapeTipDesc, tvLandscapeTipTitle, vLandscapeTipBullet1,
          vLandscapeTipBullet2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
