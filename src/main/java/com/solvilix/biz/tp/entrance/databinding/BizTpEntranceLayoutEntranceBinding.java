/*
 * Holds typed references to the entrance layout's root FrameLayout and eight of its child views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes it to bind. bind looks each child up by id and either returns a binding with every field
 * filled or throws a NullPointerException naming the first id it could not find. getRoot returns
 * the FrameLayout that bind received.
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

import com.solvilix.biz.base.cview.PrettyShapeImageView;

public final class BizTpEntranceLayoutEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is non-null after construction, since bind calls the constructor only
   * after every lookup has succeeded.
   */
  @NonNull
  public final Button entranceBtnExamPlanEnter;

  @NonNull
  public final LinearLayout entranceContentRoot;

  @NonNull
  public final RelativeLayout entranceIndicator;

  @NonNull
  public final PrettyShapeImageView entranceIvPlanCover;

  @NonNull
  public final ImageView entranceIvPlanTitle;

  @NonNull
  public final TextView entranceSwitchButton;

  @NonNull
  public final TextView entranceTvPlanDes;

  @NonNull
  public final TextView entranceTvPlanLabel;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private BizTpEntranceLayoutEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull Button entranceBtnExamPlanEnter, @NonNull LinearLayout entranceContentRoot,
      @NonNull RelativeLayout entranceIndicator, @NonNull PrettyShapeImageView entranceIvPlanCover,
      @NonNull ImageView entranceIvPlanTitle, @NonNull TextView entranceSwitchButton,
      @NonNull TextView entranceTvPlanDes, @NonNull TextView entranceTvPlanLabel) {
    this.rootView = rootView;
    this.entranceBtnExamPlanEnter = entranceBtnExamPlanEnter;
    this.entranceContentRoot = entranceContentRoot;
    this.entranceIndicator = entranceIndicator;
    this.entranceIvPlanCover = entranceIvPlanCover;
    this.entranceIvPlanTitle = entranceIvPlanTitle;
    this.entranceSwitchButton = entranceSwitchButton;
    this.entranceTvPlanDes = entranceTvPlanDes;
    this.entranceTvPlanLabel = entranceTvPlanLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to that parent,
    // while the attach is left to the step below.
    View root = inflater.inflate(res.Layouts.biz_tp_entrance_layout_entrance, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpEntranceLayoutEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this fixed order. A null result from ViewBindings.findChildViewById breaks out of the block
    // with id still holding that view's id, and the exception below reports that id.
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

      id = res.Ids.entrance_iv_plan_cover;
      PrettyShapeImageView entranceIvPlanCover = (PrettyShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (entranceIvPlanCover == null) {
        break missingId;
      }

      id = res.Ids.entrance_iv_plan_title;
      ImageView entranceIvPlanTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (entranceIvPlanTitle == null) {
        break missingId;
      }

      id = res.Ids.entrance_switch_button;
      TextView entranceSwitchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceSwitchButton == null) {
        break missingId;
      }

      id = res.Ids.entrance_tv_plan_des;
      TextView entranceTvPlanDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvPlanDes == null) {
        break missingId;
      }

      id = res.Ids.entrance_tv_plan_label;
      TextView entranceTvPlanLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entranceTvPlanLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups return a view; a rootView that is not a FrameLayout
      // fails here with a ClassCastException.
      return new BizTpEntranceLayoutEntranceBinding((FrameLayout) rootView,
          entranceBtnExamPlanEnter, entranceContentRoot, entranceIndicator, entranceIvPlanCover,
          entranceIvPlanTitle, entranceSwitchButton, entranceTvPlanDes, entranceTvPlanLabel);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
