/*
 * Binds one past-exam example item: a RelativeLayout root whose seventeen child views become final
 * public fields. These are three ChipGroups, five LinearLayouts, an ImageView, a RatingBar, six
 * TextViews and a WordSelectionView. inflate creates the layout and passes its root to bind, which
 * resolves every view in a fixed order and builds the binding only when all of them are present.
 * The first absent id ends the lookup and is reported by resource name; ids after it are not
 * checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewPastExamExampleItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three ChipGroups are bound independently of the containers declared below; bind does not
   * check which container holds which group.
   */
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
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout senseWrapper;

  @NonNull
  public final TextView tvExampleCn;

  /**
   * Typed as WordSelectionView, so the layout must place that class or a subclass under
   * tv_example_en. A plain TextView there fails the assignment in bind with ClassCastException.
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

  private BizWordsStudyViewPastExamExampleItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipLearnt, @NonNull ChipGroup chipToday, @NonNull ChipGroup chipTolearn,
      @NonNull LinearLayout containerLearnt, @NonNull LinearLayout containerToday,
      @NonNull LinearLayout containerTolearn, @NonNull ImageView ivAudio,
      @NonNull LinearLayout layoutFrequency, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout senseWrapper, @NonNull TextView tvExampleCn,
      @NonNull WordSelectionView tvExampleEn, @NonNull TextView tvExtSource,
      @NonNull TextView tvPart, @NonNull TextView tvSenseCn, @NonNull TextView tvSource,
      @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.chipLearnt = chipLearnt;
    this.chipToday = chipToday;
    this.chipTolearn = chipTolearn;
    this.containerLearnt = containerLearnt;
    this.containerToday = containerToday;
    this.containerTolearn = containerTolearn;
    this.ivAudio = ivAudio;
    this.layoutFrequency = layoutFrequency;
    this.ratingBar = ratingBar;
    this.senseWrapper = senseWrapper;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvExtSource = tvExtSource;
    this.tvPart = tvPart;
    this.tvSenseCn = tvSenseCn;
    this.tvSource = tvSource;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that the error below can name the missing view.
    int id;
    // Worked case: if chip_learnt through iv_audio are found but layout_frequency is missing, the
    // break happens with id set to layout_frequency. The exception then names that view, and
    // rating_bar onward are never searched.
    missingId: {
      id = ViewIds.chip_learnt;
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

      // The cast to RelativeLayout happens only here, after all seventeen lookups succeed. A root
      // of another type therefore surfaces as ClassCastException, not as a missing-view error.
      return new BizWordsStudyViewPastExamExampleItemV2Binding((RelativeLayout) rootView, chipLearnt,
          chipToday, chipTolearn, containerLearnt, containerToday, containerTolearn, ivAudio,
          layoutFrequency, ratingBar, senseWrapper, tvExampleCn, tvExampleEn, tvExtSource, tvPart,
          tvSenseCn, tvSource, tvToday);
    }
    // Reached only through a break, so id is always the one assigned and searched for just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent. The layout_ attributes on the root element
    // are then not applied, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment, if asked for, is done by addView
    // below, before bind runs.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_past_exam_example_item_v2, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
