/*
 * Binds the word-issue report screen, whose root is a FrameLayout, to typed fields. Some children
 * are plain views. Others are containers that are each wrapped at once in their own nested binding
 * through that class's bind. inflate builds the tree and passes its root to bind, which resolves
 * every child in a fixed order and calls the private constructor only after all are found. The
 * first absent id ends the search with a NullPointerException naming that resource.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyActivityWordIssueV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same FrameLayout as llWrapper.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view, created in bind from the container with the
   * matching id; the other fields ending in Container and typed as bindings follow the same
   * pattern.
   */
  @NonNull
  public final BizWordsStudyLayoutIssueExampleV2Binding exampleContainer;

  @NonNull
  public final BizWordsStudyLayoutIssueExtExampleV2Binding extExampleContainer;

  @NonNull
  public final FrameLayout llWrapper;

  @NonNull
  public final BizWordsStudyLayoutIssueRelatedPhraseBinding relatedPhraseContainer;

  @NonNull
  public final BizWordsStudyLayoutIssueRelatedPhraseExampleBinding relatedPhraseExampleContainer;

  @NonNull
  public final BizWordsStudyLayoutIssueReportV2Binding reportContainer;

  @NonNull
  public final BizWordsStudyLayoutIssueSmartTranslationSortV2Binding smartTranslationSortContainer;

  @NonNull
  public final Button submit;

  @NonNull
  public final FrameLayout submitContainer;

  /**
   * Typed as plain View, so any view class can carry this id in the layout; the success container
   * below is handled the same way.
   */
  @NonNull
  public final View submitFailedContainer;

  @NonNull
  public final View submitSuccessContainer;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvChooseReason;

  @NonNull
  public final BizWordsStudyLayoutIssueVocabularyV2Binding vocabularyContainer;

  @NonNull
  public final TextView word;

  /**
   * Private so that bind is the only caller; it keeps the nested bindings exactly as bind created
   * them.
   */
  private BizWordsStudyActivityWordIssueV2Binding(@NonNull FrameLayout rootView,
      @NonNull BizWordsStudyLayoutIssueExampleV2Binding exampleContainer,
      @NonNull BizWordsStudyLayoutIssueExtExampleV2Binding extExampleContainer,
      @NonNull FrameLayout llWrapper,
      @NonNull BizWordsStudyLayoutIssueRelatedPhraseBinding relatedPhraseContainer,
      @NonNull BizWordsStudyLayoutIssueRelatedPhraseExampleBinding relatedPhraseExampleContainer,
      @NonNull BizWordsStudyLayoutIssueReportV2Binding reportContainer,
      @NonNull BizWordsStudyLayoutIssueSmartTranslationSortV2Binding smartTranslationSortContainer,
      @NonNull Button submit, @NonNull FrameLayout submitContainer,
      @NonNull View submitFailedContainer, @NonNull View submitSuccessContainer,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvChooseReason,
      @NonNull BizWordsStudyLayoutIssueVocabularyV2Binding vocabularyContainer,
      @NonNull TextView word) {
    this.rootView = rootView;
    this.exampleContainer = exampleContainer;
    this.extExampleContainer = extExampleContainer;
    this.llWrapper = llWrapper;
    this.relatedPhraseContainer = relatedPhraseContainer;
    this.relatedPhraseExampleContainer = relatedPhraseExampleContainer;
    this.reportContainer = reportContainer;
    this.smartTranslationSortContainer = smartTranslationSortContainer;
    this.submit = submit;
    this.submitContainer = submitContainer;
    this.submitFailedContainer = submitFailedContainer;
    this.submitSuccessContainer = submitSuccessContainer;
    this.toolbarWhite = toolbarWhite;
    this.tvChooseReason = tvChooseReason;
    this.vocabularyContainer = vocabularyContainer;
    this.word = word;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyActivityWordIssueV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyActivityWordIssueV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params; the view is attached below by hand, so
    // bind always receives the FrameLayout root instead of the parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_activity_word_issue_v2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyActivityWordIssueV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id set to the id last searched. For example, if
    // report_container is absent, id equals ViewIds.report_container, the later lookups are
    // skipped, and the throw below names it.
    missingId: {
      id = ViewIds.example_container;
      // The container is found as a plain View first, so its own null check covers it before a
      // nested binding is built from it.
      View exampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (exampleContainer == null) {
        break missingId;
      }
      // The nested bind runs straight away, before the remaining lookups, so anything it throws
      // propagates out of this method ahead of the later checks.
      BizWordsStudyLayoutIssueExampleV2Binding viewExampleContainer = BizWordsStudyLayoutIssueExampleV2Binding.bind(exampleContainer);

      id = ViewIds.ext_example_container;
      View extExampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (extExampleContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueExtExampleV2Binding viewExtExampleContainer = BizWordsStudyLayoutIssueExtExampleV2Binding.bind(extExampleContainer);

      // The wrapper is the root itself, so it is cast rather than found by id; a root that is not
      // a FrameLayout causes ClassCastException here.
      FrameLayout llWrapper = (FrameLayout) rootView;

      id = ViewIds.related_phrase_container;
      View relatedPhraseContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedPhraseContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueRelatedPhraseBinding viewRelatedPhraseContainer = BizWordsStudyLayoutIssueRelatedPhraseBinding.bind(relatedPhraseContainer);

      id = ViewIds.related_phrase_example_container;
      View relatedPhraseExampleContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedPhraseExampleContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueRelatedPhraseExampleBinding viewRelatedPhraseExampleContainer = BizWordsStudyLayoutIssueRelatedPhraseExampleBinding.bind(relatedPhraseExampleContainer);

      id = ViewIds.report_container;
      View reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueReportV2Binding viewReportContainer = BizWordsStudyLayoutIssueReportV2Binding.bind(reportContainer);

      id = ViewIds.smart_translation_sort_container;
      View smartTranslationSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (smartTranslationSortContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueSmartTranslationSortV2Binding viewSmartTranslationSortContainer = BizWordsStudyLayoutIssueSmartTranslationSortV2Binding.bind(smartTranslationSortContainer);

      id = ViewIds.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = ViewIds.submit_container;
      FrameLayout submitContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitContainer == null) {
        break missingId;
      }

      id = ViewIds.submit_failed_container;
      View submitFailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitFailedContainer == null) {
        break missingId;
      }

      id = ViewIds.submit_success_container;
      View submitSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitSuccessContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_choose_reason;
      TextView tvChooseReason = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseReason == null) {
        break missingId;
      }

      id = ViewIds.vocabulary_container;
      View vocabularyContainer = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyContainer == null) {
        break missingId;
      }
      BizWordsStudyLayoutIssueVocabularyV2Binding viewVocabularyContainer = BizWordsStudyLayoutIssueVocabularyV2Binding.bind(vocabularyContainer);

      id = ViewIds.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Receives the nested bindings, not the raw container views, for every container field,
      // along with the directly found views.
      return new BizWordsStudyActivityWordIssueV2Binding((FrameLayout) rootView,
          viewExampleContainer, viewExtExampleContainer, llWrapper, viewRelatedPhraseContainer,
          viewRelatedPhraseExampleContainer, viewReportContainer, viewSmartTranslationSortContainer,
          submit, submitContainer, submitFailedContainer, submitSuccessContainer, toolbarWhite,
          tvChooseReason, viewVocabularyContainer, word);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
