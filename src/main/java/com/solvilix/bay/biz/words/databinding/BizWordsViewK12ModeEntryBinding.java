/*
 * Gives typed, non-null access to a loading image, its FrameLayout and three ViewStub placeholders
 * in the biz_words_view_k12_mode_entry layout, rooted at a FrameLayout. inflate builds the tree
 * and hands its root to bind. bind finds each view by id, casts it, and constructs the binding
 * only when all five are present; a missing one stops bind with a NullPointerException naming its
 * id. The stubs are stored as ViewStub objects, and nothing here inflates them.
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

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewK12ModeEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so this field then points to a
   * detached stub; the inflated content is reached through the view that ViewStub.inflate()
   * returns.
   */
  @NonNull
  public final ViewStub viewStubChooseBook;

  @NonNull
  public final ViewStub viewStubContent;

  @NonNull
  public final ViewStub viewStubRetry;

  private BizWordsViewK12ModeEntryBinding(@NonNull FrameLayout rootView,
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
  public static BizWordsViewK12ModeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewK12ModeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's result as the layout root for bind; attaching, if
    // asked, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_k12_mode_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewK12ModeEntryBinding bind(@NonNull View rootView) {
    // id always names the view being searched, so when a lookup returns null and breaks out, id is
    // the one reported after the block.
    int id;
    missingId: {
      id = WordsViewIds.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = WordsViewIds.view_loading;
      FrameLayout viewLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_choose_book;
      ViewStub viewStubChooseBook = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubChooseBook == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_content;
      ViewStub viewStubContent = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubContent == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_retry;
      ViewStub viewStubRetry = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubRetry == null) {
        break missingId;
      }

      return new BizWordsViewK12ModeEntryBinding((FrameLayout) rootView, ivLoading, viewLoading,
          viewStubChooseBook, viewStubContent, viewStubRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
