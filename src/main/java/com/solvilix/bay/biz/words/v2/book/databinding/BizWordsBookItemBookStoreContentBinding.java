/*
 * Gives typed access to a LinearLayout root and six child views of the layout
 * BookLayoutIds.biz_words_book_item_book_store_content. Among them are a LoadingRecyclerView and a
 * MarqueeTextView from this codebase. inflate creates the tree and hands the root to bind. bind
 * finds each child by its WordBookViewIds id in a fixed order. It returns an instance only when
 * every child exists; otherwise it throws, naming the first id it could not find. The references
 * are fixed at construction and nothing else is held.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.MarqueeTextView;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

public final class BizWordsBookItemBookStoreContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerNotification;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Typed as LoadingRecyclerView rather than a plain list view. If the view under rv_books has
   * another class, the assignment in bind throws a ClassCastException instead of a missing-view
   * error.
   */
  @NonNull
  public final LoadingRecyclerView rvBooks;

  @NonNull
  public final TextView tvBookNotFound;

  @NonNull
  public final TextView tvBookNotFoundTip;

  /**
   * Like rvBooks, this relies on the view under tv_notification being a MarqueeTextView; a plain
   * TextView under that id fails with a ClassCastException in bind.
   */
  @NonNull
  public final MarqueeTextView tvNotification;

  private BizWordsBookItemBookStoreContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerNotification, @NonNull ImageView ivBanner,
      @NonNull LoadingRecyclerView rvBooks, @NonNull TextView tvBookNotFound,
      @NonNull TextView tvBookNotFoundTip, @NonNull MarqueeTextView tvNotification) {
    this.rootView = rootView;
    this.containerNotification = containerNotification;
    this.ivBanner = ivBanner;
    this.rvBooks = rvBooks;
    this.tvBookNotFound = tvBookNotFound;
    this.tvBookNotFoundTip = tvBookNotFoundTip;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookItemBookStoreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookItemBookStoreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent false the root stays
    // detached, and the caller must add it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_item_book_store_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookItemBookStoreContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The container is checked before the banner, list and texts. So a layout missing both
    // container_notification and rv_books reports only container_notification.
    missingId: {
      id = WordBookViewIds.container_notification;
      FrameLayout containerNotification = ViewBindings.findChildViewById(rootView, id);
      if (containerNotification == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_books;
      LoadingRecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
      if (rvBooks == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_not_found;
      TextView tvBookNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNotFound == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_book_not_found_tip;
      TextView tvBookNotFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBookNotFoundTip == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_notification;
      MarqueeTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout even
      // when all six children are found.
      return new BizWordsBookItemBookStoreContentBinding((LinearLayout) rootView,
          containerNotification, ivBanner, rvBooks, tvBookNotFound, tvBookNotFoundTip,
          tvNotification);
    }
    // The id still holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
