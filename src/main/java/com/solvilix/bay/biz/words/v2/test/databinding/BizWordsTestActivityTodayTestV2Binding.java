/*
 * Binds the views of the second daily test screen layout to typed fields, either after inflating
 * it or from a root inflated elsewhere. The inflate overloads call bind, which resolves each
 * required child by id in a fixed order and builds the binding only when all of them are present.
 * A missing child or a root of the wrong type ends binding with an exception, so no instance ever
 * holds a null field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.v2.test.view.DoubleSideProgressbar;
import com.solvilix.bay.biz.words.v2.test.view.summary.SummaryView;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;
import com.solvilix.ui.cview.max.contentwidth.MaxContentWidthFrameLayout;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityTodayTestV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view again as llWrapper.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaxContentWidthFrameLayout answerContainer;

  @NonNull
  public final InterceptTouchLayout interceptContainer;

  @NonNull
  public final LinearLayoutCompat llVipBottom;

  /**
   * The root cast to RelativeLayout, not a separate child.
   */
  @NonNull
  public final RelativeLayout llWrapper;

  @NonNull
  public final DoubleSideProgressbar progressBar;

  @NonNull
  public final SummaryView summaryView;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Private; bind is the only caller, so every argument has already been checked as non-null.
   */
  private BizWordsTestActivityTodayTestV2Binding(@NonNull RelativeLayout rootView,
      @NonNull MaxContentWidthFrameLayout answerContainer,
      @NonNull InterceptTouchLayout interceptContainer, @NonNull LinearLayoutCompat llVipBottom,
      @NonNull RelativeLayout llWrapper, @NonNull DoubleSideProgressbar progressBar,
      @NonNull SummaryView summaryView, @NonNull Toolbar toolbarWhite) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.interceptContainer = interceptContainer;
    this.llVipBottom = llVipBottom;
    this.llWrapper = llWrapper;
    this.progressBar = progressBar;
    this.summaryView = summaryView;
    this.toolbarWhite = toolbarWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestActivityTodayTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityTodayTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent,
    // while the addView below decides whether to attach; that call needs a non-null parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_today_test_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestActivityTodayTestV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.answer_container;
      MaxContentWidthFrameLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = ViewIds.intercept_container;
      InterceptTouchLayout interceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (interceptContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_bottom;
      LinearLayoutCompat llVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (llVipBottom == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing view exception, if the root is not a
      // RelativeLayout.
      RelativeLayout llWrapper = (RelativeLayout) rootView;

      id = ViewIds.progress_bar;
      DoubleSideProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.summary_view;
      SummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      return new BizWordsTestActivityTodayTestV2Binding((RelativeLayout) rootView, answerContainer,
          interceptContainer, llVipBottom, llWrapper, progressBar, summaryView, toolbarWhite);
    }
    // Reached only through a break, with id holding the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
