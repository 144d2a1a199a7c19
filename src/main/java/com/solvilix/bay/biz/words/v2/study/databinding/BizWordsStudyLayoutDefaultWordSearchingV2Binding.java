/*
 * Gives typed access to the second word-searching layout, whose root is a WsIndicateFrameLayout
 * holding a NestedScrollView, a RecyclerView, an add-word image, a word info container and several
 * panels. bind resolves each id in field order. It hands the error, example, notebook and word
 * panels to their own binding classes and keeps the other views as plain widgets. It then returns
 * one holder that owns all of them, and both inflate overloads feed their root into that same
 * bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.study.wordsearching.view.WsIndicateFrameLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyLayoutDefaultWordSearchingV2Binding implements ViewBinding {
  @NonNull
  private final WsIndicateFrameLayout rootView;

  @NonNull
  public final NestedScrollView containerContent;

  @NonNull
  public final BizWordsStudyLayoutErrorBinding containerError;

  @NonNull
  public final BizWordsStudyLayoutExamplePanelV2Binding containerExamplePanel;

  /**
   * Unlike BizWordsStudyLayoutDefaultWordSearchingBinding, which binds container_issue as a nested
   * panel, here that id is a plain TextView whose text is set directly.
   */
  @NonNull
  public final TextView containerIssue;

  @NonNull
  public final BizWordsStudyLayoutNotebookV2Binding containerNotebook;

  @NonNull
  public final BizWordsStudyLayoutWordPanelV2Binding containerWordPanel;

  /**
   * Refers to the same object as getRoot(); it comes from a cast, not an id lookup.
   */
  @NonNull
  public final WsIndicateFrameLayout indicator;

  @NonNull
  public final ImageView ivWsAddWord;

  @NonNull
  public final LinearLayout llWordInfoContainer;

  @NonNull
  public final RecyclerView rvWordsContainer;

  private BizWordsStudyLayoutDefaultWordSearchingV2Binding(@NonNull WsIndicateFrameLayout rootView,
      @NonNull NestedScrollView containerContent, @NonNull BizWordsStudyLayoutErrorBinding containerError,
      @NonNull BizWordsStudyLayoutExamplePanelV2Binding containerExamplePanel,
      @NonNull TextView containerIssue, @NonNull BizWordsStudyLayoutNotebookV2Binding containerNotebook,
      @NonNull BizWordsStudyLayoutWordPanelV2Binding containerWordPanel,
      @NonNull WsIndicateFrameLayout indicator, @NonNull ImageView ivWsAddWord,
      @NonNull LinearLayout llWordInfoContainer, @NonNull RecyclerView rvWordsContainer) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerError = containerError;
    this.containerExamplePanel = containerExamplePanel;
    this.containerIssue = containerIssue;
    this.containerNotebook = containerNotebook;
    this.containerWordPanel = containerWordPanel;
    this.indicator = indicator;
    this.ivWsAddWord = ivWsAddWord;
    this.llWordInfoContainer = llWordInfoContainer;
    this.rvWordsContainer = rvWordsContainer;
  }

  @Override
  @NonNull
  public WsIndicateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so inflate returns the layout root; parent only lends layout
   * params, and attachment happens afterwards via addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_default_word_searching_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The shared ids match the first word-searching binding but the expected types differ:
   * container_content must be a NestedScrollView here, so a plain ScrollView under that id fails
   * with ClassCastException at assignment.
   */
  @NonNull
  public static BizWordsStudyLayoutDefaultWordSearchingV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.container_content;
      NestedScrollView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.container_error;
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      // Each nested bind runs right after its container is found, so a child missing inside that
      // panel throws from the nested bind before any later outer id is checked.
      BizWordsStudyLayoutErrorBinding binding_containerError = BizWordsStudyLayoutErrorBinding.bind(containerError);

      id = ViewIds.container_example_panel;
      View containerExamplePanel = ViewBindings.findChildViewById(rootView, id);
      if (containerExamplePanel == null) {
        break missingId;
      }
      BizWordsStudyLayoutExamplePanelV2Binding binding_containerExamplePanel = BizWordsStudyLayoutExamplePanelV2Binding.bind(containerExamplePanel);

      id = ViewIds.container_issue;
      TextView containerIssue = ViewBindings.findChildViewById(rootView, id);
      if (containerIssue == null) {
        break missingId;
      }

      id = ViewIds.container_notebook;
      View containerNotebook = ViewBindings.findChildViewById(rootView, id);
      if (containerNotebook == null) {
        break missingId;
      }
      BizWordsStudyLayoutNotebookV2Binding binding_containerNotebook = BizWordsStudyLayoutNotebookV2Binding.bind(containerNotebook);

      id = ViewIds.container_word_panel;
      View containerWordPanel = ViewBindings.findChildViewById(rootView, id);
      if (containerWordPanel == null) {
        break missingId;
      }
      BizWordsStudyLayoutWordPanelV2Binding binding_containerWordPanel = BizWordsStudyLayoutWordPanelV2Binding.bind(containerWordPanel);

      // Sits between the panel lookups and the remaining widgets with no check of its own; id
      // still holds container_word_panel but is only read after a break, so this position has no
      // effect on error messages.
      WsIndicateFrameLayout indicator = (WsIndicateFrameLayout) rootView;

      id = ViewIds.iv_ws_add_word;
      ImageView ivWsAddWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWsAddWord == null) {
        break missingId;
      }

      id = ViewIds.ll_word_info_container;
      LinearLayout llWordInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWordInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_words_container;
      RecyclerView rvWordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvWordsContainer == null) {
        break missingId;
      }

      // Reached only when all nine id lookups and four nested binds succeeded; the root cast also
      // requires a WsIndicateFrameLayout.
      return new BizWordsStudyLayoutDefaultWordSearchingV2Binding((WsIndicateFrameLayout) rootView,
          containerContent, binding_containerError, binding_containerExamplePanel, containerIssue,
          binding_containerNotebook, binding_containerWordPanel, indicator, ivWsAddWord,
          llWordInfoContainer, rvWordsContainer);
    }
    // id is the last value assigned before the break, e.g. container_issue when that TextView is
    // absent, and getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
