/*
 * Binds a layout whose BorderLayout root carries two TextViews, one found under tv_label and one
 * under tv_ratio. Inflation routes through bind, which resolves the ids in that order and stops at
 * the first lookup that returns null, so a built binding always has all three views. The root
 * appears twice, as the private rootView returned by getRoot and as the public root field, and
 * both are the same object.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsBookLayoutPlanRatioItemOnlyReviewBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout root;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRatio;

  private BizWordsBookLayoutPlanRatioItemOnlyReviewBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout root, @NonNull TextView tvLabel, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.root = root;
    this.tvLabel = tvLabel;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioItemOnlyReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioItemOnlyReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_item_only_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioItemOnlyReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // The root needs no lookup: the view passed in is itself cast and stored as the public root
      // field.
      BorderLayout root = (BorderLayout) rootView;

      id = WordBookViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Because id is overwritten before each lookup, it holds the id that failed; for example,
      // with tv_label present and tv_ratio absent, the break leaves id at tv_ratio and the message
      // names that view.
      id = WordBookViewIds.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      return new BizWordsBookLayoutPlanRatioItemOnlyReviewBinding((BorderLayout) rootView, root, tvLabel, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
