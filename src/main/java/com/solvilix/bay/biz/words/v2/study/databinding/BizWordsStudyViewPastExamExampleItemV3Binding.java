/*
 * Wraps one inflated past-exam example item layout, exposing its RelativeLayout root and 22
 * required child views as final public fields so callers reach them without repeated lookups.
 * Callers either go through one of the two inflate overloads, which both finish in bind, or pass
 * an already inflated view straight to bind. bind resolves each child id in a fixed order and
 * constructs the object only when every one is present; otherwise it throws, naming the first id
 * it could not find. After construction the instance keeps no other state and none of its fields
 * change.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance is tied to one view tree; binding the same root twice yields two objects pointing
 * at the same child views.
 */
public final class BizWordsStudyViewPastExamExampleItemV3Binding implements ViewBinding {
  /**
   * Kept private because getRoot exposes it; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipLearnt;

  @NonNull
  public final ChipGroup chipToday;

  @NonNull
  public final ChipGroup chipTolearn;

  @NonNull
  public final LinearLayout containerLearnt;

  @NonNull
  public final LinearLayout containerToday;

  @NonNull
  public final LinearLayout containerTolearn;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final LinearLayout layoutFrequency;

  @NonNull
  public final LinearLayout llExample;

  @NonNull
  public final LinearLayout llFreqCounts;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout senseWrapper;

  @NonNull
  public final TextView tvExamFrequencyTip;

  @NonNull
  public final TextView tvExamFrequencyTitle;

  @NonNull
  public final TextView tvExamFrequencyUnit;

  @NonNull
  public final TextView tvExampleCn;

  /**
   * Unlike its neighbours this field uses the WordSelectionView class, so the view under
   * tv_example_en must be of that class or bind fails with a cast error.
   */
  @NonNull
  public final WordSelectionView tvExampleEn;

  @NonNull
  public final TextView tvExtSource;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvSenseCn;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvToday;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private BizWordsStudyViewPastExamExampleItemV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipLearnt, @NonNull ChipGroup chipToday, @NonNull ChipGroup chipTolearn,
      @NonNull LinearLayout containerLearnt, @NonNull LinearLayout containerToday,
      @NonNull LinearLayout containerTolearn, @NonNull ImageView ivAudio,
      @NonNull LinearLayout layoutFrequency, @NonNull LinearLayout llExample,
      @NonNull LinearLayout llFreqCounts, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout senseWrapper, @NonNull TextView tvExamFrequencyTip,
      @NonNull TextView tvExamFrequencyTitle, @NonNull TextView tvExamFrequencyUnit,
      @NonNull TextView tvExampleCn, @NonNull WordSelectionView tvExampleEn,
      @NonNull TextView tvExtSource, @NonNull TextView tvPart, @NonNull TextView tvSenseCn,
      @NonNull TextView tvSource, @NonNull TextView tvToday) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.chipLearnt = chipLearnt;
    this.chipToday = chipToday;
    this.chipTolearn = chipTolearn;
    this.containerLearnt = containerLearnt;
    this.containerToday = containerToday;
    this.containerTolearn = containerTolearn;
    this.ivAudio = ivAudio;
    this.layoutFrequency = layoutFrequency;
    this.llExample = llExample;
    this.llFreqCounts = llFreqCounts;
    this.ratingBar = ratingBar;
    this.senseWrapper = senseWrapper;
    this.tvExamFrequencyTip = tvExamFrequencyTip;
    this.tvExamFrequencyTitle = tvExamFrequencyTitle;
    this.tvExamFrequencyUnit = tvExamFrequencyUnit;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExtSource = tvExtSource;
    this.tvPart = tvPart;
    this.tvSenseCn = tvSenseCn;
    this.tvSource = tvSource;
    this.tvToday = tvToday;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, letting callers use its methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build LayoutParams from, and the returned
    // root is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root receives LayoutParams suited to it, but attach is always false
    // so inflate returns the layout root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_past_exam_example_item_v3, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one already placed in a hierarchy;
   * rootView must be a RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV3Binding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Lookups run in field order, so if both chip_today and tv_today are absent, id stops at
    // chip_today and only that name is reported.
    missingId: {
      id = ViewIds.chip_learnt;
      // findChildViewById takes its return type from the target variable, so a view of another
      // class under this id throws ClassCastException here instead of reaching the missing-view
      // error.
      ChipGroup chipLearnt = ViewBindings.findChildViewById(rootView, id);
      if (chipLearnt == null) {
        break missingId;
      }

      id = ViewIds.chip_today;
      ChipGroup chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = ViewIds.chip_tolearn;
      ChipGroup chipTolearn = ViewBindings.findChildViewById(rootView, id);
      if (chipTolearn == null) {
        break missingId;
      }

      id = ViewIds.container_learnt;
      LinearLayout containerLearnt = ViewBindings.findChildViewById(rootView, id);
      if (containerLearnt == null) {
        break missingId;
      }

      id = ViewIds.container_today;
      LinearLayout containerToday = ViewBindings.findChildViewById(rootView, id);
      if (containerToday == null) {
        break missingId;
      }

      id = ViewIds.container_tolearn;
      LinearLayout containerTolearn = ViewBindings.findChildViewById(rootView, id);
      if (containerTolearn == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.layout_frequency;
      LinearLayout layoutFrequency = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequency == null) {
        break missingId;
      }

      id = ViewIds.ll_example;
      LinearLayout llExample = ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = ViewIds.ll_freq_counts;
      LinearLayout llFreqCounts = ViewBindings.findChildViewById(rootView, id);
      if (llFreqCounts == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.sense_wrapper;
      LinearLayout senseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_frequency_tip;
      TextView tvExamFrequencyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExamFrequencyTip == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_frequency_title;
      TextView tvExamFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamFrequencyTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_frequency_unit;
      TextView tvExamFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvExamFrequencyUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      WordSelectionView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = ViewIds.tv_ext_source;
      TextView tvExtSource = ViewBindings.findChildViewById(rootView, id);
      if (tvExtSource == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null, which is what makes the @NonNull
      // marks on the fields hold.
      return new BizWordsStudyViewPastExamExampleItemV3Binding((RelativeLayout) rootView, chipLearnt,
          chipToday, chipTolearn, containerLearnt, containerToday, containerTolearn, ivAudio,
          layoutFrequency, llExample, llFreqCounts, ratingBar, senseWrapper, tvExamFrequencyTip,
          tvExamFrequencyTitle, tvExamFrequencyUnit, tvExampleCn, tvExampleEn, tvExtSource, tvPart,
          tvSenseCn, tvSource, tvToday);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
