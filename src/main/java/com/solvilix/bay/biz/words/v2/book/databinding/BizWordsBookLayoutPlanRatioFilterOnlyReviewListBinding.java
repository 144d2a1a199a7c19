/*
 * Binds a layout whose only bound view is its LinearLayout root, stored privately for getRoot and
 * publicly as root. bind makes no child lookups and cannot report a missing view. It only rejects
 * a null root and casts it.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;

public final class BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_only_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding bind(
      @NonNull View rootView) {
    // Casting null does not throw. Without this check, bind would return a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here; both fields receive this
    // same object.
    LinearLayout root = (LinearLayout) rootView;

    return new BizWordsBookLayoutPlanRatioFilterOnlyReviewListBinding((LinearLayout) rootView, root);
  }
}
