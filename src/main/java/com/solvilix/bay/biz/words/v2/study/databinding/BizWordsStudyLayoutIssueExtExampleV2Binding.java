/*
 * Binds the layout biz_words_study_layout_issue_ext_example_v2 to typed fields: a LinearLayout
 * root holding a form container, an indicator image, a title container, a CancelableRadioGroup
 * with six CancelableRadioButton choices, a divider, an input area and an error text view. Both
 * inflate overloads inflate the resource and finish in bind, which resolves twelve child views by
 * id before calling the private constructor. A returned binding therefore never has a null field.
 * A failed lookup ends in a NullPointerException that names the first absent id.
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

public final class BizWordsStudyLayoutIssueExtExampleV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CancelableRadioButton definitionCnIssue;

  @NonNull
  public final CancelableRadioButton definitionEnIssue;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView indicator;

  /**
   * Plain View type: any widget class with the input_area_container id satisfies bind.
   */
  @NonNull
  public final View inputAreaContainer;

  @NonNull
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioButton pronunciationIssue;

  /**
   * Plain View type, so the divider may be any view class with this id.
   */
  @NonNull
  public final View pronunciationIssueDivider;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CancelableRadioButton transitionIssue;

  @NonNull
  public final TextView tvExtExampleError;

  /**
   * Reachable only through bind, after every child has been found, so no argument is ever null.
   */
  private BizWordsStudyLayoutIssueExtExampleV2Binding(@NonNull LinearLayout rootView,
      @NonNull CancelableRadioButton definitionCnIssue,
      @NonNull CancelableRadioButton definitionEnIssue, @NonNull LinearLayout formContainer,
      @NonNull ImageView indicator, @NonNull View inputAreaContainer,
      @NonNull CancelableRadioButton other, @NonNull CancelableRadioButton pronunciationIssue,
      @NonNull View pronunciationIssueDivider, @NonNull CancelableRadioGroup radioGroup,
      @NonNull FrameLayout titleContainer, @NonNull CancelableRadioButton transitionIssue,
      @NonNull TextView tvExtExampleError) {
    this.rootView = rootView;
    this.definitionCnIssue = definitionCnIssue;
    this.definitionEnIssue = definitionEnIssue;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.other = other;
    this.pronunciationIssue = pronunciationIssue;
    this.pronunciationIssueDivider = pronunciationIssueDivider;
    this.radioGroup = radioGroup;
    this.titleContainer = titleContainer;
    this.transitionIssue = transitionIssue;
    this.tvExtExampleError = tvExtExampleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExtExampleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExtExampleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-derived layout params
    // without attaching it. The optional addView below then attaches it, and bind still receives
    // the inflated root, not the parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_ext_example_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExtExampleV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Twelve lookups run in alphabetical order of field name, and each null breaks straight to the
    // throw. For example, if definition_cn_issue is found but definition_en_issue is not, the
    // exception names definition_en_issue and the remaining ten ids are not searched.
    missingId: {
      id = ViewIds.definition_cn_issue;
      // The generic return is cast to the declared type on assignment. A view with this id but of
      // another class throws ClassCastException rather than being reported as missing.
      CancelableRadioButton definitionCnIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionCnIssue == null) {
        break missingId;
      }

      id = ViewIds.definition_en_issue;
      CancelableRadioButton definitionEnIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionEnIssue == null) {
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

      id = ViewIds.pronunciation_issue;
      CancelableRadioButton pronunciationIssue = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationIssue == null) {
        break missingId;
      }

      id = ViewIds.pronunciation_issue_divider;
      View pronunciationIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      // The group and each of its buttons are looked up by their own ids, so a missing button is
      // reported even when the group is present.
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.transition_issue;
      CancelableRadioButton transitionIssue = ViewBindings.findChildViewById(rootView, id);
      if (transitionIssue == null) {
        break missingId;
      }

      id = ViewIds.tv_ext_example_error;
      TextView tvExtExampleError = ViewBindings.findChildViewById(rootView, id);
      if (tvExtExampleError == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException after all lookups pass.
      return new BizWordsStudyLayoutIssueExtExampleV2Binding((LinearLayout) rootView,
          definitionCnIssue, definitionEnIssue, formContainer, indicator, inputAreaContainer, other,
          pronunciationIssue, pronunciationIssueDivider, radioGroup, titleContainer, transitionIssue,
          tvExtExampleError);
    }
    // The message is built from the resource name of the id that failed, so it shows a readable id
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
