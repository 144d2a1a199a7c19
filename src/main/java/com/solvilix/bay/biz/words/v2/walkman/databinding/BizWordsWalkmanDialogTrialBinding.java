/*
 * Inflates the trial dialog layout and binds it, exposing its root ConstraintLayout and six child
 * views as final fields. Callers either call inflate, which inflates the layout and hands the
 * result to bind, or call bind directly on a view tree they already hold. bind finds every child
 * by id before the constructor runs, so a built instance never holds a null field. The first
 * absent id ends the lookup with a NullPointerException naming that id.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWalkmanDialogTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it as both arguments, so content is
   * the root itself, not a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtnTrial;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  private BizWordsWalkmanDialogTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivBg, @NonNull ImageView ivBtnTrial,
      @NonNull ImageView ivClose, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivBg = ivBg;
    this.ivBtnTrial = ivBtnTrial;
    this.ivClose = ivClose;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanDialogTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanDialogTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params but leaves the add to the
    // step below. Passing true would make the inflater return parent instead of the layout root,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_dialog_trial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite the Nullable mark, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanDialogTrialBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view error.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // Breaks out with the id of the first view that is not found.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if iv_bg is found but iv_btn_trial is not, the exception reports iv_btn_trial and
    // the later ids are never tried.
    missingId: {
      id = WalkmanViewIds.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_btn_trial;
      ImageView ivBtnTrial = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnTrial == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizWordsWalkmanDialogTrialBinding((ConstraintLayout) rootView, content, ivBg,
          ivBtnTrial, ivClose, tvTip1, tvTip2, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/iv_btn_trial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
