/*
 * Binds the quick-ask configuration dialog: two question groups, a custom-question editor with its
 * save control, a back button, titles and a count, a VIP intro section and two overlay views.
 * inflate creates the layout and bind resolves thirteen children in a fixed order, failing on the
 * first one absent. The VIP intro section is not kept as a raw view: its view is passed to
 * BizWordsStudyLayoutAskAiVipIntroduceBinding.bind and the resulting nested binding is stored, so
 * that section's own children are checked in the same call.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogQuickAskConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout, so the view under chip_group_hot_questions must be one or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout chipGroupHotQuestions;

  @NonNull
  public final ChipGroup chipGroupMyQuestions;

  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final AppCompatEditText etCustomQuestion;

  @NonNull
  public final FrameLayout flSaveCustom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSaveCustom;

  @NonNull
  public final BizWordsStudyLayoutAskAiVipIntroduceBinding llVipIntroduce;

  @NonNull
  public final FrameLayout shadowInterceptVip;

  @NonNull
  public final TextView tvHotTitle;

  @NonNull
  public final TextView tvMyCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vActionBlocker;

  private BizWordsStudyDialogQuickAskConfigBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chipGroupHotQuestions, @NonNull ChipGroup chipGroupMyQuestions,
      @NonNull BorderLayout dialogContent, @NonNull AppCompatEditText etCustomQuestion,
      @NonNull FrameLayout flSaveCustom, @NonNull ImageView ivBack, @NonNull ImageView ivSaveCustom,
      @NonNull BizWordsStudyLayoutAskAiVipIntroduceBinding llVipIntroduce,
      @NonNull FrameLayout shadowInterceptVip, @NonNull TextView tvHotTitle,
      @NonNull TextView tvMyCount, @NonNull TextView tvTitle, @NonNull View vActionBlocker) {
    this.rootView = rootView;
    this.chipGroupHotQuestions = chipGroupHotQuestions;
    this.chipGroupMyQuestions = chipGroupMyQuestions;
    this.dialogContent = dialogContent;
    this.etCustomQuestion = etCustomQuestion;
    this.flSaveCustom = flSaveCustom;
    this.ivBack = ivBack;
    this.ivSaveCustom = ivSaveCustom;
    this.llVipIntroduce = llVipIntroduce;
    this.shadowInterceptVip = shadowInterceptVip;
    this.tvHotTitle = tvHotTitle;
    this.tvMyCount = tvMyCount;
    this.tvTitle = tvTitle;
    this.vActionBlocker = vActionBlocker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogQuickAskConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogQuickAskConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_quick_ask_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogQuickAskConfigBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups follow the order below; if iv_back and tv_title are both absent, id holds iv_back at
    // the break and that name is reported.
    missingId: {
      id = ViewIds.chip_group_hot_questions;
      LinearLayout chipGroupHotQuestions = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupHotQuestions == null) {
        break missingId;
      }

      id = ViewIds.chip_group_my_questions;
      ChipGroup chipGroupMyQuestions = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMyQuestions == null) {
        break missingId;
      }

      id = ViewIds.dialog_content;
      BorderLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ViewIds.et_custom_question;
      AppCompatEditText etCustomQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etCustomQuestion == null) {
        break missingId;
      }

      id = ViewIds.fl_save_custom;
      FrameLayout flSaveCustom = ViewBindings.findChildViewById(rootView, id);
      if (flSaveCustom == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_save_custom;
      ImageView ivSaveCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveCustom == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_introduce;
      // Fetched as a plain View because it is handed to the nested binding rather than stored.
      View llVipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llVipIntroduce == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if it throws for one of its own missing
      // views, that exception propagates and shadow_intercept_vip and later ids are never checked.
      BizWordsStudyLayoutAskAiVipIntroduceBinding binding_llVipIntroduce = BizWordsStudyLayoutAskAiVipIntroduceBinding.bind(llVipIntroduce);

      id = ViewIds.shadow_intercept_vip;
      FrameLayout shadowInterceptVip = ViewBindings.findChildViewById(rootView, id);
      if (shadowInterceptVip == null) {
        break missingId;
      }

      id = ViewIds.tv_hot_title;
      TextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_my_count;
      TextView tvMyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCount == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_action_blocker;
      View vActionBlocker = ViewBindings.findChildViewById(rootView, id);
      if (vActionBlocker == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with a missing-view error.
      return new BizWordsStudyDialogQuickAskConfigBinding((FrameLayout) rootView,
          chipGroupHotQuestions, chipGroupMyQuestions, dialogContent, etCustomQuestion, flSaveCustom,
          ivBack, ivSaveCustom, binding_llVipIntroduce, shadowInterceptVip, tvHotTitle, tvMyCount,
          tvTitle, vActionBlocker);
    }
    // Reached only through a break; id holds the last id assigned before it, which names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
