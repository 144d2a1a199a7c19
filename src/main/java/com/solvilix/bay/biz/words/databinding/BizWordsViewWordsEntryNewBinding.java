/*
 * Binds the layout WordsLayoutIds.biz_words_view_words_entry_new to a FrameLayout root and five
 * children: ImageView iv_loading, FrameLayout view_loading and the ViewStubs
 * view_stub_choose_book, view_stub_content and view_stub_retry. Either inflate overload loads the
 * layout and ends in bind, which looks the children up one by one and builds the binding only when
 * all five exist. The first absent id is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewWordsEntryNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Keeps the stub object itself; after ViewStub.inflate replaces it in the hierarchy, this field
   * still points at the detached stub.
   */
  @NonNull
  public final ViewStub viewStubChooseBook;

  @NonNull
  public final ViewStub viewStubContent;

  @NonNull
  public final ViewStub viewStubRetry;

  private BizWordsViewWordsEntryNewBinding(@NonNull FrameLayout rootView,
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
  public static BizWordsViewWordsEntryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewWordsEntryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching takes layout params from it; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_words_entry_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewWordsEntryNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      id = WordsViewIds.iv_loading;
      // findChildViewById searches only below the root and returns null if the root is not a
      // ViewGroup, which sends control to the throw with id at iv_loading.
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
      // Stubs are found only while uninflated, so bind has to run on a tree where none of them has
      // been inflated yet.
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

      // A root that is not a FrameLayout throws ClassCastException here.
      return new BizWordsViewWordsEntryNewBinding((FrameLayout) rootView, ivLoading, viewLoading,
          viewStubChooseBook, viewStubContent, viewStubRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
