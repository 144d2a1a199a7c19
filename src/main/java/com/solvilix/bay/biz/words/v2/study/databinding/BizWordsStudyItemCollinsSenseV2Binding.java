/*
 * Binds one sense entry layout, exposing a part text view, two sense text views and two example
 * blocks, each with its own container, audio image and two text views. The sense and the English
 * example lines are SelectableTextViews, while the rest are plain TextViews, ImageViews and
 * layouts. Both inflate overloads end in bind, which resolves eleven ids one after another and
 * returns a binding only when every view exists; otherwise it throws naming the first absent id.
 * Because both example blocks are required, a layout that drops the second example cannot be
 * bound.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyItemCollinsSenseV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudio2;

  /**
   * The first example container is a RelativeLayout and the second a LinearLayout, so code that
   * handles both blocks alike has to use their common ViewGroup type.
   */
  @NonNull
  public final RelativeLayout layoutExample1;

  @NonNull
  public final LinearLayout layoutExample2;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleCn2;

  @NonNull
  public final SelectableTextView tvExampleEn;

  @NonNull
  public final SelectableTextView tvExampleEn2;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final SelectableTextView tvSense;

  @NonNull
  public final TextView tvSenseCn;

  /**
   * Argument order matches the field order, and only bind supplies it, with every view already
   * checked against null.
   */
  private BizWordsStudyItemCollinsSenseV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAudio2,
      @NonNull RelativeLayout layoutExample1, @NonNull LinearLayout layoutExample2,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleCn2,
      @NonNull SelectableTextView tvExampleEn, @NonNull SelectableTextView tvExampleEn2,
      @NonNull TextView tvPart, @NonNull SelectableTextView tvSense, @NonNull TextView tvSenseCn) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivAudio2 = ivAudio2;
    this.layoutExample1 = layoutExample1;
    this.layoutExample2 = layoutExample2;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleCn2 = tvExampleCn2;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleEn2 = tvExampleEn2;
    this.tvPart = tvPart;
    this.tvSense = tvSense;
    this.tvSenseCn = tvSenseCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as this layout's LinearLayout; if the inflater
    // attached it, inflate would return the parent and bind would look up children in the wrong
    // tree.
    View root = inflater.inflate(R.layout.biz_words_study_item_collins_sense_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives all eleven lookups one failure exit: a break leaves id set to the id
    // that was not found, and the code after the block turns it into the exception.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_2;
      ImageView ivAudio2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio2 == null) {
        break missingId;
      }

      // A wrong type fails here: if layout_example_1 were declared as another view type in the
      // layout, this cast throws ClassCastException rather than the missing-view exception.
      id = R.id.layout_example_1;
      RelativeLayout layoutExample1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExample1 == null) {
        break missingId;
      }

      id = R.id.layout_example_2;
      LinearLayout layoutExample2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExample2 == null) {
        break missingId;
      }

      id = R.id.tv_example_cn;
      TextView tvExampleCn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = R.id.tv_example_cn_2;
      TextView tvExampleCn2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn2 == null) {
        break missingId;
      }

      id = R.id.tv_example_en;
      SelectableTextView tvExampleEn =
          (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = R.id.tv_example_en_2;
      SelectableTextView tvExampleEn2 =
          (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn2 == null) {
        break missingId;
      }

      id = R.id.tv_part;
      TextView tvPart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_sense;
      SelectableTextView tvSense = (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = R.id.tv_sense_cn;
      TextView tvSenseCn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCn == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned non-null, so the new binding never
      // carries a null view.
      return new BizWordsStudyItemCollinsSenseV2Binding((LinearLayout) rootView, ivAudio, ivAudio2,
          layoutExample1, layoutExample2, tvExampleCn, tvExampleCn2, tvExampleEn, tvExampleEn2,
          tvPart, tvSense, tvSenseCn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
