/*
 * Binds the biz_words_study_view_past_exam_example_item layout to seventeen typed child references
 * plus its RelativeLayout root. inflate inflates the layout, attaches it only if asked, and
 * delegates to bind. bind can also wrap a root inflated elsewhere. Every child is required: bind
 * checks them one by one in the order the fields are declared and stops at the first missing one.
 * It then throws with that id's resource name, so a layout missing several views reports only the
 * earliest in this order.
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

import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewPastExamExampleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The class exposes no separate field for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each of the three ChipGroups has a LinearLayout container with the matching suffix (learnt,
   * today, tolearn). Both members of every pair must be present for bind to succeed.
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
   * Typed as WordSelectionView, so the view with id tv_example_en must be that class. Any other
   * type fails with ClassCastException at the assignment in bind, not with the missing-view error.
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

  /**
   * Has a ChipGroup and container with the same suffix, but this text view is a separate id that
   * bind requires on its own.
   */
  @NonNull
  public final TextView tvToday;

  private BizWordsStudyViewPastExamExampleItemBinding(@NonNull RelativeLayout rootView,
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
  public static BizWordsStudyViewPastExamExampleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only shapes the layout params. Attaching is a
    // separate addView call that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_words_study_view_past_exam_example_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewPastExamExampleItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still names the child that was not found.
    int id;
    missingId: {
      id = R.id.chip_learnt;
      // findChildViewById searches below rootView, so a root that happened to carry this id would
      // not satisfy the lookup.
      ChipGroup chipLearnt = ViewBindings.findChildViewById(rootView, id);
      if (chipLearnt == null) {
        break missingId;
      }

      id = R.id.chip_today;
      ChipGroup chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chip_tolearn;
      ChipGroup chipTolearn = ViewBindings.findChildViewById(rootView, id);
      if (chipTolearn == null) {
        break missingId;
      }

      id = R.id.container_learnt;
      LinearLayout containerLearnt = ViewBindings.findChildViewById(rootView, id);
      if (containerLearnt == null) {
        break missingId;
      }

      id = R.id.container_today;
      LinearLayout containerToday = ViewBindings.findChildViewById(rootView, id);
      if (containerToday == null) {
        break missingId;
      }

      id = R.id.container_tolearn;
      LinearLayout containerTolearn = ViewBindings.findChildViewById(rootView, id);
      if (containerTolearn == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.layout_frequency;
      LinearLayout layoutFrequency = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrequency == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sense_wrapper;
      LinearLayout senseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (senseWrapper == null) {
        break missingId;
      }

      id = R.id.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = R.id.tv_example_en;
      // The generic result is cast to WordSelectionView here. A view of another type with this id
      // throws ClassCastException rather than breaking out.
      WordSelectionView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = R.id.tv_ext_source;
      TextView tvExtSource = ViewBindings.findChildViewById(rootView, id);
      if (tvExtSource == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast to RelativeLayout
      // here, so a root of another type throws ClassCastException at this point.
      return new BizWordsStudyViewPastExamExampleItemBinding((RelativeLayout) rootView, chipLearnt,
          chipToday, chipTolearn, containerLearnt, containerToday, containerTolearn, ivAudio,
          layoutFrequency, ratingBar, senseWrapper, tvExampleCn, tvExampleEn, tvExtSource, tvPart,
          tvSenseCn, tvSource, tvToday);
    }
    // Reached only through a break. For example, if rating_bar is missing, every earlier lookup
    // has passed, id still holds R.id.rating_bar, and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
