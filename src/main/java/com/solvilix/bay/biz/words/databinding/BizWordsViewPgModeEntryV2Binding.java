/*
 * Binds the biz_words_view_pg_mode_entry_v2 layout, which requires the same five children as
 * BizWordsViewPgModeEntryBinding: an ImageView, a FrameLayout and three ViewStubs under a
 * FrameLayout root. inflate creates the tree and bind resolves every child by id, returning a
 * binding with all fields set or throwing for the first id that is absent. Fields are final, so a
 * binding describes one view tree for its whole life.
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

public final class BizWordsViewPgModeEntryV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout viewLoading;

  @NonNull
  public final ViewStub viewStubChooseBook;

  @NonNull
  public final ViewStub viewStubContent;

  /**
   * Like the other two stubs, this refers to a ViewStub that can be inflated once; afterwards it
   * is out of the tree and a second inflate throws IllegalStateException.
   */
  @NonNull
  public final ViewStub viewStubRetry;

  private BizWordsViewPgModeEntryV2Binding(@NonNull FrameLayout rootView,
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
  public static BizWordsViewPgModeEntryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent as a source of layout params but not attached; addView
   * attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static BizWordsViewPgModeEntryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_pg_mode_entry_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewPgModeEntryV2Binding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id, which is reported below.
    int id;
    // Each lookup runs only if the previous ones succeeded, so the reported id is the first absent
    // one; with iv_loading missing, nothing else is searched for.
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

      return new BizWordsViewPgModeEntryV2Binding((FrameLayout) rootView, ivLoading, viewLoading,
          viewStubChooseBook, viewStubContent, viewStubRetry);
    }
    // getResourceName turns the int id into package:id/entry text for the message; an id the
    // resources do not know makes this line throw NotFoundException before the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
