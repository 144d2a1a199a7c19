/*
 * Binds the data-expire tip dialog layout to typed view references. inflate builds the view tree,
 * attaches it to a parent if asked, and passes the root to bind. bind looks up five child views by
 * id and wraps them with the root in an immutable holder. Since only bind constructs instances, a
 * binding either holds all five views or is never created.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDataExpireTipDialogV2Binding implements ViewBinding {
  /**
   * Layout root, cast to FrameLayout in bind after all lookups succeed; a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every view field is non-null because bind throws before construction whenever a lookup returns
   * null.
   */
  @NonNull
  public final TextView confirmDialogBtn;

  @NonNull
  public final LinearLayout confirmDialogRoot;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private BizWordsStudyDataExpireTipDialogV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView confirmDialogBtn, @NonNull LinearLayout confirmDialogRoot,
      @NonNull FrameLayout pastExamWrapper, @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.confirmDialogBtn = confirmDialogBtn;
    this.confirmDialogRoot = confirmDialogRoot;
    this.pastExamWrapper = pastExamWrapper;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root instead of
    // the parent, which bind needs.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_data_expire_tip_dialog_v2, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDataExpireTipDialogV2Binding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, so only that one is reported. For example, if
    // tv_content is absent, id still holds ViewIds.tv_content at the break, the message names it,
    // and tv_tip is never checked.
    missingId: {
      id = ViewIds.confirm_dialog_btn;
      TextView confirmDialogBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogBtn == null) {
        break missingId;
      }

      id = ViewIds.confirm_dialog_root;
      LinearLayout confirmDialogRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogRoot == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new BizWordsStudyDataExpireTipDialogV2Binding((FrameLayout) rootView, confirmDialogBtn,
          confirmDialogRoot, pastExamWrapper, tvContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
