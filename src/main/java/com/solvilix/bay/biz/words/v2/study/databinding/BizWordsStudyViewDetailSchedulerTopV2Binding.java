/*
 * Binds the scheduler header layout, giving typed access to its buttons, icons, containers,
 * divider views and status texts. inflate inflates the layout resource, optionally attaches it to
 * a parent, and passes the root to bind. bind resolves thirteen children by id, one at a time in
 * the order the fields are declared, and stops at the first absent one, throwing with its resource
 * name. rootLayout is not looked up: it is the root itself, so rootLayout and getRoot() return the
 * same object.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewDetailSchedulerTopV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by bind and is non-null, since bind throws rather than build the
   * binding when any lookup fails.
   */
  @NonNull
  public final LinearLayout btnDiscard;

  @NonNull
  public final TextView btnUndoEasy;

  @NonNull
  public final LinearLayout btnUnknown;

  @NonNull
  public final LinearLayout containerSchedulerBtn;

  @NonNull
  public final LinearLayout containerUnscheduledStatus;

  /**
   * Typed as plain View, as is splitUndo, so any view class under that id is accepted.
   */
  @NonNull
  public final View dividerScheduler;

  @NonNull
  public final ImageView ivDiscard;

  @NonNull
  public final ImageView ivUnknown;

  @NonNull
  public final ImageView ivUnscheduled;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View splitUndo;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvUnknownTip;

  @NonNull
  public final TextView tvUnscheduledStatus;

  private BizWordsStudyViewDetailSchedulerTopV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDiscard, @NonNull TextView btnUndoEasy,
      @NonNull LinearLayout btnUnknown, @NonNull LinearLayout containerSchedulerBtn,
      @NonNull LinearLayout containerUnscheduledStatus, @NonNull View dividerScheduler,
      @NonNull ImageView ivDiscard, @NonNull ImageView ivUnknown, @NonNull ImageView ivUnscheduled,
      @NonNull ConstraintLayout rootLayout, @NonNull View splitUndo, @NonNull TextView tvEasy,
      @NonNull TextView tvUnknownTip, @NonNull TextView tvUnscheduledStatus) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnUndoEasy = btnUndoEasy;
    this.btnUnknown = btnUnknown;
    this.containerSchedulerBtn = containerSchedulerBtn;
    this.containerUnscheduledStatus = containerUnscheduledStatus;
    this.dividerScheduler = dividerScheduler;
    this.ivDiscard = ivDiscard;
    this.ivUnknown = ivUnknown;
    this.ivUnscheduled = ivUnscheduled;
    this.rootLayout = rootLayout;
    this.splitUndo = splitUndo;
    this.tvEasy = tvEasy;
    this.tvUnknownTip = tvUnknownTip;
    this.tvUnscheduledStatus = tvUnscheduledStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params to the inflater. Attaching is done by hand below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_detail_scheduler_top_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. The first null ends the block with id still set to that view's
    // id, and later views are never searched.
    missingId: {
      id = ViewIds.btn_discard;
      LinearLayout btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = ViewIds.btn_undo_easy;
      TextView btnUndoEasy = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoEasy == null) {
        break missingId;
      }

      id = ViewIds.btn_unknown;
      LinearLayout btnUnknown = ViewBindings.findChildViewById(rootView, id);
      if (btnUnknown == null) {
        break missingId;
      }

      id = ViewIds.container_scheduler_btn;
      LinearLayout containerSchedulerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerSchedulerBtn == null) {
        break missingId;
      }

      id = ViewIds.container_unscheduled_status;
      LinearLayout containerUnscheduledStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerUnscheduledStatus == null) {
        break missingId;
      }

      id = ViewIds.divider_scheduler;
      View dividerScheduler = ViewBindings.findChildViewById(rootView, id);
      if (dividerScheduler == null) {
        break missingId;
      }

      id = ViewIds.iv_discard;
      ImageView ivDiscard = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscard == null) {
        break missingId;
      }

      id = ViewIds.iv_unknown;
      ImageView ivUnknown = ViewBindings.findChildViewById(rootView, id);
      if (ivUnknown == null) {
        break missingId;
      }

      id = ViewIds.iv_unscheduled;
      ImageView ivUnscheduled = ViewBindings.findChildViewById(rootView, id);
      if (ivUnscheduled == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException before split_undo is searched. id still holds iv_unscheduled but is
      // reassigned before any break can read it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.split_undo;
      View splitUndo = ViewBindings.findChildViewById(rootView, id);
      if (splitUndo == null) {
        break missingId;
      }

      id = ViewIds.tv_easy;
      TextView tvEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvEasy == null) {
        break missingId;
      }

      id = ViewIds.tv_unknown_tip;
      TextView tvUnknownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownTip == null) {
        break missingId;
      }

      id = ViewIds.tv_unscheduled_status;
      TextView tvUnscheduledStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnscheduledStatus == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same reference as rootLayout.
      return new BizWordsStudyViewDetailSchedulerTopV2Binding((ConstraintLayout) rootView,
          btnDiscard, btnUndoEasy, btnUnknown, containerSchedulerBtn, containerUnscheduledStatus,
          dividerScheduler, ivDiscard, ivUnknown, ivUnscheduled, rootLayout, splitUndo, tvEasy,
          tvUnknownTip, tvUnscheduledStatus);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking tv_easy passes the first ten lookups and breaks at tv_easy, so the
    // message names that id; tv_unknown_tip and tv_unscheduled_status are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
