/*
 * Gives typed access to the past exam example layout, a LinearLayout root with ten required
 * children. The children include a RecyclerView, an expand container with its icon and label, and
 * several exam frequency and count views. Inflation in either overload ends in bind, which looks
 * up the children in a fixed order. bind returns a binding only if every child is present.
 * Otherwise it throws a NullPointerException naming the first absent id. Every field is final, so
 * the references stay fixed for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetPastExamExampleV2Binding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as LinearLayout; bind's cast of the passed view
   * enforces that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerExpand;

  @NonNull
  public final ImageView ivExamFrequencyTip;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llExamFrequency;

  /**
   * Only the view reference is held here; adapter and layout manager setup are left to the caller.
   */
  @NonNull
  public final RecyclerView rvPastExamExample;

  @NonNull
  public final TextView tvExamCount;

  @NonNull
  public final TextView tvExamFrequencyTip;

  @NonNull
  public final TextView tvExamFrequencyUnit;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvPastExample;

  /**
   * Reachable only from bind, after all ten children were found non-null.
   */
  private BizWordsStudyWidgetPastExamExampleV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerExpand, @NonNull ImageView ivExamFrequencyTip,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llExamFrequency,
      @NonNull RecyclerView rvPastExamExample, @NonNull TextView tvExamCount,
      @NonNull TextView tvExamFrequencyTip, @NonNull TextView tvExamFrequencyUnit,
      @NonNull TextView tvExpand, @NonNull TextView tvPastExample) {
    this.rootView = rootView;
    this.containerExpand = containerExpand;
    this.ivExamFrequencyTip = ivExamFrequencyTip;
    this.ivExpand = ivExpand;
    this.llExamFrequency = llExamFrequency;
    this.rvPastExamExample = rvPastExamExample;
    this.tvExamCount = tvExamCount;
    this.tvExamFrequencyTip = tvExamFrequencyTip;
    this.tvExamFrequencyUnit = tvExamFrequencyUnit;
    this.tvExpand = tvExpand;
    this.tvPastExample = tvPastExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetPastExamExampleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root free to be added to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetPastExamExampleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the root is added to
    // parent separately below, so a null parent combined with attachToParent true cannot work.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_past_exam_example_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetPastExamExampleV2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Stops at the first lookup that returns null; for example, with container_expand and
    // iv_exam_frequency_tip present but iv_expand absent, the block exits with id set to iv_expand
    // and the remaining seven ids are not checked.
    missingId: {
      id = ViewIds.container_expand;
      LinearLayout containerExpand = ViewBindings.findChildViewById(rootView, id);
      if (containerExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_exam_frequency_tip;
      ImageView ivExamFrequencyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivExamFrequencyTip == null) {
        break missingId;
      }

      id = ViewIds.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.ll_exam_frequency;
      LinearLayout llExamFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llExamFrequency == null) {
        break missingId;
      }

      id = ViewIds.rv_past_exam_example;
      RecyclerView rvPastExamExample = ViewBindings.findChildViewById(rootView, id);
      if (rvPastExamExample == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_count;
      TextView tvExamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamCount == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_frequency_tip;
      TextView tvExamFrequencyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExamFrequencyTip == null) {
        break missingId;
      }

      id = ViewIds.tv_exam_frequency_unit;
      TextView tvExamFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvExamFrequencyUnit == null) {
        break missingId;
      }

      id = ViewIds.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_past_example;
      TextView tvPastExample = ViewBindings.findChildViewById(rootView, id);
      if (tvPastExample == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BizWordsStudyWidgetPastExamExampleV2Binding((LinearLayout) rootView,
          containerExpand, ivExamFrequencyTip, ivExpand, llExamFrequency, rvPastExamExample,
          tvExamCount, tvExamFrequencyTip, tvExamFrequencyUnit, tvExpand, tvPastExample);
    }
    // Converts the id kept from the failed step into its package:type/entry resource name, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
