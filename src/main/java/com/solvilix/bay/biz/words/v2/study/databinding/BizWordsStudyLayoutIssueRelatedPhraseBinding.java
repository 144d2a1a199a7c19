/*
 * Binds the layout biz_words_study_layout_issue_related_phrase to typed fields: a LinearLayout
 * root holding a form container, an indicator image, a title container with a title text, a
 * CancelableRadioGroup with three CancelableRadioButton choices, and an input area. The inflate
 * overloads load the layout and pass the root to bind, which finds nine children by id and builds
 * the binding only if all are present. Calling bind directly on an already inflated view skips
 * inflation but follows the same checks.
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

public final class BizWordsStudyLayoutIssueRelatedPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CancelableRadioButton definitionIssue;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView indicator;

  /**
   * Plain View type, so bind accepts any view class with the input_area_container id.
   */
  @NonNull
  public final View inputAreaContainer;

  @NonNull
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final CancelableRadioButton spellingIssue;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs instances, and only after all nine lookups succeed, so every field is set
   * to a non-null view.
   */
  private BizWordsStudyLayoutIssueRelatedPhraseBinding(@NonNull LinearLayout rootView,
      @NonNull CancelableRadioButton definitionIssue, @NonNull LinearLayout formContainer,
      @NonNull ImageView indicator, @NonNull View inputAreaContainer,
      @NonNull CancelableRadioButton other, @NonNull CancelableRadioGroup radioGroup,
      @NonNull CancelableRadioButton spellingIssue, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.definitionIssue = definitionIssue;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.other = other;
    this.radioGroup = radioGroup;
    this.spellingIssue = spellingIssue;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutIssueRelatedPhraseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueRelatedPhraseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the step below, which
    // keeps the returned root equal to the inflated view.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_related_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueRelatedPhraseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Nine lookups run in alphabetical order of field name, and the first null jumps to the throw.
    // For example, if spelling_issue is absent, the message names it and title_container and
    // tv_title are not searched.
    missingId: {
      id = ViewIds.definition_issue;
      // The generic lookup casts its result to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException.
      CancelableRadioButton definitionIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionIssue == null) {
        break missingId;
      }

      id = ViewIds.form_container;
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

      id = ViewIds.other;
      CancelableRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.spelling_issue;
      CancelableRadioButton spellingIssue = ViewBindings.findChildViewById(rootView, id);
      if (spellingIssue == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BizWordsStudyLayoutIssueRelatedPhraseBinding((LinearLayout) rootView,
          definitionIssue, formContainer, indicator, inputAreaContainer, other, radioGroup,
          spellingIssue, titleContainer, tvTitle);
    }
    // Resolves the id from the failed lookup to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
