/*
 * Holds typed references to the second entrance layout's root FrameLayout and its child views.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and hands it
 * to bind. bind finds seven children by id and takes one more field, entranceRoot, from the root
 * itself. It then either returns a fully filled binding or throws naming the first missing id.
 */
package com.solvilix.biz.tp.entrance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpEntranceLayoutEntranceV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button entranceBtnExamPlanEnter;

  @NonNull
  public final LinearLayout entranceContentRoot;

  @NonNull
  public final RelativeLayout entranceIndicator;

  /**
   * This is the same object as rootView: bind fills it by casting the root, so it can never be
   * reported missing.
   */
  @NonNull
  public final FrameLayout entranceRoot;

  @NonNull
  public final TextView entranceSwitchButton;

  @NonNull
  public final TextView entranceTvPlanLabel;

  @NonNull
  public final TextView entranceTvSubtitle;

  @NonNull
  public final ImageView ivEntranceIcon;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private BizTpEntranceLayoutEntranceV2Binding(@NonNull FrameLayout rootView,
      @NonNull Button entranceBtnExamPlanEnter, @NonNull LinearLayout entranceContentRoot,
      @NonNull RelativeLayout entranceIndicator, @NonNull FrameLayout entranceRoot,
      @NonNull TextView entranceSwitchButton, @NonNull TextView entranceTvPlanLabel,
      @NonNull TextView entranceTvSubtitle, @NonNull ImageView ivEntranceIcon) {
    this.rootView = rootView;
    this.entranceBtnExamPlanEnter = entranceBtnExamPlanEnter;
    this.entranceContentRoot = entranceContentRoot;
    this.entranceIndicator = entranceIndicator;
    this.entranceRoot = entranceRoot;
    this.entranceSwitchButton = entranceSwitchButton;
    this.entranceTvPlanLabel = entranceTvPlanLabel;
    this.entranceTvSubtitle = entranceTvSubtitle;
    this.ivEntranceIcon = ivEntranceIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(res.Layouts.biz_tp_entrance_layout_entrance_v2, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order. The first null from ViewBindings.findChildViewById breaks out with id holding that view's
    // id, and the exception below names it.
    missingId: {
      id = res.Ids.entrance_btn_exam_plan_enter;
      Button entranceBtnExamPlanEnter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (entranceBtnExamPlanEnter == null) {
        break missingId;
      }

      id = res.Ids.entrance_content_root;
      LinearLayout entranceContentRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceContentRoot == null) {
        break missingId;
      }

      id = res.Ids.entrance_indicator;
      RelativeLayout entranceIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (entranceIndicator == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left unchanged. A rootView that is not a FrameLayout
      // fails here with a ClassCastException rather than the missing-view message.
      FrameLayout entranceRoot = (FrameLayout) rootView;

      id = res.Ids.entrance_switch_button;
      TextView entranceSwitchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceSwitchButton == null) {
        break missingId;
      }

      id = res.Ids.entrance_tv_plan_label;
      TextView entranceTvPlanLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvPlanLabel == null) {
        break missingId;
      }

      id = res.Ids.entrance_tv_subtitle;
      TextView entranceTvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvSubtitle == null) {
        break missingId;
      }

      id = res.Ids.iv_entrance_icon;
      ImageView ivEntranceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceIcon == null) {
        break missingId;
      }

      // rootView and entranceRoot are passed as the same reference, so getRoot() and entranceRoot
      // return one view.
      return new BizTpEntranceLayoutEntranceV2Binding((FrameLayout) rootView,
          entranceBtnExamPlanEnter, entranceContentRoot, entranceIndicator, entranceRoot,
          entranceSwitchButton, entranceTvPlanLabel, entranceTvSubtitle, ivEntranceIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
