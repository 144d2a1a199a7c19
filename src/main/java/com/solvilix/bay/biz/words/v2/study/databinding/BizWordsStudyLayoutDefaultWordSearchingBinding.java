/*
 * Gives typed access to the default word-searching layout, whose root is a WsIndicateFrameLayout
 * containing a ScrollView and five sub-panels. bind finds each sub-panel by id and passes it to
 * that panel's own binding class, so the result is a tree of bindings. The outer holder owns the
 * nested ones, and a caller reaches a panel's views through, for example, containerError rather
 * than through this class. Both inflate overloads end in the same bind call.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.study.wordsearching.view.WsIndicateFrameLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutDefaultWordSearchingBinding implements ViewBinding {
  @NonNull
  private final WsIndicateFrameLayout rootView;

  @NonNull
  public final ScrollView containerContent;

  /**
   * Nested binding built from the view found under container_error, not that view itself; use
   * getRoot on it to reach the view.
   */
  @NonNull
  public final BizWordsStudyLayoutErrorBinding containerError;

  @NonNull
  public final BizWordsStudyLayoutExamplePanelBinding containerExamplePanel;

  @NonNull
  public final BizWordsStudyLayoutWordPanelIssueBinding containerIssue;

  @NonNull
  public final BizWordsStudyLayoutNotebookBinding containerNotebook;

  @NonNull
  public final BizWordsStudyLayoutWordPanelBinding containerWordPanel;

  /**
   * Same object as the root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final WsIndicateFrameLayout indicator;

  private BizWordsStudyLayoutDefaultWordSearchingBinding(@NonNull WsIndicateFrameLayout rootView,
      @NonNull ScrollView containerContent, @NonNull BizWordsStudyLayoutErrorBinding containerError,
      @NonNull BizWordsStudyLayoutExamplePanelBinding containerExamplePanel,
      @NonNull BizWordsStudyLayoutWordPanelIssueBinding containerIssue,
      @NonNull BizWordsStudyLayoutNotebookBinding containerNotebook,
      @NonNull BizWordsStudyLayoutWordPanelBinding containerWordPanel,
      @NonNull WsIndicateFrameLayout indicator) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerError = containerError;
    this.containerExamplePanel = containerExamplePanel;
    this.containerIssue = containerIssue;
    this.containerNotebook = containerNotebook;
    this.containerWordPanel = containerWordPanel;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public WsIndicateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_default_word_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first absent id, checked in field order from
   * container_content to container_word_panel, and ClassCastException if a found view or the root
   * has an unexpected type.
   */
  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.container_content;
      ScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.container_error;
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      // The nested bind runs before the next outer id is looked up, so a child missing inside the
      // error panel throws from that nested bind, naming its inner id, even if later outer
      // containers are also missing.
      BizWordsStudyLayoutErrorBinding binding_containerError = BizWordsStudyLayoutErrorBinding.bind(containerError);

      id = ViewIds.container_example_panel;
      View containerExamplePanel = ViewBindings.findChildViewById(rootView, id);
      if (containerExamplePanel == null) {
        break missingId;
      }
      BizWordsStudyLayoutExamplePanelBinding binding_containerExamplePanel = BizWordsStudyLayoutExamplePanelBinding.bind(containerExamplePanel);

      id = ViewIds.container_issue;
      View containerIssue = ViewBindings.findChildViewById(rootView, id);
      if (containerIssue == null) {
        break missingId;
      }
      BizWordsStudyLayoutWordPanelIssueBinding binding_containerIssue = BizWordsStudyLayoutWordPanelIssueBinding.bind(containerIssue);

      id = ViewIds.container_notebook;
      View containerNotebook = ViewBindings.findChildViewById(rootView, id);
      if (containerNotebook == null) {
        break missingId;
      }
      BizWordsStudyLayoutNotebookBinding binding_containerNotebook = BizWordsStudyLayoutNotebookBinding.bind(containerNotebook);

      id = ViewIds.container_word_panel;
      View containerWordPanel = ViewBindings.findChildViewById(rootView, id);
      if (containerWordPanel == null) {
        break missingId;
      }
      BizWordsStudyLayoutWordPanelBinding binding_containerWordPanel = BizWordsStudyLayoutWordPanelBinding.bind(containerWordPanel);

      // No lookup and no null check here: the indicator is the root itself, so the cast requires
      // the inflated root to be a WsIndicateFrameLayout.
      WsIndicateFrameLayout indicator = (WsIndicateFrameLayout) rootView;

      return new BizWordsStudyLayoutDefaultWordSearchingBinding((WsIndicateFrameLayout) rootView,
          containerContent, binding_containerError, binding_containerExamplePanel,
          binding_containerIssue, binding_containerNotebook, binding_containerWordPanel, indicator);
    }
    // Reached only through break, with id holding the outer id whose view was not found; failures
    // inside nested binds throw before getting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
