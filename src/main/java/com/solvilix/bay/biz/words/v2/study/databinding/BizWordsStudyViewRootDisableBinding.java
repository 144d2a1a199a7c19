/*
 * Binds the four required child views of the biz_words_study_view_root_disable layout, whose root
 * is a RelativeLayout, unlike the LinearLayout roots of the other bindings here. inflate builds
 * the tree and passes its root to bind. bind looks up hot_area, iv_close, tv_msg and tv_operate in
 * that order and creates the instance only when all are found; otherwise it throws, naming the
 * first one missing.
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

public final class BizWordsStudyViewRootDisableBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout hotArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOperate;

  private BizWordsStudyViewRootDisableBinding(@NonNull RelativeLayout rootView,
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
  public static BizWordsStudyViewRootDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewRootDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root, not parent, as the input to bind; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_root_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewRootDisableBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // Example: with tv_msg absent, hot_area and iv_close resolve, id stays at tv_msg, tv_operate
    // is skipped, and the message names tv_msg.
    missingId: {
      id = ViewIds.hot_area;
      RelativeLayout hotArea = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BizWordsStudyViewRootDisableBinding((RelativeLayout) rootView, hotArea, ivClose,
          tvMsg, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
