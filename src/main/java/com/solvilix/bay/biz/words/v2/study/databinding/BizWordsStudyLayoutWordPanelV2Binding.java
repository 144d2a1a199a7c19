/*
 * Binds the LinearLayout root of biz_words_study_layout_word_panel_v2 to 21 public fields, three
 * of which are bindings for sub-layouts rather than views. bind walks the ids in field order and
 * breaks out on the first null, so the error names that view. Each sub-layout's root is handed to
 * its own binding's bind, which applies its own checks. inflate only builds the tree and defers to
 * bind, so the same validation covers both entry points.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutWordPanelV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. Unlike the other multi-view panels here, no public field aliases
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final ImageView collinsDefMore;

  @NonNull
  public final LinearLayout collinsDefMoreContainer;

  @NonNull
  public final TextView collinsDefMoreText;

  /**
   * Declared as plain View, so bind does no cast on it and any view class in the layout is
   * accepted.
   */
  @NonNull
  public final View collinsSelected;

  @NonNull
  public final FrameLayout collinsWrapper;

  /**
   * Holds the binding of the sub-layout found at container_disable_collins, not that view itself.
   */
  @NonNull
  public final BizWordsStudyViewCollinsDisableV2Binding containerDisableCollins;

  @NonNull
  public final BizWordsStudyViewCollinsNotIncludeV2Binding containerMissCollins;

  @NonNull
  public final ConstraintLayout containerWordInfo;

  /**
   * Binding of the labels sub-layout. Both its root and its containerWordLabels field are the
   * RecyclerView found at container_word_labels.
   */
  @NonNull
  public final BizWordsStudyLayoutWordPanelLabelsBinding containerWordLabels;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llDictType;

  @NonNull
  public final LinearLayout llRelate;

  /**
   * Like collinsSelected, kept as plain View with no cast in bind.
   */
  @NonNull
  public final View pastExamSelected;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView pron;

  @NonNull
  public final RecyclerView rvCollinsContainer;

  @NonNull
  public final RecyclerView rvDefaultContainer;

  @NonNull
  public final TextView tvCollins;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvPastExam;

  /**
   * Private; bind is the only caller, so every reference passed in has already been found and
   * checked.
   */
  private BizWordsStudyLayoutWordPanelV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView audio, @NonNull ImageView collinsDefMore,
      @NonNull LinearLayout collinsDefMoreContainer, @NonNull TextView collinsDefMoreText,
      @NonNull View collinsSelected, @NonNull FrameLayout collinsWrapper,
      @NonNull BizWordsStudyViewCollinsDisableV2Binding containerDisableCollins,
      @NonNull BizWordsStudyViewCollinsNotIncludeV2Binding containerMissCollins,
      @NonNull ConstraintLayout containerWordInfo,
      @NonNull BizWordsStudyLayoutWordPanelLabelsBinding containerWordLabels,
      @NonNull TextView content, @NonNull LinearLayout llDictType, @NonNull LinearLayout llRelate,
      @NonNull View pastExamSelected, @NonNull FrameLayout pastExamWrapper,
      @NonNull TextView pron, @NonNull RecyclerView rvCollinsContainer,
      @NonNull RecyclerView rvDefaultContainer, @NonNull TextView tvCollins,
      @NonNull TextView tvLink, @NonNull TextView tvPastExam) {
    this.rootView = rootView;
    this.audio = audio;
    this.collinsDefMore = collinsDefMore;
    this.collinsDefMoreContainer = collinsDefMoreContainer;
    this.collinsDefMoreText = collinsDefMoreText;
    this.collinsSelected = collinsSelected;
    this.collinsWrapper = collinsWrapper;
    this.containerDisableCollins = containerDisableCollins;
    this.containerMissCollins = containerMissCollins;
    this.containerWordInfo = containerWordInfo;
    this.containerWordLabels = containerWordLabels;
    this.content = content;
    this.llDictType = llDictType;
    this.llRelate = llRelate;
    this.pastExamSelected = pastExamSelected;
    this.pastExamWrapper = pastExamWrapper;
    this.pron = pron;
    this.rvCollinsContainer = rvCollinsContainer;
    this.rvDefaultContainer = rvDefaultContainer;
    this.tvCollins = tvCollins;
    this.tvLink = tvLink;
    this.tvPastExam = tvPastExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent throws at addView
    // after inflation, before bind runs.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_word_panel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutWordPanelV2Binding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the missing view's id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. For example, in a layout missing both
    // tv_link and pron, the error names pron, since pron is checked first.
    missingId: {
      id = ViewIds.audio;
      ImageView audio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = ViewIds.collins_def_more;
      ImageView collinsDefMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMore == null) {
        break missingId;
      }

      id = ViewIds.collins_def_more_container;
      LinearLayout collinsDefMoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMoreContainer == null) {
        break missingId;
      }

      id = ViewIds.collins_def_more_text;
      TextView collinsDefMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collinsDefMoreText == null) {
        break missingId;
      }

      id = ViewIds.collins_selected;
      // Fetched without a cast because the field is declared as View.
      View collinsSelected = ViewBindings.findChildViewById(rootView, id);
      if (collinsSelected == null) {
        break missingId;
      }

      id = ViewIds.collins_wrapper;
      FrameLayout collinsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (collinsWrapper == null) {
        break missingId;
      }

      id = ViewIds.container_disable_collins;
      // Found as a plain View first, so a missing child is reported under this outer id. Only then
      // is the view passed to the sub-binding's bind.
      View containerDisableCollins = ViewBindings.findChildViewById(rootView, id);
      if (containerDisableCollins == null) {
        break missingId;
      }
      // An exception thrown by the sub-binding's bind is not caught here. It leaves this method
      // directly, and the missingId message below is never built for it.
      BizWordsStudyViewCollinsDisableV2Binding binding_containerDisableCollins = BizWordsStudyViewCollinsDisableV2Binding.bind(containerDisableCollins);

      id = ViewIds.container_miss_collins;
      View containerMissCollins = ViewBindings.findChildViewById(rootView, id);
      if (containerMissCollins == null) {
        break missingId;
      }
      BizWordsStudyViewCollinsNotIncludeV2Binding binding_containerMissCollins = BizWordsStudyViewCollinsNotIncludeV2Binding.bind(containerMissCollins);

      id = ViewIds.container_word_info;
      ConstraintLayout containerWordInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWordInfo == null) {
        break missingId;
      }

      id = ViewIds.container_word_labels;
      View containerWordLabels = ViewBindings.findChildViewById(rootView, id);
      if (containerWordLabels == null) {
        break missingId;
      }
      // BizWordsStudyLayoutWordPanelLabelsBinding.bind casts this view to RecyclerView. If
      // container_word_labels is another type, a ClassCastException leaves bind from here.
      BizWordsStudyLayoutWordPanelLabelsBinding binding_containerWordLabels = BizWordsStudyLayoutWordPanelLabelsBinding.bind(containerWordLabels);

      id = ViewIds.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.ll_dict_type;
      LinearLayout llDictType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDictType == null) {
        break missingId;
      }

      id = ViewIds.ll_relate;
      LinearLayout llRelate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRelate == null) {
        break missingId;
      }

      id = ViewIds.past_exam_selected;
      View pastExamSelected = ViewBindings.findChildViewById(rootView, id);
      if (pastExamSelected == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.pron;
      TextView pron = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pron == null) {
        break missingId;
      }

      // rv_collins_container and rv_default_container are separate RecyclerViews. Both must be
      // present even though a caller may show only one.
      id = ViewIds.rv_collins_container;
      RecyclerView rvCollinsContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCollinsContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_default_container;
      RecyclerView rvDefaultContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_collins;
      TextView tvCollins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollins == null) {
        break missingId;
      }

      id = ViewIds.tv_link;
      TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = ViewIds.tv_past_exam;
      TextView tvPastExam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPastExam == null) {
        break missingId;
      }

      // The sub-bindings, not the raw views found for their ids, are stored, so callers reach the
      // included views through those bindings.
      return new BizWordsStudyLayoutWordPanelV2Binding((LinearLayout) rootView, audio,
          collinsDefMore, collinsDefMoreContainer, collinsDefMoreText, collinsSelected,
          collinsWrapper, binding_containerDisableCollins, binding_containerMissCollins,
          containerWordInfo, binding_containerWordLabels, content, llDictType, llRelate,
          pastExamSelected, pastExamWrapper, pron, rvCollinsContainer, rvDefaultContainer,
          tvCollins, tvLink, tvPastExam);
    }
    // Reached only through a break. id then holds the id of the failed lookup, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
