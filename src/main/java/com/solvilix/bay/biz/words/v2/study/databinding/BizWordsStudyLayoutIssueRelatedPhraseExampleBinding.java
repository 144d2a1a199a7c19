/*
 * Gives typed access to the views of a LinearLayout-rooted layout: a form container, an indicator
 * image, a title container, a CancelableRadioGroup, four CancelableRadioButton views, a divider,
 * an input area and an error TextView. Both inflate methods end in bind, which looks up each child
 * by id and stores it in a final field. If any child is absent, bind throws instead of returning a
 * partial binding, so every public field is non-null once an instance exists.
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

public final class BizWordsStudyLayoutIssueRelatedPhraseExampleBinding implements ViewBinding {
  /**
   * Exposed through getRoot, this is the same view that was handed to bind, narrowed to
   * LinearLayout.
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
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioButton phraseExampleIssue;

  @NonNull
  public final View phraseExampleIssueDivider;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final CancelableRadioButton spellingOrGrammarIssue;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final CancelableRadioButton transitionIssue;

  @NonNull
  public final TextView tvExampleError;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BizWordsStudyLayoutIssueRelatedPhraseExampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull ImageView indicator,
      @NonNull View inputAreaContainer, @NonNull CancelableRadioButton other,
      @NonNull CancelableRadioButton phraseExampleIssue, @NonNull View phraseExampleIssueDivider,
      @NonNull CancelableRadioGroup radioGroup, @NonNull CancelableRadioButton spellingOrGrammarIssue,
      @NonNull FrameLayout titleContainer, @NonNull CancelableRadioButton transitionIssue,
      @NonNull TextView tvExampleError) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.other = other;
    this.phraseExampleIssue = phraseExampleIssue;
    this.phraseExampleIssueDivider = phraseExampleIssueDivider;
    this.radioGroup = radioGroup;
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
  public static BizWordsStudyLayoutIssueRelatedPhraseExampleBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup leaves this labelled block on its first null, which skips the return and falls
    // through to the throw. Views later in the order are then never searched.
    missingId: {
      id = ViewIds.form_container;
      // findChildViewById searches the views beneath the root, not the root itself, so an id on
      // the root layout would not satisfy any of these lookups.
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

      id = ViewIds.phrase_example_issue;
      CancelableRadioButton phraseExampleIssue = ViewBindings.findChildViewById(rootView, id);
      if (phraseExampleIssue == null) {
        break missingId;
      }

      id = ViewIds.phrase_example_issue_divider;
      View phraseExampleIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (phraseExampleIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      CancelableRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new BizWordsStudyLayoutIssueRelatedPhraseExampleBinding((LinearLayout) rootView,
          formContainer, indicator, inputAreaContainer, other, phraseExampleIssue,
          phraseExampleIssueDivider, radioGroup, spellingOrGrammarIssue, titleContainer,
          transitionIssue, tvExampleError);
    }
    // Example: if form_container is found but indicator is not, id still equals ViewIds.indicator,
    // and the message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BizWordsStudyLayoutIssueRelatedPhraseExampleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutIssueRelatedPhraseExampleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching is done by hand below because
    // inflate with attachment returns the parent, while bind needs the inflated root.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_related_phrase_example, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }
}
