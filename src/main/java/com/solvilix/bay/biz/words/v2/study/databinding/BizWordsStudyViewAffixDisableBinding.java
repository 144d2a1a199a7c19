/*
 * Binds a layout with a RelativeLayout root to four required children: a nested RelativeLayout, an
 * ImageView and two TextViews. inflate loads the layout and calls bind. bind resolves the children
 * in declaration order and returns the populated binding. If any child is missing it throws with
 * that child's resource name, so every public field is non-null on a returned instance.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewAffixDisableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view under hot_area must be that class or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout hotArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperate;

  private BizWordsStudyViewAffixDisableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout hotArea, @NonNull ImageView ivClose, @NonNull TextView tvMsg,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.hotArea = hotArea;
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_affix_disable, parent, false);
    // Manual attachment after inflating with false; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewAffixDisableBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup keeps the failing id available after the break. Example:
    // with iv_close missing, hot_area resolves, id becomes iv_close, and the error reports
    // iv_close.
    missingId: {
      id = ViewIds.hot_area;
      RelativeLayout hotArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_msg;
      TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_operate;
      TextView tvOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new BizWordsStudyViewAffixDisableBinding((RelativeLayout) rootView, hotArea, ivClose,
          tvMsg, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
