/*
 * Binds a small layout whose FrameLayout root wraps a single ImageView. inflate loads
 * biz_words_book_view_plan_ratio_tip and passes the root to bind, which requires the iv_tip child
 * and otherwise throws a NullPointerException carrying that id's resource name.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewPlanRatioTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTip;

  private BizWordsBookViewPlanRatioTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTip) {
    this.rootView = rootView;
    this.ivTip = ivTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewPlanRatioTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewPlanRatioTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the parent only supplies layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_plan_ratio_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewPlanRatioTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view so it can be reported.
    int id;
    // With one lookup, reaching the code after the block always means iv_tip was absent.
    missingId: {
      id = WordBookViewIds.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BizWordsBookViewPlanRatioTipBinding((FrameLayout) rootView, ivTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
