/*
 * Binds the views of the link test layout to typed final fields. inflate creates the layout and
 * passes it to bind, which looks up sixteen children by id in a fixed order and uses the root
 * itself as llWrapper; an instance is built only after every lookup succeeds. The first absent
 * view stops the lookups and raises a NullPointerException that names its id.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityLinkTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a view of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBottomBtnBg;

  @NonNull
  public final AppCompatImageView ivTunGreat;

  @NonNull
  public final LottieAnimationView lavPraise;

  @NonNull
  public final ProgressBar learnProgressBar;

  @NonNull
  public final LinkChooseView linkChooseView;

  @NonNull
  public final LinearLayoutCompat llCount;

  @NonNull
  public final LinearLayoutCompat llSwitchGame;

  @NonNull
  public final LinearLayoutCompat llVipBottom;

  /**
   * Holds the root layout itself rather than a child found by id; it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references; it is bound like
   * any other child.
   */
  @NonNull
  public final Group nextGroup;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvCountCurrent;

  @NonNull
  public final AppCompatTextView tvCountTotal;

  @NonNull
  public final TextView tvNextGroup;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance and every field holds a view that was
   * found.
   */
  private BizWordsTestActivityLinkTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBottomBtnBg,
      @NonNull AppCompatImageView ivTunGreat, @NonNull LottieAnimationView lavPraise,
      @NonNull ProgressBar learnProgressBar, @NonNull LinkChooseView linkChooseView,
      @NonNull LinearLayoutCompat llCount, @NonNull LinearLayoutCompat llSwitchGame,
      @NonNull LinearLayoutCompat llVipBottom, @NonNull ConstraintLayout llWrapper,
      @NonNull Group nextGroup, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvCountCurrent, @NonNull AppCompatTextView tvCountTotal,
      @NonNull TextView tvNextGroup, @NonNull TextView tvTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottomBtnBg = ivBottomBtnBg;
    this.ivTunGreat = ivTunGreat;
    this.lavPraise = lavPraise;
    this.learnProgressBar = learnProgressBar;
    this.linkChooseView = linkChooseView;
    this.llCount = llCount;
    this.llSwitchGame = llSwitchGame;
    this.llVipBottom = llVipBottom;
    this.llWrapper = llWrapper;
    this.nextGroup = nextGroup;
    this.toolbarWhite = toolbarWhite;
    this.tvCountCurrent = tvCountCurrent;
    this.tvCountTotal = tvCountTotal;
    this.tvNextGroup = tvNextGroup;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and without layout params from a
   * container.
   */
  @NonNull
  public static BizWordsTestActivityLinkTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityLinkTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so inflate returns the new root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_link_test, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from the link test layout and checks its children; it inflates
   * nothing.
   */
  @NonNull
  public static BizWordsTestActivityLinkTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labelled block skips the return and falls through to the error path, with
    // id still naming the failed lookup.
    missingId: {
      // id is assigned before each lookup, so the error reports exactly the first view in this
      // order that is absent.
      id = ViewIds.iv_back;
      // findChildViewById searches below rootView, not rootView itself, and finds nothing if
      // rootView is not a ViewGroup.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_bottom_btn_bg;
      ImageView ivBottomBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBtnBg == null) {
        break missingId;
      }

      id = ViewIds.iv_tun_great;
      AppCompatImageView ivTunGreat = ViewBindings.findChildViewById(rootView, id);
      if (ivTunGreat == null) {
        break missingId;
      }

      id = ViewIds.lav_praise;
      LottieAnimationView lavPraise = ViewBindings.findChildViewById(rootView, id);
      if (lavPraise == null) {
        break missingId;
      }

      id = ViewIds.learnProgressBar;
      ProgressBar learnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressBar == null) {
        break missingId;
      }

      id = ViewIds.link_choose_view;
      LinkChooseView linkChooseView = ViewBindings.findChildViewById(rootView, id);
      if (linkChooseView == null) {
        break missingId;
      }

      id = ViewIds.ll_count;
      LinearLayoutCompat llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = ViewIds.ll_switch_game;
      LinearLayoutCompat llSwitchGame = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchGame == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_bottom;
      LinearLayoutCompat llVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (llVipBottom == null) {
        break missingId;
      }

      // No lookup is needed since the wrapper is the root; a root that is not a ConstraintLayout
      // throws ClassCastException here, which bypasses the missing-id path.
      ConstraintLayout llWrapper = (ConstraintLayout) rootView;

      id = ViewIds.next_group;
      Group nextGroup = ViewBindings.findChildViewById(rootView, id);
      if (nextGroup == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_count_current;
      AppCompatTextView tvCountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCurrent == null) {
        break missingId;
      }

      id = ViewIds.tv_count_total;
      AppCompatTextView tvCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTotal == null) {
        break missingId;
      }

      id = ViewIds.tv_next_group;
      TextView tvNextGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Example: with every view present except tv_title, the first fifteen lookups succeed, this
      // one breaks, and the exception message ends with the resource name of tv_title.
      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view.
      return new BizWordsTestActivityLinkTestBinding((ConstraintLayout) rootView, ivBack,
          ivBottomBtnBg, ivTunGreat, lavPraise, learnProgressBar, linkChooseView, llCount,
          llSwitchGame, llVipBottom, llWrapper, nextGroup, toolbarWhite, tvCountCurrent,
          tvCountTotal, tvNextGroup, tvTip, tvTitle);
    }
    // Turns the numeric id into its package-qualified resource name for the message; an id unknown
    // to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised for a layout that lacks a required child, so it surfaces when bind or inflate is
    // called rather than on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
