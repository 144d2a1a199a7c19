/*
 * Gives typed access to a LinearLayout-rooted layout made of a form container, an indicator image,
 * an input area, a title container, a CancelableRadioGroup, one CancelableRadioButton and an error
 * TextView. Inflation goes through the inflate overloads and then into bind, which finds each
 * child by id. Any missing child ends in an exception that names it, so no partly bound instance
 * is produced.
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

import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.CancelableRadioGroup;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutIssueSmartTranslationSortV2Binding implements ViewBinding {
  /**
   * The root view that bind received, cast to LinearLayout and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final View inputAreaContainer;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final CancelableRadioButton smartTranslationSortIssue;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvSmartSortError;

  /**
   * Reached only from bind once all seven lookups have returned non-null views.
   */
  private BizWordsStudyLayoutIssueSmartTranslationSortV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull ImageView indicator,
      @NonNull View inputAreaContainer, @NonNull CancelableRadioGroup radioGroup,
      @NonNull CancelableRadioButton smartTranslationSortIssue,
      @NonNull FrameLayout titleContainer, @NonNull TextView tvSmartSortError) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.radioGroup = radioGroup;
    this.smartTranslationSortIssue = smartTranslationSortIssue;
    this.titleContainer = titleContainer;
    this.tvSmartSortError = tvSmartSortError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutIssueSmartTranslationSortV2Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the throw below can name whichever view was
    // missing.
    int id;
    // The first null lookup breaks to the end of this block. The views after it in the order are
    // not looked up.
    missingId: {
      id = ViewIds.form_container;
      // Only descendants of rootView are searched; an id on rootView itself is not matched.
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ViewIds.input_area_container;
      View inputAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputAreaContainer == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.smart_translation_sort_issue;
      CancelableRadioButton smartTranslationSortIssue = ViewBindings.findChildViewById(rootView, id);
      if (smartTranslationSortIssue == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_smart_sort_error;
      TextView tvSmartSortError = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartSortError == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException here.
      return new BizWordsStudyLayoutIssueSmartTranslationSortV2Binding((LinearLayout) rootView,
          formContainer, indicator, inputAreaContainer, radioGroup, smartTranslationSortIssue,
          titleContainer, tvSmartSortError);
    }
    // Example: with tv_smart_sort_error absent and every other view present, id equals
    // ViewIds.tv_smart_sort_error, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyLayoutIssueSmartTranslationSortV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueSmartTranslationSortV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here so that inflate returns the layout's own root for bind to
    // search.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_smart_translation_sort_v2, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
