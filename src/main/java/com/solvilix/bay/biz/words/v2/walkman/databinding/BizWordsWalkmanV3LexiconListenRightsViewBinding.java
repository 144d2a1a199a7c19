/*
 * Holds non-null references to the root ConstraintLayout of one layout and nine views inside it:
 * three LinearLayouts, five TextViews and a nested ConstraintLayout. inflate builds the tree from
 * the layout resource and passes its root to bind, and bind can also be called on its own for an
 * existing tree. bind looks up each child by id in a fixed order and builds the binding only if
 * every lookup succeeds; otherwise it throws, naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanV3LexiconListenRightsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the private constructor after bind has null-checked it, so this field, like the
   * other public fields, stays valid for the life of the binding.
   */
  @NonNull
  public final LinearLayout llByVipWrapper;

  @NonNull
  public final LinearLayout llByWrapper;

  @NonNull
  public final LinearLayout llByWrapperBg;

  @NonNull
  public final TextView tvCellTrial;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvTrialOrRenew;

  @NonNull
  public final ConstraintLayout vipContent;

  private BizWordsWalkmanV3LexiconListenRightsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llByVipWrapper, @NonNull LinearLayout llByWrapper,
      @NonNull LinearLayout llByWrapperBg, @NonNull TextView tvCellTrial, @NonNull TextView tvDueDate,
      @NonNull TextView tvRenew, @NonNull TextView tvTrial, @NonNull TextView tvTrialOrRenew,
      @NonNull ConstraintLayout vipContent) {
    this.rootView = rootView;
    this.llByVipWrapper = llByVipWrapper;
    this.llByWrapper = llByWrapper;
    this.llByWrapperBg = llByWrapperBg;
    this.tvCellTrial = tvCellTrial;
    this.tvDueDate = tvDueDate;
    this.tvRenew = tvRenew;
    this.tvTrial = tvTrial;
    this.tvTrialOrRenew = tvTrialOrRenew;
    this.vipContent = vipContent;
  }

  /**
   * Returns the exact view that bind received, cast to ConstraintLayout; this is the view callers
   * attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanV3LexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanV3LexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. With true
    // it would return parent instead, and bind would then look for the children under the wrong
    // view.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_v3_lexicon_listen_rights_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanV3LexiconListenRightsViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if the three LinearLayouts exist but tv_cell_trial does not, control leaves at that
    // check and the exception names tv_cell_trial.
    missingId: {
      id = WalkmanViewIds.ll_by_vip_wrapper;
      LinearLayout llByVipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llByVipWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_by_wrapper;
      LinearLayout llByWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llByWrapper == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_by_wrapper_bg;
      LinearLayout llByWrapperBg = ViewBindings.findChildViewById(rootView, id);
      if (llByWrapperBg == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_cell_trial;
      TextView tvCellTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvCellTrial == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_trial_or_renew;
      TextView tvTrialOrRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialOrRenew == null) {
        break missingId;
      }

      id = WalkmanViewIds.vip_content;
      ConstraintLayout vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type fails
      // here with ClassCastException, after all lookups have passed.
      return new BizWordsWalkmanV3LexiconListenRightsViewBinding((ConstraintLayout) rootView,
          llByVipWrapper, llByWrapper, llByWrapperBg, tvCellTrial, tvDueDate, tvRenew, tvTrial,
          tvTrialOrRenew, vipContent);
    }
    // Only the first missing id is reported; once that view is present, the next call may report
    // another missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
