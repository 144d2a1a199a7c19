/*
 * Binds the summary layout's view tree to typed references for eight of its child views. Both
 * inflate overloads load the layout and pass its root to bind. bind looks the children up by id in
 * a fixed order and builds the instance only when every one is found; the first missing id ends
 * the lookups and is reported in a NullPointerException.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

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

import com.solvilix.bay.biz.words.v2.test.view.WordsSwitchV2;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewSummaryV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnControl;

  @NonNull
  public final LinearLayout controlWrapper;

  @NonNull
  public final SwitchCompat idSwitchBtn;

  @NonNull
  public final WordsSwitchV2 idSwitchBtnV2;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final RecyclerView rvVocab;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private BizWordsTestViewSummaryV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnControl, @NonNull LinearLayout controlWrapper,
      @NonNull SwitchCompat idSwitchBtn, @NonNull WordsSwitchV2 idSwitchBtnV2,
      @NonNull RelativeLayout layoutHead, @NonNull LinearLayout layoutSwitch,
      @NonNull FrameLayout pastExamWrapper, @NonNull RecyclerView rvVocab) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.controlWrapper = controlWrapper;
    this.idSwitchBtn = idSwitchBtn;
    this.idSwitchBtnV2 = idSwitchBtnV2;
    this.layoutHead = layoutHead;
    this.layoutSwitch = layoutSwitch;
    this.pastExamWrapper = pastExamWrapper;
    this.rvVocab = rvVocab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  
  @NonNull
  public static BizWordsTestViewSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static BizWordsTestViewSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent, and
    // bind gets the view it expects; the parent only supplies layout params.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_summary_v2, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static BizWordsTestViewSummaryV2Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_control;
      // findChildViewById searches below rootView; a view found with this id but of another type
      // fails the cast with a ClassCastException instead of reaching the null check.
      TextView btnControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = ViewIds.control_wrapper;
      LinearLayout controlWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlWrapper == null) {
        break missingId;
      }

      id = ViewIds.id_switch_btn;
      SwitchCompat idSwitchBtn = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtn == null) {
        break missingId;
      }

      id = ViewIds.id_switch_btn_v2;
      WordsSwitchV2 idSwitchBtnV2 = (WordsSwitchV2) ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtnV2 == null) {
        break missingId;
      }

      id = ViewIds.layout_head;
      RelativeLayout layoutHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = ViewIds.layout_switch;
      LinearLayout layoutSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_vocab;
      RecyclerView rvVocab = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVocab == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a view tree whose root is another type
      // throws ClassCastException here, after all lookups have succeeded.
      return new BizWordsTestViewSummaryV2Binding((RelativeLayout) rootView, btnControl,
          controlWrapper, idSwitchBtn, idSwitchBtnV2, layoutHead, layoutSwitch, pastExamWrapper,
          rvVocab);
    }
    // Example: if btn_control and control_wrapper are found but id_switch_btn is not, id still
    // holds id_switch_btn, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
