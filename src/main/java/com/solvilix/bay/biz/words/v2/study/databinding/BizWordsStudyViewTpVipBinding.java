/*
 * Binds the biz_words_study_view_tp_vip layout, a ConstraintLayout root holding a LinearLayout
 * hotArea, an ImageView ivClose and two TextViews. Both inflate overloads inflate the layout and
 * hand the view to bind, which finds the four children by id, in order, and builds the binding
 * only when none is missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewTpVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hotArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperate;

  /**
   * Private, so only bind creates instances, and only with views it has found.
   */
  private BizWordsStudyViewTpVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hotArea, @NonNull ImageView ivClose, @NonNull TextView tvMsg,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.hotArea = hotArea;
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewTpVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewTpVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout rather than the
    // parent, which the cast in bind depends on.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_tp_vip, parent, false);
    // Needs a non-null parent; a null parent with true here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewTpVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // hot_area is checked first, so when several views are missing it is the one reported.
      id = ViewIds.hot_area;
      LinearLayout hotArea = ViewBindings.findChildViewById(rootView, id);
      if (hotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups passed.
      return new BizWordsStudyViewTpVipBinding((ConstraintLayout) rootView, hotArea, ivClose, tvMsg,
          tvOperate);
    }
    // If attachToParent was true, root is already in the parent when this exception leaves bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
