/*
 * Binds the refresh container layout, a FrameLayout root holding a CircleImageView, a RecyclerView
 * and a SwipeRefreshLayout. inflate loads the layout detached, optionally adds it to the parent,
 * and calls bind. bind resolves the three IDs in order and throws a NullPointerException naming
 * the first one not found.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.biz.common.cview.loading.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutLoadingRefreshContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView loadingFooterProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private BizWordsLayoutLoadingRefreshContainerBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView loadingFooterProgress, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.loadingFooterProgress = loadingFooterProgress;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutLoadingRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutLoadingRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned as inflated. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_loading_refresh_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutLoadingRefreshContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID whose lookup failed, and the code after the block turns it
    // into the error message.
    missingId: {
      id = WordsViewIds.loading_footer_progress;
      // Looked up first, so if both this view and recycler_view are missing,
      // loading_footer_progress is the one reported.
      CircleImageView loadingFooterProgress = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterProgress == null) {
        break missingId;
      }

      id = WordsViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = WordsViewIds.swipe_refresh;
      // swipe_refresh is searched among the root's children like the others, so it need not be a
      // direct child of the FrameLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new BizWordsLayoutLoadingRefreshContainerBinding((FrameLayout) rootView, loadingFooterProgress, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
