/*
 * Gives callers typed references to the fourteen id-looked-up child views of a sense item layout
 * and to its ConstraintLayout root. The children come mostly in parallel pairs, such as ivAudio
 * and ivAudio2, or layoutExample1 and layoutExample2. Either inflate overload ends in bind, which
 * checks every child before the private constructor stores them, so every field of an instance is
 * non-null.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyItemCollinsSenseNewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudio2;

  @NonNull
  public final ImageView ivTabExample;

  @NonNull
  public final ImageView ivTabExample2;

  @NonNull
  public final ConstraintLayout layoutExample1;

  @NonNull
  public final ConstraintLayout layoutExample2;

  /**
   * Looked up by id like the other children, so it is a descendant of the root, not the root:
   * findChildViewById never matches rootView itself.
   */
  @NonNull
  public final ConstraintLayout senseContainer;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleCn2;

  /**
   * The view with id tv_example_en must be a SelectableTextView, since bind assigns the lookup
   * result to this type.
   */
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

  private BizWordsStudyItemCollinsSenseNewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAudio2, @NonNull ImageView ivTabExample,
      @NonNull ImageView ivTabExample2, @NonNull ConstraintLayout layoutExample1,
      @NonNull ConstraintLayout layoutExample2, @NonNull ConstraintLayout senseContainer,
      @NonNull TextView tvExampleCn, @NonNull TextView tvExampleCn2,
      @NonNull SelectableTextView tvExampleEn, @NonNull SelectableTextView tvExampleEn2,
      @NonNull TextView tvPart, @NonNull SelectableTextView tvSense, @NonNull TextView tvSenseCn) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivAudio2 = ivAudio2;
    this.ivTabExample = ivTabExample;
    this.ivTabExample2 = ivTabExample2;
    this.layoutExample1 = layoutExample1;
    this.layoutExample2 = layoutExample2;
    this.senseContainer = senseContainer;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseNewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container and
    // sets its layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseNewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, and attaching is done
    // by the explicit addView below. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_collins_sense_new_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyItemCollinsSenseNewV2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int viewId;
    missingId: {
      // The lookup order fixes which id is reported. For example, if layout_example_2 is missing,
      // the five views before it have been found, the eight after it are never looked up, and the
      // message names layout_example_2.
      viewId = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAudio == null) {
        break missingId;
      }

      viewId = ViewIds.iv_audio_2;
      ImageView ivAudio2 = ViewBindings.findChildViewById(rootView, viewId);
      if (ivAudio2 == null) {
        break missingId;
      }

      viewId = ViewIds.iv_tab_example;
      ImageView ivTabExample = ViewBindings.findChildViewById(rootView, viewId);
      if (ivTabExample == null) {
        break missingId;
      }

      viewId = ViewIds.iv_tab_example_2;
      ImageView ivTabExample2 = ViewBindings.findChildViewById(rootView, viewId);
      if (ivTabExample2 == null) {
        break missingId;
      }

      viewId = ViewIds.layout_example_1;
      ConstraintLayout layoutExample1 = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutExample1 == null) {
        break missingId;
      }

      viewId = ViewIds.layout_example_2;
      ConstraintLayout layoutExample2 = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutExample2 == null) {
        break missingId;
      }

      viewId = ViewIds.sense_container;
      ConstraintLayout senseContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (senseContainer == null) {
        break missingId;
      }

      viewId = ViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, viewId);
      if (tvExampleCn == null) {
        break missingId;
      }

      viewId = ViewIds.tv_example_cn_2;
      TextView tvExampleCn2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvExampleCn2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_example_en;
      // A view with this id that is not a SelectableTextView throws ClassCastException at this
      // assignment rather than reaching the missing-view error.
      SelectableTextView tvExampleEn = ViewBindings.findChildViewById(rootView, viewId);
      if (tvExampleEn == null) {
        break missingId;
      }

      viewId = ViewIds.tv_example_en_2;
      SelectableTextView tvExampleEn2 = ViewBindings.findChildViewById(rootView, viewId);
      if (tvExampleEn2 == null) {
        break missingId;
      }

      viewId = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, viewId);
      if (tvPart == null) {
        break missingId;
      }

      viewId = ViewIds.tv_sense;
      SelectableTextView tvSense = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSense == null) {
        break missingId;
      }

      viewId = ViewIds.tv_sense_cn;
      TextView tvSenseCn = ViewBindings.findChildViewById(rootView, viewId);
      if (tvSenseCn == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout but
      // has all its children fails here with ClassCastException, while a missing child is reported
      // first.
      return new BizWordsStudyItemCollinsSenseNewV2Binding((ConstraintLayout) rootView, ivAudio,
          ivAudio2, ivTabExample, ivTabExample2, layoutExample1, layoutExample2, senseContainer,
          tvExampleCn, tvExampleCn2, tvExampleEn, tvExampleEn2, tvPart, tvSense, tvSenseCn);
    }
    // Only reached by a break, with id holding the child that was not found. getResourceName gives
    // its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
