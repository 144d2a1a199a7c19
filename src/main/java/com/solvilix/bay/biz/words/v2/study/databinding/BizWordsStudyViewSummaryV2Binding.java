/*
 * Holds typed references to the root RelativeLayout and ten child views of the
 * biz_words_study_view_summary_v2 layout. Both inflate overloads inflate that layout and pass the
 * new view to bind. Bind finds each child by id in a fixed order and only then calls the private
 * constructor, so a binding exists only when all ten children were found. Every field is final and
 * set once, so the binding shows the views present at bind time.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.biz.wg.base.btn.WgNormalBtn;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewSummaryV2Binding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns the exact view object given to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnControl;

  @NonNull
  public final WgNormalBtn btnControlNew;

  @NonNull
  public final LinearLayout checkInTip;

  @NonNull
  public final LinearLayout controlWrapper;

  @NonNull
  public final SwitchCompat idSwitchBtn;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final RecyclerView rvVocab;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BizWordsStudyViewSummaryV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnControl, @NonNull WgNormalBtn btnControlNew,
      @NonNull LinearLayout checkInTip, @NonNull LinearLayout controlWrapper,
      @NonNull SwitchCompat idSwitchBtn, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutSwitch, @NonNull FrameLayout pastExamWrapper,
      @NonNull RecyclerView rvVocab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.btnControlNew = btnControlNew;
    this.checkInTip = checkInTip;
    this.controlWrapper = controlWrapper;
    this.idSwitchBtn = idSwitchBtn;
    this.layoutHead = layoutHead;
    this.layoutSwitch = layoutSwitch;
    this.pastExamWrapper = pastExamWrapper;
    this.rvVocab = rvVocab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added below instead. That way inflate returns
    // the layout's own root rather than the parent, and bind needs that root to cast to
    // RelativeLayout; a given parent still supplies the LayoutParams.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_summary_v2, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSummaryV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // Checks run in this order, so if several views are missing only the first one, starting
      // with btn_control, is named in the error.
      id = ViewIds.btn_control;
      TextView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = ViewIds.btn_control_new;
      WgNormalBtn btnControlNew = ViewBindings.findChildViewById(rootView, id);
      if (btnControlNew == null) {
        break missingId;
      }

      id = ViewIds.checkIn_tip;
      LinearLayout checkInTip = ViewBindings.findChildViewById(rootView, id);
      if (checkInTip == null) {
        break missingId;
      }

      id = ViewIds.control_wrapper;
      LinearLayout controlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlWrapper == null) {
        break missingId;
      }

      id = ViewIds.id_switch_btn;
      SwitchCompat idSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtn == null) {
        break missingId;
      }

      id = ViewIds.layout_head;
      RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = ViewIds.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_vocab;
      RecyclerView rvVocab = ViewBindings.findChildViewById(rootView, id);
      if (rvVocab == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even though every lookup succeeded.
      return new BizWordsStudyViewSummaryV2Binding((RelativeLayout) rootView, btnControl,
          btnControlNew, checkInTip, controlWrapper, idSwitchBtn, layoutHead, layoutSwitch,
          pastExamWrapper, rvVocab, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // With attachToParent true, the root was already added to the parent before this is thrown, so
    // it stays attached even though no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
