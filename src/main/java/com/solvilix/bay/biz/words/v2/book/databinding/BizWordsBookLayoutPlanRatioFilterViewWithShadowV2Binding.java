/*
 * Wraps one inflated layout whose root is a BorderLayout and which must contain a
 * BookPlanRatioFilterViewV2 child, giving typed access to both. Both inflate overloads end in
 * bind, which looks the child up by id and either builds the binding or throws, so every instance
 * holds a non-null filter view. Callers take the tree from getRoot and reach the filter view
 * through the public field.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.view.BookPlanRatioFilterViewV2;
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;

public final class BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BookPlanRatioFilterViewV2 viewFilterList;

  private BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding(@NonNull BorderLayout rootView,
      @NonNull BookPlanRatioFilterViewV2 viewFilterList) {
    this.rootView = rootView;
    this.viewFilterList = viewFilterList;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the new view itself rather than the parent, while
    // the parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_layout_plan_ratio_filter_view_with_shadow_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = WordBookViewIds.view_filter_list;
      BookPlanRatioFilterViewV2 viewFilterList = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a BorderLayout.
      return new BizWordsBookLayoutPlanRatioFilterViewWithShadowV2Binding((BorderLayout) rootView, viewFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
