/*
 * Binds the study summary layout, whose root is a RelativeLayout, and exposes its seven required
 * children, including a switch and a list, as final fields. The inflate overloads produce the view
 * tree and hand it to bind. bind looks up each child by id in turn, then either builds the holder
 * from all seven or throws with the name of the first one missing.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewSummaryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns that type instead of the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnControl;

  @NonNull
  public final LinearLayout checkInTip;

  /**
   * Only a reference is held; the switch's checked state and listeners live on the view itself and
   * are not tracked by this holder.
   */
  @NonNull
  public final SwitchCompat idSwitchBtn;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  /**
   * Its adapter and layout manager are not set here and must be supplied by the code using the
   * binding.
   */
  @NonNull
  public final RecyclerView rvVocab;

  @NonNull
  public final TextView tvTitle;

  private BizWordsStudyViewSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnControl, @NonNull LinearLayout checkInTip,
      @NonNull SwitchCompat idSwitchBtn, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutSwitch, @NonNull RecyclerView rvVocab, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.checkInTip = checkInTip;
    this.idSwitchBtn = idSwitchBtn;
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
  public static BizWordsStudyViewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving layout params for the eventual container to
    // supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here even when attachToParent is true, so addView below is the only
    // place the root joins parent.
    View root = inflater.inflate(R.layout.biz_words_study_view_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The labelled block acts as an early exit: any null lookup jumps past the return straight to
    // the throw.
    missingId: {
      id = ViewIds.btn_control;
      TextView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = ViewIds.checkIn_tip;
      LinearLayout checkInTip = ViewBindings.findChildViewById(rootView, id);
      if (checkInTip == null) {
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

      // The root cast succeeds only when the layout's top element is a RelativeLayout; any other
      // type throws ClassCastException.
      return new BizWordsStudyViewSummaryBinding((RelativeLayout) rootView, btnControl, checkInTip,
          idSwitchBtn, layoutHead, layoutSwitch, rvVocab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
