/*
 * Binds the views of the test result screen layout to typed fields so callers can reach them
 * without their own id lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which finds each
 * child by id and passes every view to the private constructor. The object returned holds final
 * references only, so it can be kept for as long as the inflated view tree lives.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.test.view.ErrorSummaryView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityTestResultV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object as llWrapper, so the two always refer
   * to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final CardView cvMoreTest;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ErrorSummaryView errorSummaryView;

  @NonNull
  public final ImageView ivTabTitle;

  @NonNull
  public final LottieAnimationView lavPraise;

  @NonNull
  public final FrameLayout layoutCtrl;

  @NonNull
  public final LinearLayout layoutCtrlFromTest;

  /**
   * The only child that may be null: bind stores whatever the lookup returns without checking it,
   * so callers must test it before use.
   */
  @Nullable
  public final LinearLayout layoutResultData;

  /**
   * Not a child lookup but the root itself cast to RelativeLayout, so it is identical to rootView.
   */
  @NonNull
  public final RelativeLayout llWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMoreTest1;

  @NonNull
  public final TextView tvMoreTest2;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvSpell;

  @NonNull
  public final TextView tvSpellTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * required lookup has succeeded.
   */
  private BizWordsTestActivityTestResultV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout containerLayout, @NonNull CardView cvMoreTest,
      @NonNull LinearLayout emptyView, @NonNull ErrorSummaryView errorSummaryView,
      @NonNull ImageView ivTabTitle, @NonNull LottieAnimationView lavPraise,
      @NonNull FrameLayout layoutCtrl, @NonNull LinearLayout layoutCtrlFromTest,
      @Nullable LinearLayout layoutResultData, @NonNull RelativeLayout llWrapper,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvError, @NonNull TextView tvFinish,
      @NonNull TextView tvMoreTest1, @NonNull TextView tvMoreTest2, @NonNull TextView tvRatio,
      @NonNull TextView tvSpell, @NonNull TextView tvSpellTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cvMoreTest = cvMoreTest;
    this.emptyView = emptyView;
    this.errorSummaryView = errorSummaryView;
    this.ivTabTitle = ivTabTitle;
    this.lavPraise = lavPraise;
    this.layoutCtrl = layoutCtrl;
    this.layoutCtrlFromTest = layoutCtrlFromTest;
    this.layoutResultData = layoutResultData;
    this.llWrapper = llWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvError = tvError;
    this.tvFinish = tvFinish;
    this.tvMoreTest1 = tvMoreTest1;
    this.tvMoreTest2 = tvMoreTest2;
    this.tvRatio = tvRatio;
    this.tvSpell = tvSpell;
    this.tvSpellTitle = tvSpellTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestActivityTestResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityTestResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that fit it, but
    // attachToRoot is false so that attaching happens only through the explicit addView below.
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_test_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing required view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is set before each one so that it names the view that
   * failed. For example, if container_layout is found but cv_more_test is not, id still holds
   * cv_more_test at the break, and the exception names that view while later views are never
   * searched.
   */
  @NonNull
  public static BizWordsTestActivityTestResultV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.container_layout;
      CoordinatorLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.cv_more_test;
      CardView cvMoreTest = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreTest == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.error_summary_view;
      ErrorSummaryView errorSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (errorSummaryView == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_title;
      ImageView ivTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTabTitle == null) {
        break missingId;
      }

      id = ViewIds.lav_praise;
      LottieAnimationView lavPraise = ViewBindings.findChildViewById(rootView, id);
      if (lavPraise == null) {
        break missingId;
      }

      id = ViewIds.layout_ctrl;
      FrameLayout layoutCtrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtrl == null) {
        break missingId;
      }

      id = ViewIds.layout_ctrl_from_test;
      LinearLayout layoutCtrlFromTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtrlFromTest == null) {
        break missingId;
      }

      // This result is not checked, so a missing view here lets binding continue with null instead
      // of throwing.
      id = ViewIds.layout_result_data;
      LinearLayout layoutResultData = ViewBindings.findChildViewById(rootView, id);

      // Throws ClassCastException, rather than the missing view exception, when the root is not a
      // RelativeLayout.
      RelativeLayout llWrapper = (RelativeLayout) rootView;

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = ViewIds.tv_more_test_1;
      TextView tvMoreTest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTest1 == null) {
        break missingId;
      }

      id = ViewIds.tv_more_test_2;
      TextView tvMoreTest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTest2 == null) {
        break missingId;
      }

      id = ViewIds.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = ViewIds.tv_spell;
      TextView tvSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvSpell == null) {
        break missingId;
      }

      id = ViewIds.tv_spell_title;
      TextView tvSpellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup has returned a view.
      return new BizWordsTestActivityTestResultV2Binding((RelativeLayout) rootView, containerLayout,
          cvMoreTest, emptyView, errorSummaryView, ivTabTitle, lavPraise, layoutCtrl,
          layoutCtrlFromTest, layoutResultData, llWrapper, toolbarWhite, tvError, tvFinish,
          tvMoreTest1, tvMoreTest2, tvRatio, tvSpell, tvSpellTitle);
    }
    // Turns the numeric id into its full resource name, so the message is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
