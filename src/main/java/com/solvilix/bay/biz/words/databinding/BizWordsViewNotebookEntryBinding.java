/*
 * Binds a notebook entry layout built on a FrameLayout root: a FrameLayout named view_loading, an
 * ImageView, and three ViewStubs for the choose-book, content and retry states. inflate creates
 * the tree and passes it to bind, which needs all five ids found before it builds the binding.
 * bind has to run on a fresh tree before any stub is inflated, because an inflated stub removes
 * itself from the hierarchy and its lookup would then fail.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewNotebookEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Once this stub is inflated it is no longer in the view tree, yet the field still refers to it;
   * calling inflate on it a second time throws IllegalStateException. The same holds for the other
   * two stubs.
   */
  @NonNull
  public final ViewStub viewStubChooseBook;

  @NonNull
  public final ViewStub viewStubContent;

  @NonNull
  public final ViewStub viewStubRetry;

  private BizWordsViewNotebookEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLoading, @NonNull FrameLayout viewLoading,
      @NonNull ViewStub viewStubChooseBook, @NonNull ViewStub viewStubContent,
      @NonNull ViewStub viewStubRetry) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.viewLoading = viewLoading;
    this.viewStubChooseBook = viewStubChooseBook;
    this.viewStubContent = viewStubContent;
    this.viewStubRetry = viewStubRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewNotebookEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewNotebookEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens through addView
    // below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_notebook_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewNotebookEntryBinding bind(@NonNull View rootView) {
    // The first unresolved id stops the search with id set to it; a missing view_loading, for
    // instance, is reported before any stub is checked.
    int id;
    missingId: {
      id = WordsViewIds.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = WordsViewIds.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_choose_book;
      ViewStub viewStubChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChooseBook == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_content;
      ViewStub viewStubContent = ViewBindings.findChildViewById(rootView, id);
      if (viewStubContent == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_retry;
      ViewStub viewStubRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRetry == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout's root is any other type.
      return new BizWordsViewNotebookEntryBinding((FrameLayout) rootView, ivLoading, viewLoading,
          viewStubChooseBook, viewStubContent, viewStubRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
