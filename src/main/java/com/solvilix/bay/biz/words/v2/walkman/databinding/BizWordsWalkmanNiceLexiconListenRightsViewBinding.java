/*
 * Binds the listen-rights layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up six child views by id and builds an immutable binding; bind can also
 * wrap a view tree inflated elsewhere. Callers read the public fields and getRoot after either
 * entry point, and no lookup happens after construction.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanNiceLexiconListenRightsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCellTrial;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTrialOrRenew;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final View vLine;

  /**
   * Private, so each instance comes from bind, which has already checked that every view is
   * non-null.
   */
  private BizWordsWalkmanNiceLexiconListenRightsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCellTrial, @NonNull TextView tvDueDate, @NonNull TextView tvStart,
      @NonNull TextView tvTrialOrRenew, @NonNull TextView tvVip, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCellTrial = tvCellTrial;
    this.tvDueDate = tvDueDate;
    this.tvStart = tvStart;
    this.tvTrialOrRenew = tvTrialOrRenew;
    this.tvVip = tvVip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanNiceLexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached, and
    // because attachToParent is false, addView is never reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanNiceLexiconListenRightsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachment is done by hand below so that this call
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_nice_lexicon_listen_rights_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanNiceLexiconListenRightsViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so the error below can name the missing view.
    int id;
    // The labelled block is the single failure exit: the first null lookup breaks out with id
    // still set to that view's id. For example, if tv_due_date is absent, tv_cell_trial has passed
    // and id holds tv_due_date when the exception is built.
    missingId: {
      id = WalkmanViewIds.tv_cell_trial;
      TextView tvCellTrial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCellTrial == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_due_date;
      TextView tvDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_trial_or_renew;
      TextView tvTrialOrRenew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrialOrRenew == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_vip;
      TextView tvVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = WalkmanViewIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new BizWordsWalkmanNiceLexiconListenRightsViewBinding((ConstraintLayout) rootView,
          tvCellTrial, tvDueDate, tvStart, tvTrialOrRenew, tvVip, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
