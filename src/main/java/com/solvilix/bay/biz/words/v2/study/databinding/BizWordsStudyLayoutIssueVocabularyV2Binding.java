/*
 * Turns the issue-vocabulary layout into one object with a typed reference to each of its
 * twenty-one required child views plus the root LinearLayout. Either inflate overload creates the
 * view tree and hands the root to bind. bind looks up every id below that root, then passes the
 * results to the private constructor. The constructor stores each view in a final field, so a
 * binding keeps the same views for its whole life. If any id is missing, bind throws instead of
 * returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.CancelableRadioGroup;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * Every public field refers to a view inside the tree under getRoot(). Callers reach the views
 * through these fields rather than by searching for ids themselves.
 */
public final class BizWordsStudyLayoutIssueVocabularyV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). bind casts the inflated root to LinearLayout,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CancelableRadioButton definitionCnIncompleteIssue;

  /**
   * Typed as plain View, like the other dividers and inputAreaContainer. Any widget class placed
   * at that id passes the lookup without a cast failure.
   */
  @NonNull
  public final View definitionCnIncompleteIssueDivider;

  @NonNull
  public final CancelableRadioButton definitionCnIssue;

  @NonNull
  public final CancelableRadioButton definitionEnIssue;

  @NonNull
  public final LinearLayout dictHintContainer;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final View inputAreaContainer;

  @NonNull
  public final CancelableRadioButton other;

  @NonNull
  public final CancelableRadioGroup radioGroup;

  @NonNull
  public final LinearLayout sensesCard;

  @NonNull
  public final CancelableRadioButton soundIssue;

  @NonNull
  public final View soundIssueDivider;

  @NonNull
  public final CancelableRadioButton soundMissingIssue;

  @NonNull
  public final View soundMissingIssueDivider;

  @NonNull
  public final CancelableRadioButton spellingIssue;

  @NonNull
  public final CancelableRadioButton syllableIssue;

  @NonNull
  public final View syllableIssueDivider;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView tvDictHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null. So none of the twenty-two
   * arguments is null when a binding exists.
   */
  private BizWordsStudyLayoutIssueVocabularyV2Binding(@NonNull LinearLayout rootView,
      @NonNull CancelableRadioButton definitionCnIncompleteIssue,
      @NonNull View definitionCnIncompleteIssueDivider,
      @NonNull CancelableRadioButton definitionCnIssue,
      @NonNull CancelableRadioButton definitionEnIssue, @NonNull LinearLayout dictHintContainer,
      @NonNull LinearLayout formContainer, @NonNull ImageView indicator,
      @NonNull View inputAreaContainer, @NonNull CancelableRadioButton other,
      @NonNull CancelableRadioGroup radioGroup, @NonNull LinearLayout sensesCard,
      @NonNull CancelableRadioButton soundIssue, @NonNull View soundIssueDivider,
      @NonNull CancelableRadioButton soundMissingIssue, @NonNull View soundMissingIssueDivider,
      @NonNull CancelableRadioButton spellingIssue, @NonNull CancelableRadioButton syllableIssue,
      @NonNull View syllableIssueDivider, @NonNull FrameLayout titleContainer,
      @NonNull TextView tvDictHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.definitionCnIncompleteIssue = definitionCnIncompleteIssue;
    this.definitionCnIncompleteIssueDivider = definitionCnIncompleteIssueDivider;
    this.definitionCnIssue = definitionCnIssue;
    this.definitionEnIssue = definitionEnIssue;
    this.dictHintContainer = dictHintContainer;
    this.formContainer = formContainer;
    this.indicator = indicator;
    this.inputAreaContainer = inputAreaContainer;
    this.other = other;
    this.radioGroup = radioGroup;
    this.sensesCard = sensesCard;
    this.soundIssue = soundIssue;
    this.soundIssueDivider = soundIssueDivider;
    this.soundMissingIssue = soundMissingIssue;
    this.soundMissingIssueDivider = soundMissingIssueDivider;
    this.spellingIssue = spellingIssue;
    this.syllableIssue = syllableIssue;
    this.syllableIssueDivider = syllableIssueDivider;
    this.titleContainer = titleContainer;
    this.tvDictHint = tvDictHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than the ViewBinding
   * interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static BizWordsStudyLayoutIssueVocabularyV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static BizWordsStudyLayoutIssueVocabularyV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The inflater then uses parent only to
    // build matching layout params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_issue_vocabulary_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. A root with a missing view has therefore already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout; a different root type fails with
   * ClassCastException at the final cast. The required child views must exist below that root.
   */
  @NonNull
  public static BizWordsStudyLayoutIssueVocabularyV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception code. At that point id still holds the id that was being looked up.
    missingId: {
      // Lookups run in alphabetical order of field name. If several views are missing, only the
      // first in this order is reported. For example, with both sound_issue and tv_title absent,
      // the message names sound_issue.
      id = ViewIds.definition_cn_incomplete_issue;
      // The generic result is cast to the declared local type. A view of a different class under
      // this id therefore raises ClassCastException here rather than producing null.
      CancelableRadioButton definitionCnIncompleteIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionCnIncompleteIssue == null) {
        break missingId;
      }

      id = ViewIds.definition_cn_incomplete_issue_divider;
      View definitionCnIncompleteIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (definitionCnIncompleteIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.definition_cn_issue;
      CancelableRadioButton definitionCnIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionCnIssue == null) {
        break missingId;
      }

      id = ViewIds.definition_en_issue;
      CancelableRadioButton definitionEnIssue = ViewBindings.findChildViewById(rootView, id);
      if (definitionEnIssue == null) {
        break missingId;
      }

      id = ViewIds.dict_hint_container;
      LinearLayout dictHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (dictHintContainer == null) {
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

      id = ViewIds.senses_card;
      LinearLayout sensesCard = ViewBindings.findChildViewById(rootView, id);
      if (sensesCard == null) {
        break missingId;
      }

      id = ViewIds.sound_issue;
      CancelableRadioButton soundIssue = ViewBindings.findChildViewById(rootView, id);
      if (soundIssue == null) {
        break missingId;
      }

      id = ViewIds.sound_issue_divider;
      View soundIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (soundIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.sound_missing_issue;
      CancelableRadioButton soundMissingIssue = ViewBindings.findChildViewById(rootView, id);
      if (soundMissingIssue == null) {
        break missingId;
      }

      id = ViewIds.sound_missing_issue_divider;
      View soundMissingIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (soundMissingIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.spelling_issue;
      CancelableRadioButton spellingIssue = ViewBindings.findChildViewById(rootView, id);
      if (spellingIssue == null) {
        break missingId;
      }

      id = ViewIds.syllable_issue;
      CancelableRadioButton syllableIssue = ViewBindings.findChildViewById(rootView, id);
      if (syllableIssue == null) {
        break missingId;
      }

      id = ViewIds.syllable_issue_divider;
      View syllableIssueDivider = ViewBindings.findChildViewById(rootView, id);
      if (syllableIssueDivider == null) {
        break missingId;
      }

      id = ViewIds.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_dict_hint;
      TextView tvDictHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDictHint == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new BizWordsStudyLayoutIssueVocabularyV2Binding((LinearLayout) rootView,
          definitionCnIncompleteIssue, definitionCnIncompleteIssueDivider, definitionCnIssue,
          definitionEnIssue, dictHintContainer, formContainer, indicator, inputAreaContainer, other,
          radioGroup, sensesCard, soundIssue, soundIssueDivider, soundMissingIssue,
          soundMissingIssueDivider, spellingIssue, syllableIssue, syllableIssueDivider,
          titleContainer, tvDictHint, tvTitle);
    }
    // getResourceName returns the full package:type/entry form. For example, if
    // dict_hint_container is the first absent view, the message ends with dict_hint_container. An
    // id unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as NullPointerException with the resource name in its message,
    // not with a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
