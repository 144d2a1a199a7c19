/*
 * Binds the hand-mode popup layout: a LinearLayout root holding two icon ImageViews, two
 * LinearLayout rows paired with them by name, and a storage explanation LinearLayout. The inflate
 * overloads build the root and pass it to bind, which checks the five children in order. Only
 * after all are found does it construct the holder, whose final fields then give callers direct
 * access to each view.
 */
package com.solvilix.biz.wg.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes2;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWgHandModePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHandModeOne;

  @NonNull
  public final ImageView ivHandModeTwo;

  @NonNull
  public final LinearLayout layoutHandModeOne;

  @NonNull
  public final LinearLayout layoutHandModeTwo;

  @NonNull
  public final LinearLayout layoutStorageExplain;

  private BizWgHandModePopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHandModeOne, @NonNull ImageView ivHandModeTwo,
      @NonNull LinearLayout layoutHandModeOne, @NonNull LinearLayout layoutHandModeTwo,
      @NonNull LinearLayout layoutStorageExplain) {
    this.rootView = rootView;
    this.ivHandModeOne = ivHandModeOne;
    this.ivHandModeTwo = ivHandModeTwo;
    this.layoutHandModeOne = layoutHandModeOne;
    this.layoutHandModeTwo = layoutHandModeTwo;
    this.layoutStorageExplain = layoutStorageExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWgHandModePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWgHandModePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; addView attaches the root afterwards when
    // attachToParent is true, so the return value is the popup's own root.
    View root = inflater.inflate(LayoutRes2.biz_wg_hand_mode_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWgHandModePopupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The id variable follows the lookup order: icons first, rows next and the storage explanation
    // last. The error therefore reports the earliest missing child; with both rows absent,
    // layout_hand_mode_one is named.
    missingId: {
      id = ViewIds.iv_hand_mode_one;
      ImageView ivHandModeOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandModeOne == null) {
        break missingId;
      }

      id = ViewIds.iv_hand_mode_two;
      ImageView ivHandModeTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandModeTwo == null) {
        break missingId;
      }

      id = ViewIds.layout_hand_mode_one;
      // Each cast assumes the element under that id has the declared class; a LinearLayout id
      // pointing at another view type throws ClassCastException before the null check.
      LinearLayout layoutHandModeOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHandModeOne == null) {
        break missingId;
      }

      id = ViewIds.layout_hand_mode_two;
      LinearLayout layoutHandModeTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHandModeTwo == null) {
        break missingId;
      }

      id = ViewIds.layout_storage_explain;
      LinearLayout layoutStorageExplain =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStorageExplain == null) {
        break missingId;
      }

      return new BizWgHandModePopupBinding((LinearLayout) rootView, ivHandModeOne, ivHandModeTwo,
          layoutHandModeOne, layoutHandModeTwo, layoutStorageExplain);
    }
    // getResourceName converts the id to its resource name so the message identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
