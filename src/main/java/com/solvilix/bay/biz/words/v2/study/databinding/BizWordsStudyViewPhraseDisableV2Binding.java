/*
 * Binds the phrase-disable layout: a RelativeLayout root plus four required children, hot_area,
 * iv_close, tv_msg and tv_operate. inflate creates the view and hands it to bind, which looks up
 * each child in turn and builds the object only when all four exist, otherwise throwing with the
 * resource name of the first missing id.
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

public final class BizWordsStudyViewPhraseDisableV2Binding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private BizWordsStudyViewPhraseDisableV2Binding(@NonNull RelativeLayout rootView,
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
  public static BizWordsStudyViewPhraseDisableV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPhraseDisableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attach is always false here so that the root view is
    // returned, and it is added explicitly when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_phrase_disable_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewPhraseDisableV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // The four lookups run in this order; with both iv_close and tv_msg missing, the exception
    // names iv_close.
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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even after all
      // four children were found.
      return new BizWordsStudyViewPhraseDisableV2Binding((RelativeLayout) rootView, hotArea, ivClose,
          tvMsg, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
