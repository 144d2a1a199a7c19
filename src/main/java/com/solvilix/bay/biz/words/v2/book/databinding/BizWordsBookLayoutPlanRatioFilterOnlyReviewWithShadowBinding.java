/*
 * Binds a BorderLayout wrapper around one BookPlanRatioFilterOnlyReviewView under id
 * view_filter_list. inflate loads the layout, attaches it only on request, and hands the root to
 * bind. bind finds that child and wraps it with the root. If the child is absent, bind throws a
 * NullPointerException naming view_filter_list. The root is reachable only through getRoot.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterOnlyReviewView;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BookPlanRatioFilterOnlyReviewView viewFilterList;

  private BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding(
      @NonNull BorderLayout rootView, @NonNull BookPlanRatioFilterOnlyReviewView viewFilterList) {
    this.rootView = rootView;
    this.viewFilterList = viewFilterList;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets LayoutInflater create fitting layout params without attaching. The view is added
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_only_review_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = WordBookViewIds.view_filter_list;
      // The view under view_filter_list must be a BookPlanRatioFilterOnlyReviewView, or this cast
      // throws a ClassCastException. The same id is cast to a different view class in another
      // binding here.
      BookPlanRatioFilterOnlyReviewView viewFilterList = (BookPlanRatioFilterOnlyReviewView) ViewBindings.findChildViewById(rootView, id);
      if (viewFilterList == null) {
        break missingId;
      }

      // The root is cast to BorderLayout only after the child lookup succeeds.
      return new BizWordsBookLayoutPlanRatioFilterOnlyReviewWithShadowBinding((BorderLayout) rootView, viewFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
