/*
 * Binds the notebook entry loading layout, a FrameLayout root holding one ImageView, and exposes
 * them as containerLoading and ivLoading. Both inflate overloads end in bind. bind takes the root
 * itself as containerLoading, looks up iv_loading beneath it, and throws a NullPointerException
 * naming that id if it is absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutNotebookEntryLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLoading;

  @NonNull
  public final ImageView ivLoading;

  private BizWordsLayoutNotebookEntryLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLoading, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.containerLoading = containerLoading;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutNotebookEntryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutNotebookEntryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the content binding: parent only supplies layout params unless
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_notebook_entry_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutNotebookEntryLoadingBinding bind(@NonNull View rootView) {
    // The root is cast directly rather than looked up, so containerLoading and rootView refer to
    // the same FrameLayout. A root of another type throws ClassCastException here, before any
    // lookup.
    FrameLayout containerLoading = (FrameLayout) rootView;

    int id = WordsViewIds.iv_loading;
    ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
    if (ivLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BizWordsLayoutNotebookEntryLoadingBinding((FrameLayout) rootView, containerLoading,
        ivLoading);
  }
}
