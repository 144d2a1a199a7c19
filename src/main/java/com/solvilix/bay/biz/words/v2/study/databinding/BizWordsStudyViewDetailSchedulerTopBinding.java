/*
 * Holds typed references to the views of the biz_words_study_view_detail_scheduler_top layout,
 * whose root must be a LinearLayout. The inflate methods inflate that layout and pass its root to
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up each
 * required child by id in a fixed order and builds the object only if every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. All references are final and are set
 * once, at bind time.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewDetailSchedulerTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDiscard;

  @NonNull
  public final TextView btnUndoEasy;

  @NonNull
  public final LinearLayout btnUnknown;

  @NonNull
  public final LinearLayout containerSchedulerBtn;

  @NonNull
  public final ImageView ivUnscheduled;

  /**
   * Not looked up by id: bind takes it from the root view itself, so this field can never cause
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvUnscheduledStatus;

  private BizWordsStudyViewDetailSchedulerTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDiscard, @NonNull TextView btnUndoEasy,
      @NonNull LinearLayout btnUnknown, @NonNull LinearLayout containerSchedulerBtn,
      @NonNull ImageView ivUnscheduled, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvEasy, @NonNull TextView tvUnscheduledStatus) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnUndoEasy = btnUndoEasy;
    this.btnUnknown = btnUnknown;
    this.containerSchedulerBtn = containerSchedulerBtn;
    this.ivUnscheduled = ivUnscheduled;
    this.rootLayout = rootLayout;
    this.tvEasy = tvEasy;
    this.tvUnscheduledStatus = tvUnscheduledStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root then gets no layout params from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching
    // happens separately below, and a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.biz_words_study_view_detail_scheduler_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewDetailSchedulerTopBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break out of the labelled block it
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_discard;
      LinearLayout btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.btn_undo_easy;
      TextView btnUndoEasy = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoEasy == null) {
        break missingId;
      }

      id = R.id.btn_unknown;
      LinearLayout btnUnknown = ViewBindings.findChildViewById(rootView, id);
      if (btnUnknown == null) {
        break missingId;
      }

      id = R.id.container_scheduler_btn;
      LinearLayout containerSchedulerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerSchedulerBtn == null) {
        break missingId;
      }

      id = R.id.iv_unscheduled;
      ImageView ivUnscheduled = ViewBindings.findChildViewById(rootView, id);
      if (ivUnscheduled == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_easy;
      TextView tvEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvEasy == null) {
        break missingId;
      }

      id = R.id.tv_unscheduled_status;
      TextView tvUnscheduledStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnscheduledStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public rootLayout
      // field.
      return new BizWordsStudyViewDetailSchedulerTopBinding((LinearLayout) rootView, btnDiscard,
          btnUndoEasy, btnUnknown, containerSchedulerBtn, ivUnscheduled, rootLayout, tvEasy,
          tvUnscheduledStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name: if
    // tv_easy is absent, the message ends with the package, the id type and tv_easy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
