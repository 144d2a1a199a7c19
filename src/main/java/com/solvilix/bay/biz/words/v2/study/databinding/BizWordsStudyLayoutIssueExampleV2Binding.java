/*
 * Binds the layout biz_words_study_layout_issue_example_v2 to typed fields: a LinearLayout root
 * holding a form container, an indicator image, a title container, a CancelableRadioGroup with
 * five CancelableRadioButton choices, a divider, an input area and an error text view. Each
 * inflate overload loads the layout resource and passes its root to bind, optionally after adding
 * it to a parent. bind looks up all twelve child views by id and calls the private constructor
 * only when every lookup succeeds, so each public field of a returned binding is non-null. Code
 * that already has the inflated view can call bind on it directly.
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

public final class BizWordsStudyLayoutIssueExampleV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView indicator;

  /**
   * Declared as plain View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View inputAreaContainer;

  @NonNull
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioButton pronunciationIssue;

  /**
   * Also a plain View; only the id has to match, not the widget class.
   */
  @NonNull
  public final View pronunciationIssueDivider;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final CancelableRadioButton sentenceSoundMissingIssue;

  @NonNull
  public final CancelableRadioButton spellingOrGrammarIssue;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CancelableRadioButton transitionIssue;

  @NonNull
  public final TextView tvExampleError;

  private BizWordsStudyLayoutIssueExampleV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull ImageView indicator,
      @NonNull View inputAreaContainer, @NonNull CancelableRadioButton other,
      @NonNull CancelableRadioButton pronunciationIssue, @NonNull View pronunciationIssueDivider,
      @NonNull CancelableRadioGroup radioGroup,
      @NonNull CancelableRadioButton sentenceSoundMissingIssue,
      @NonNull CancelableRadioButton spellingOrGrammarIssue, @NonNull FrameLayout titleContainer,
      @NonNull CancelableRadioButton transitionIssue, @NonNull TextView tvExampleError) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.other = other;
    this.pronunciationIssue = pronunciationIssue;
    this.pronunciationIssueDivider = pronunciationIssueDivider;
    this.radioGroup = radioGroup;
    this.sentenceSoundMissingIssue = sentenceSoundMissingIssue;
    this.spellingOrGrammarIssue = spellingOrGrammarIssue;
    this.titleContainer = titleContainer;
    this.transitionIssue = transitionIssue;
    this.tvExampleError = tvExampleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExampleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExampleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root, while attachToRoot
    // false keeps the inflater from adding it. That way the root view, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_example_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueExampleV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name, and the first null breaks to the throw
    // below. For example, if form_container is present but indicator is absent, the message names
    // indicator, and views after it are never looked up.
    missingId: {
      id = ViewIds.form_container;
      // findChildViewById is generic, so each assignment casts to the declared type. A view with
      // the right id but a different class throws ClassCastException here instead of being
      // reported as missing.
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
      // The group is looked up separately from its buttons; the binding holds both, each found
      // under its own id.
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.sentence_sound_missing_issue;
      CancelableRadioButton sentenceSoundMissingIssue = ViewBindings.findChildViewById(rootView, id);
      if (sentenceSoundMissingIssue == null) {
        break missingId;
      }

      id = ViewIds.spelling_or_grammar_issue;
      CancelableRadioButton spellingOrGrammarIssue = ViewBindings.findChildViewById(rootView, id);
      if (spellingOrGrammarIssue == null) {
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

      id = ViewIds.tv_example_error;
      TextView tvExampleError = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleError == null) {
        break missingId;
      }

      // The root element must be a LinearLayout; any other root type fails this cast even though
      // all twelve children were found.
      return new BizWordsStudyLayoutIssueExampleV2Binding((LinearLayout) rootView, formContainer,
          indicator, inputAreaContainer, other, pronunciationIssue, pronunciationIssueDivider,
          radioGroup, sentenceSoundMissingIssue, spellingOrGrammarIssue, titleContainer, transitionIssue,
          tvExampleError);
    }
    // Converts the id left by the last failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
