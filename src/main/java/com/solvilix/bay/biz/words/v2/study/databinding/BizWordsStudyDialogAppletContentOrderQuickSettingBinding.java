/*
 * Binds the applet content-order quick-setting dialog layout, rooted in a BorderLayout, to a
 * RecyclerView and a reset text view. inflate builds the tree and passes its root to bind. bind
 * finds both children by id and builds the holder only if both exist; otherwise it throws with the
 * missing id's name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogAppletContentOrderQuickSettingBinding implements ViewBinding {
  /**
   * getRoot returns it typed as BorderLayout; bind casts the inflated root to that class.
   */
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final RecyclerView rvExtContent;

  @NonNull
  public final TextView tvReset;

  private BizWordsStudyDialogAppletContentOrderQuickSettingBinding(@NonNull BorderLayout rootView,
      @NonNull RecyclerView rvExtContent, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.rvExtContent = rvExtContent;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogAppletContentOrderQuickSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAppletContentOrderQuickSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attachment, if requested, is done
    // by addView on a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_applet_content_order_quick_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogAppletContentOrderQuickSettingBinding bind(
      @NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // rv_ext_content is checked first. If it is missing, id names it in the message and tv_reset
    // is never looked up. If only tv_reset is missing, id has moved on to ViewIds.tv_reset.
    missingId: {
      id = ViewIds.rv_ext_content;
      RecyclerView rvExtContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExtContent == null) {
        break missingId;
      }

      id = ViewIds.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Needs the root to be a BorderLayout, or this cast throws ClassCastException.
      return new BizWordsStudyDialogAppletContentOrderQuickSettingBinding((BorderLayout) rootView,
          rvExtContent, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
