/*
 * Wraps the search dialog layout in an object holding direct references to its root LinearLayout
 * and sixteen child views, so callers use fields instead of repeated id searches. Both inflate
 * overloads finish in bind, and callers can also pass an already inflated view to bind directly.
 * bind looks up every child by id in a fixed order and calls the private constructor only after
 * all sixteen are found. Otherwise it throws, naming the first id it could not find. The fields
 * are final and set once, so a binding keeps pointing at the same views for as long as it lives.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled by bind from the child whose id matches. The constructor
   * parameters follow the same order.
   */
  @NonNull
  public final LinearLayout editWrapper;

  @NonNull
  public final ImageView ivCleanHistory;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAiContent;

  @NonNull
  public final LinearLayout llAskAi;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSearchWord;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final LinearLayout noResultContainer;

  @NonNull
  public final NestedScrollView nsvSearchContent;

  @NonNull
  public final RecyclerView rvAskAi;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final ImageView searchWordClearInput;

  @NonNull
  public final EditText searchWordInput;

  @NonNull
  public final TextView tvCancle;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has returned non-null.
   */
  private BizWordsStudyDialogSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editWrapper, @NonNull ImageView ivCleanHistory,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAiContent, @NonNull LinearLayout llAskAi,
      @NonNull LinearLayout llSearchHistory, @NonNull LinearLayout llSearchWord,
      @NonNull FrameLayout llTitle, @NonNull LinearLayout noResultContainer,
      @NonNull NestedScrollView nsvSearchContent, @NonNull RecyclerView rvAskAi,
      @NonNull RecyclerView rvSearchHistory, @NonNull RecyclerView rvSearchResult,
      @NonNull ImageView searchWordClearInput, @NonNull EditText searchWordInput,
      @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.editWrapper = editWrapper;
    this.ivCleanHistory = ivCleanHistory;
    this.ivClose = ivClose;
    this.llAiContent = llAiContent;
    this.llAskAi = llAskAi;
    this.llSearchHistory = llSearchHistory;
    this.llSearchWord = llSearchWord;
    this.llTitle = llTitle;
    this.noResultContainer = noResultContainer;
    this.nsvSearchContent = nsvSearchContent;
    this.rvAskAi = rvAskAi;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchResult = rvSearchResult;
    this.searchWordClearInput = searchWordClearInput;
    this.searchWordInput = searchWordInput;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and gets no layout params from
   * a container.
   */
  @NonNull
  public static BizWordsStudyDialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params suited to that container, even though
   * nothing is attached during inflation.
   */
  @NonNull
  public static BizWordsStudyDialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout root rather than the
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each search, so that when a lookup returns null, the break leaves id holding
   * the missing view's id.
   */
  @NonNull
  public static BizWordsStudyDialogSearchBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the exception
    // below; only the return at the block's end avoids it.
    missingId: {
      id = ViewIds.edit_wrapper;
      // The cast requires the view found under this id to be a LinearLayout or a subclass; a view
      // of another type throws ClassCastException here instead of reaching the missing-view
      // message.
      LinearLayout editWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editWrapper == null) {
        break missingId;
      }

      id = ViewIds.iv_clean_history;
      ImageView ivCleanHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCleanHistory == null) {
        break missingId;
      }

      // Example: if edit_wrapper and iv_clean_history are found but iv_close is not, id still
      // holds ViewIds.iv_close when the block is left, and the later thirteen lookups never run,
      // so only that first gap is reported.
      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ll_ai_content;
      LinearLayout llAiContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiContent == null) {
        break missingId;
      }

      id = ViewIds.ll_ask_ai;
      LinearLayout llAskAi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAskAi == null) {
        break missingId;
      }

      id = ViewIds.ll_search_history;
      LinearLayout llSearchHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.ll_search_word;
      LinearLayout llSearchWord = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchWord == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.no_result_container;
      LinearLayout noResultContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.nsv_search_content;
      NestedScrollView nsvSearchContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvSearchContent == null) {
        break missingId;
      }

      id = ViewIds.rv_ask_ai;
      RecyclerView rvAskAi = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAskAi == null) {
        break missingId;
      }

      id = ViewIds.rv_search_history;
      RecyclerView rvSearchHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = ViewIds.search_word_clear_input;
      ImageView searchWordClearInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchWordClearInput == null) {
        break missingId;
      }

      id = ViewIds.search_word_input;
      EditText searchWordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchWordInput == null) {
        break missingId;
      }

      id = ViewIds.tv_cancle;
      TextView tvCancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException at this point, after all sixteen lookups have succeeded.
      return new BizWordsStudyDialogSearchBinding((LinearLayout) rootView, editWrapper,
          ivCleanHistory, ivClose, llAiContent, llAskAi, llSearchHistory, llSearchWord, llTitle,
          noResultContainer, nsvSearchContent, rvAskAi, rvSearchHistory, rvSearchResult,
          searchWordClearInput, searchWordInput, tvCancle);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
