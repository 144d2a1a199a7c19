/*
 * Binds a FrameLayout wrapper holding one BookPlanRatioFilterView under id view_filter_list.
 * inflate loads the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up that single child and builds the binding from it and the root. A missing child makes
 * bind throw a NullPointerException naming view_filter_list.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BookPlanRatioFilterView viewFilterList;

  private BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding(@NonNull FrameLayout rootView,
      @NonNull BookPlanRatioFilterView viewFilterList) {
    this.rootView = rootView;
    this.viewFilterList = viewFilterList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root layout params from the parent's
    // type. Attaching is done manually below and fails on addView if parent is null.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_view_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = WordBookViewIds.view_filter_list;
      // The child found under view_filter_list must be a BookPlanRatioFilterView, or this cast
      // throws a ClassCastException.
      BookPlanRatioFilterView viewFilterList = (BookPlanRatioFilterView) ViewBindings.findChildViewById(rootView, id);
      if (viewFilterList == null) {
        break missingId;
      }

      return new BizWordsBookLayoutPlanRatioFilterViewWithShadowBinding((FrameLayout) rootView, viewFilterList);
    }
    // Only one lookup can reach this point, so the message always ends with view_filter_list's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
