/*
 * Binds the content layout, a LinearLayout root with eight required descendants: two image views,
 * a WordsButton, a constraint Group, a ScrollView, a ConstraintLayout, and a success wrapper with
 * its tip text. Callers either inflate the layout through the two inflate overloads or wrap an
 * existing view with bind. Both reach the private constructor only through bind, so every field of
 * a returned object is non-null. bind looks children up in a fixed order, stops at the first one
 * not found and throws with its resource name.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solvilix.biz.wg.base.uicomponents.button.WordsButton;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bizWordsUnrenewal;

  @NonNull
  public final WordsButton btnAllTrialNew;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references.
   * Hiding btnGroupNew therefore hides those views, not a container of its own.
   */
  @NonNull
  public final Group btnGroupNew;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llSuccessWrapper;

  @NonNull
  public final ConstraintLayout trialContent;

  @NonNull
  public final TextView tvSucceedTip;

  private BizWordsStudyWidgetContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bizWordsUnrenewal, @NonNull WordsButton btnAllTrialNew,
      @NonNull Group btnGroupNew, @NonNull ScrollView content, @NonNull ImageView ivContent,
      @NonNull LinearLayout llSuccessWrapper, @NonNull ConstraintLayout trialContent,
      @NonNull TextView tvSucceedTip) {
    this.rootView = rootView;
    this.bizWordsUnrenewal = bizWordsUnrenewal;
    this.btnAllTrialNew = btnAllTrialNew;
    this.btnGroupNew = btnGroupNew;
    this.content = content;
    this.ivContent = ivContent;
    this.llSuccessWrapper = llSuccessWrapper;
    this.trialContent = trialContent;
    this.tvSucceedTip = tvSucceedTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true and parent is null,
    // the call to addView throws.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetContentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = ViewIds.biz_words_unrenewal;
      ImageView bizWordsUnrenewal = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsUnrenewal == null) {
        break missingId;
      }

      id = ViewIds.btn_all_trial_new;
      // findChildViewById is generic in its return type, so the declared type of each local sets
      // the cast. A view with this id but another class throws ClassCastException instead of
      // breaking out.
      WordsButton btnAllTrialNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAllTrialNew == null) {
        break missingId;
      }

      id = ViewIds.btn_group_new;
      Group btnGroupNew = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupNew == null) {
        break missingId;
      }

      id = ViewIds.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.ll_success_wrapper;
      LinearLayout llSuccessWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessWrapper == null) {
        break missingId;
      }

      id = ViewIds.trial_content;
      ConstraintLayout trialContent = ViewBindings.findChildViewById(rootView, id);
      if (trialContent == null) {
        break missingId;
      }

      id = ViewIds.tv_succeed_tip;
      TextView tvSucceedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSucceedTip == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The root is cast to LinearLayout
      // only here, so a root of another ViewGroup class fails after the searches with
      // ClassCastException.
      return new BizWordsStudyWidgetContentBinding((LinearLayout) rootView, bizWordsUnrenewal,
          btnAllTrialNew, btnGroupNew, content, ivContent, llSuccessWrapper, trialContent,
          tvSucceedTip);
    }
    // The message carries the resource name of the first missing child, for example the
    // trial_content entry, so a mismatched layout can be traced to one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
