/*
 * Binds the VIP trial and monthly dialog layout, whose root is a BorderLayout, to typed fields for
 * a ScrollView, an image, two text views and a plain View. A caller inflates through either
 * inflate overload or passes an existing view to bind. bind looks up the five children in
 * declaration order and builds the binding only when all are present. If one is absent, it throws
 * a NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogVipTrialAndMonthlyBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTrialMonthly;

  /**
   * Typed as plain View, so any widget carrying the view_introduce id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View viewIntroduce;

  private BizWordsStudyDialogVipTrialAndMonthlyBinding(@NonNull BorderLayout rootView,
      @NonNull ScrollView content, @NonNull ImageView ivContent, @NonNull TextView tvTip,
      @NonNull TextView tvTrialMonthly, @NonNull View viewIntroduce) {
    this.rootView = rootView;
    this.content = content;
    this.ivContent = ivContent;
    this.tvTip = tvTip;
    this.tvTrialMonthly = tvTrialMonthly;
    this.viewIntroduce = viewIntroduce;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogVipTrialAndMonthlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogVipTrialAndMonthlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the BorderLayout root; a true attachToParent
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_vip_trial_and_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogVipTrialAndMonthlyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this block with id set to that lookup's id,
    // skipping the constructor.
    missingId: {
      id = ViewIds.content;
      ScrollView content = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ImageView ivContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.tv_trial_monthly;
      TextView tvTrialMonthly = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrialMonthly == null) {
        break missingId;
      }

      id = ViewIds.view_introduce;
      // No cast here, so a wrong widget type under this id cannot fail; only absence is checked.
      View viewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (viewIntroduce == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a BorderLayout
      // throws ClassCastException rather than the missing-view error.
      return new BizWordsStudyDialogVipTrialAndMonthlyBinding((BorderLayout) rootView, content,
          ivContent, tvTip, tvTrialMonthly, viewIntroduce);
    }
    // getResourceName maps the id kept at the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
