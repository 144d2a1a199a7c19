/*
 * Inflates and binds the rights panel, exposing a LinearLayout root and seven child views: a plain
 * View, a background image, four text views and a ConstraintLayout block. inflate builds the tree
 * and delegates to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first absent id, so a returned binding has no null fields.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanNewLexiconListenRightsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so a view of any type with id hot_area_to_vip satisfies the lookup.
   */
  @NonNull
  public final View hotAreaToVip;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTrial;

  /**
   * tvTrialOrRenew is a separate view from tvTrial and tvRenew, and bind requires all three.
   */
  @NonNull
  public final TextView tvTrialOrRenew;

  /**
   * Looked up last, after the four text views. The search runs through the children's subtrees, so
   * this view may sit at any depth below the root.
   */
  @NonNull
  public final ConstraintLayout vipContent;

  private BizWordsWalkmanNewLexiconListenRightsViewBinding(@NonNull LinearLayout rootView,
      @NonNull View hotAreaToVip, @NonNull ImageView ivVipBg, @NonNull TextView tvDueDate,
      @NonNull TextView tvRenew, @NonNull TextView tvTrial, @NonNull TextView tvTrialOrRenew,
      @NonNull ConstraintLayout vipContent) {
    this.rootView = rootView;
    this.hotAreaToVip = hotAreaToVip;
    this.ivVipBg = ivVipBg;
    this.tvDueDate = tvDueDate;
    this.tvRenew = tvRenew;
    this.tvTrial = tvTrial;
    this.tvTrialOrRenew = tvTrialOrRenew;
    this.vipContent = vipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanNewLexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params are not resolved and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanNewLexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching, if wanted, is
    // done by addView below.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_new_lexicon_listen_rights_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanNewLexiconListenRightsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Order: hot_area_to_vip, iv_vip_bg, tv_due_date, tv_renew, tv_trial, tv_trial_or_renew,
    // vip_content. If tv_trial is absent, the message names tv_trial and the last two ids are
    // never searched.
    missingId: {
      id = WalkmanViewIds.hot_area_to_vip;
      View hotAreaToVip = ViewBindings.findChildViewById(rootView, id);
      if (hotAreaToVip == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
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

      // The cast to LinearLayout happens only after all seven lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new BizWordsWalkmanNewLexiconListenRightsViewBinding((LinearLayout) rootView,
          hotAreaToVip, ivVipBg, tvDueDate, tvRenew, tvTrial, tvTrialOrRenew, vipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
