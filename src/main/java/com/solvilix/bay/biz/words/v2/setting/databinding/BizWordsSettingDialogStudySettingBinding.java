/*
 * View binding for a dialog layout whose root is a BorderLayout. It exposes that root again as
 * dialogContent, plus a RecyclerView, a TextCircleProgressView, a FrameLayout and an
 * AppCompatTextView. inflate inflates without attaching, optionally adds the root to parent, and
 * calls bind. bind checks the four children in a fixed order and reports the first missing id.
 */
package com.solvilix.bay.biz.words.v2.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsSettingDialogStudySettingBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final TextCircleProgressView tcpDownloadProgress;

  @NonNull
  public final FrameLayout topWrapper;

  @NonNull
  public final AppCompatTextView tvTip;

  private BizWordsSettingDialogStudySettingBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull RecyclerView rvSetting,
      @NonNull TextCircleProgressView tcpDownloadProgress, @NonNull FrameLayout topWrapper,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.rvSetting = rvSetting;
    this.tcpDownloadProgress = tcpDownloadProgress;
    this.topWrapper = topWrapper;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsSettingDialogStudySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsSettingDialogStudySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets parent supply layout params without the view
    // being added to it. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(LayoutIds.biz_words_setting_dialog_study_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsSettingDialogStudySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that isn't a BorderLayout throws ClassCastException before
      // any lookup.
      BorderLayout dialogContent = (BorderLayout) rootView;
      id = ViewIds.rv_setting;
      // findChildViewById searches below rootView by id. A found view of the wrong type throws
      // ClassCastException here rather than taking the missing-id path.
      RecyclerView rvSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = ViewIds.tcp_download_progress;
      TextCircleProgressView tcpDownloadProgress =
          (TextCircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (tcpDownloadProgress == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new BizWordsSettingDialogStudySettingBinding((BorderLayout) rootView, dialogContent,
          rvSetting, tcpDownloadProgress, topWrapper, tvTip);
    }
    // Example: if rv_setting and tcp_download_progress are found but top_wrapper is not, id still
    // equals ViewIds.top_wrapper and the NullPointerException names it; tv_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
