/*
 * Gives typed access to the VIP introduction layout, a LinearLayout root holding a close icon and
 * a text view. The inflate overloads build the view tree and hand its root to bind, which looks up
 * both children and wraps them with the root in one holder whose fields never change.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutAskAiVipIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseVipIntroduce;

  @NonNull
  public final TextView tvGotoVipV2;

  private BizWordsStudyLayoutAskAiVipIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseVipIntroduce, @NonNull TextView tvGotoVipV2) {
    this.rootView = rootView;
    this.ivCloseVipIntroduce = ivCloseVipIntroduce;
    this.tvGotoVipV2 = tvGotoVipV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutAskAiVipIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only for layout params, with attachToRoot false, so the root view
   * comes back for binding; when attachToParent is true the root is added to parent afterwards,
   * which requires parent to be non-null.
   */
  @NonNull
  public static BizWordsStudyLayoutAskAiVipIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_ask_ai_vip_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutAskAiVipIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The close icon is checked before the text view, so if both are absent the exception names
    // iv_close_vip_introduce.
    missingId: {
      id = ViewIds.iv_close_vip_introduce;
      AppCompatImageView ivCloseVipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVipIntroduce == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_vip_v2;
      TextView tvGotoVipV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoVipV2 == null) {
        break missingId;
      }

      return new BizWordsStudyLayoutAskAiVipIntroduceBinding((LinearLayout) rootView,
          ivCloseVipIntroduce, tvGotoVipV2);
    }
    // getResourceName maps the numeric id to its resource name for the message; the failure is
    // reported as a NullPointerException, not as a resource or state error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
