/*
 * Inflates or wraps the applet-trial layout and keeps typed references to its root and six named
 * children, so callers reach the close and arrow icons, the title wrapper and the three text views
 * without repeated lookups. Both inflate overloads end in bind, which is the only path to the
 * private constructor, so any returned object has every field set. The root LinearLayout doubles
 * as appletTrialWrapper, so those two fields hold the same view.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetAppletTrialV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appletTrialWrapper;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final FrameLayout titleWrapper;

  @NonNull
  public final TextView tvFreeUnlock;

  @NonNull
  public final TextView tvTrialExplain;

  @NonNull
  public final TextView tvTrialTitle;

  private BizWordsStudyWidgetAppletTrialV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appletTrialWrapper, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightArrow, @NonNull FrameLayout titleWrapper,
      @NonNull TextView tvFreeUnlock, @NonNull TextView tvTrialExplain,
      @NonNull TextView tvTrialTitle) {
    this.rootView = rootView;
    this.appletTrialWrapper = appletTrialWrapper;
    this.ivClose = ivClose;
    this.ivRightArrow = ivRightArrow;
    this.titleWrapper = titleWrapper;
    this.tvFreeUnlock = tvFreeUnlock;
    this.tvTrialExplain = tvTrialExplain;
    this.tvTrialTitle = tvTrialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetAppletTrialV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays unattached, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletTrialV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from the parent, and the add is done below instead. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_applet_trial_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletTrialV3Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, not rootView itself, so the wrapper is
      // taken from the root by cast. A root that is not a LinearLayout throws ClassCastException
      // here, before any child check.
      LinearLayout appletTrialWrapper = (LinearLayout) rootView;

      // id is set before each lookup so that, at a break, it holds the one that failed. For
      // example, with iv_close found and iv_right_arrow absent, id is ViewIds.iv_right_arrow and
      // the later lookups never run.
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = ViewIds.title_wrapper;
      FrameLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_free_unlock;
      TextView tvFreeUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeUnlock == null) {
        break missingId;
      }

      id = ViewIds.tv_trial_explain;
      TextView tvTrialExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExplain == null) {
        break missingId;
      }

      id = ViewIds.tv_trial_title;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      return new BizWordsStudyWidgetAppletTrialV3Binding((LinearLayout) rootView, appletTrialWrapper,
          ivClose, ivRightArrow, titleWrapper, tvFreeUnlock, tvTrialExplain, tvTrialTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message names the absent
    // child instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
