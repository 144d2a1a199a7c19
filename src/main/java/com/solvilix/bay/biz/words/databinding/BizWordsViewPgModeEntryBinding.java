/*
 * Gives typed access to the biz_words_view_pg_mode_entry layout: a FrameLayout root holding an
 * ImageView, a FrameLayout and three ViewStubs, each kept in a final field. Either inflate
 * overload ends in bind, which resolves the five children by id one after another and constructs
 * the binding only if none is null. The first failed lookup ends the process with a
 * NullPointerException naming that id.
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

public final class BizWordsViewPgModeEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout viewLoading;

  @NonNull
  public final ViewStub viewStubChooseBook;

  /**
   * After this or either other stub is inflated, the field still refers to the detached ViewStub,
   * not to the new view; inflating the same stub twice throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubContent;

  @NonNull
  public final ViewStub viewStubRetry;

  private BizWordsViewPgModeEntryBinding(@NonNull FrameLayout rootView,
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

  /**
   * With a null parent the inflater has no parent to build LayoutParams from, so the layout_
   * attributes on the root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static BizWordsViewPgModeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewPgModeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_pg_mode_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewPgModeEntryBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // The lookup order fixes what is reported: view_stub_choose_book is checked before
    // view_stub_content, so with both missing only view_stub_choose_book appears in the message.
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

      // Casting the root to FrameLayout throws ClassCastException for any other root view.
      return new BizWordsViewPgModeEntryBinding((FrameLayout) rootView, ivLoading, viewLoading,
          viewStubChooseBook, viewStubContent, viewStubRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
