/*
 * Binds the biz_words_study_widget_applet_trial_v2 layout, a LinearLayout root with six child
 * views found by id, plus appletTrialWrapper, which is the root itself. Both inflate overloads end
 * in bind, which casts the root first, then checks the children in a fixed order and builds the
 * binding only when all six exist.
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

public final class BizWordsStudyWidgetAppletTrialV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot, so it is not a separate child and is never reported
   * missing.
   */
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

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * appletTrialWrapper.
   */
  private BizWordsStudyWidgetAppletTrialV2Binding(@NonNull LinearLayout rootView,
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
  public static BizWordsStudyWidgetAppletTrialV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletTrialV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the LinearLayout itself rather than the parent, which the
    // casts in bind rely on.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_applet_trial_v2, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetAppletTrialV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // Obtained by cast, not lookup, so a non-LinearLayout root throws ClassCastException here
      // before any id is checked; id is first set on the next line, and every break follows an
      // assignment.
      LinearLayout appletTrialWrapper = (LinearLayout) rootView;

      // iv_close is checked first, so it is the id named if several children are missing.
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

      return new BizWordsStudyWidgetAppletTrialV2Binding((LinearLayout) rootView,
          appletTrialWrapper, ivClose, ivRightArrow, titleWrapper, tvFreeUnlock, tvTrialExplain,
          tvTrialTitle);
    }
    // Reached only by break; if attachToParent was true, the root is already in the parent when
    // this is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
