/*
 * Binds the pull-to-refresh list container layout. inflate loads it, attaches it to a parent only
 * on request, and hands the root to bind. bind finds the footer progress indicator, the
 * RecyclerView and the SwipeRefreshLayout by id. The root is not exposed as a public field;
 * getRoot returns it typed as a FrameLayout. The binding is built only when all three children are
 * present. Otherwise bind throws a NullPointerException naming the first missing id in lookup
 * order.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.common.cview.loading.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutLoadingRefreshContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView loadingFooterProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private BizWordsBookLayoutLoadingRefreshContainerBinding(@NonNull FrameLayout rootView,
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
  public static BizWordsBookLayoutLoadingRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutLoadingRefreshContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root; adding it is done below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_loading_refresh_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutLoadingRefreshContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in a fixed order: progress, then list, then refresh. Each sets id before
    // searching, so the exception after the block reports exactly the view that was not found.
    missingId: {
      id = WordBookViewIds.loading_footer_progress;
      CircleImageView loadingFooterProgress = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingFooterProgress == null) {
        break missingId;
      }

      id = WordBookViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = WordBookViewIds.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only here, after all three children were found. A root that is not a
      // FrameLayout surfaces as a ClassCastException at this point rather than as a missing-view
      // error.
      return new BizWordsBookLayoutLoadingRefreshContainerBinding((FrameLayout) rootView, loadingFooterProgress, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
