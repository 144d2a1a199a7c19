/*
 * Binds the vocabulary summary layout, which has a RelativeLayout root, to seven typed child
 * fields. inflate builds the view tree and always passes it to bind. bind looks up btn_control
 * through tv_title in order, stops at the first absent id and throws a NullPointerException naming
 * it; otherwise it constructs the binding with every field non-null.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class BizWordsTestViewSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnControl;

  /**
   * The layout must contain both a SwitchCompat and a WordsSwitchV2 under separate ids; bind fails
   * if either one is absent.
   */
  @NonNull
  public final SwitchCompat idSwitchBtn;

  @NonNull
  public final WordsSwitchV2 idSwitchBtnV2;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final RecyclerView rvVocab;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all seven lookups have succeeded, so no field is ever null.
   */
  private BizWordsTestViewSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnControl, @NonNull SwitchCompat idSwitchBtn,
      @NonNull WordsSwitchV2 idSwitchBtnV2, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutSwitch, @NonNull RecyclerView rvVocab,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.idSwitchBtn = idSwitchBtn;
    this.idSwitchBtnV2 = idSwitchBtnV2;
    this.layoutHead = layoutHead;
    this.layoutSwitch = layoutSwitch;
    this.rvVocab = rvVocab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so the
    // root passed to bind is always the layout's own. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the final cast to succeed. A child whose id matches but
   * whose class does not throws ClassCastException at its assignment.
   */
  @NonNull
  public static BizWordsTestViewSummaryBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one ends the block with its id.
    int id;
    // Lookup order decides the reported id: if layout_head and rv_vocab are both missing, the
    // message names layout_head.
    missingId: {
      id = ViewIds.btn_control;
      TextView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = ViewIds.id_switch_btn;
      SwitchCompat idSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtn == null) {
        break missingId;
      }

      id = ViewIds.id_switch_btn_v2;
      WordsSwitchV2 idSwitchBtnV2 = ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtnV2 == null) {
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

      return new BizWordsTestViewSummaryBinding((RelativeLayout) rootView, btnControl,
          idSwitchBtn, idSwitchBtnV2, layoutHead, layoutSwitch, rvVocab, tvTitle);
    }
    // Converts the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
