/*
 * Wraps one inflated activity layout (a LinearLayout root) and holds a typed, final reference to
 * each of its named child views, plus a nested binding for an embedded mode section. Callers use
 * one of the inflate methods or call bind on an already inflated view. Both inflate methods load
 * the layout resource and then hand the root to bind. bind looks up each child by id in a fixed
 * order, stops at the first one that is absent and throws, and otherwise passes all of them to the
 * private constructor. The resulting object is never modified after construction, so it only
 * reflects the view tree that existed when bind ran.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

/**
 * Instances come only from bind, because the constructor is private, so every object of this class
 * has every field set to a view that was present at bind time.
 */
public final class BizWordsTestActivityTestEnterV2Binding implements ViewBinding {
  /**
   * Same object as llWrapper: bind casts the view it receives to LinearLayout and passes that cast
   * value both as the root and as llWrapper.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View. bind builds it by running BizWordsTestModeBinding.bind on
   * the child it finds with that id, so that child's own required views are checked there.
   */
  @NonNull
  public final BizWordsTestModeBinding bizWordsTestMode;

  @NonNull
  public final CardView containerLastOne;

  @NonNull
  public final CardView containerLastSecond;

  @NonNull
  public final CardView containerPhaseLink;

  /**
   * Sibling containers differ in type: for example, the read-cn-en containers are FrameLayout
   * while the read-en-cn containers are LinearLayout. Each field type must match the class of the
   * view in the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout containerPhaseListen;

  @NonNull
  public final FrameLayout containerPhaseReadCnEn;

  @NonNull
  public final LinearLayout containerPhaseReadEnCn;

  @NonNull
  public final CardView containerPhaseSpeak;

  @NonNull
  public final LinearLayout containerPhaseSpell;

  @NonNull
  public final CardView containerTodayLink;

  @NonNull
  public final LinearLayout containerTodayListenNew;

  @NonNull
  public final FrameLayout containerTodayReadCnEn;

  @NonNull
  public final LinearLayout containerTodayReadEnCn;

  @NonNull
  public final LinearLayout containerTodaySpell;

  @NonNull
  public final LinearLayout containerVocabSizeTestListen;

  @NonNull
  public final LinearLayout containerVocabSizeTestRead;

  /**
   * Typed as CardView like the last-one, last-second, link and speak containers. Changing the
   * view's class in the layout means changing this field, the constructor parameter and the local
   * variable in bind together.
   */
  @NonNull
  public final CardView cvWrongWordBook;

  @NonNull
  public final ImageView ivLastOne;

  @NonNull
  public final ImageView ivLastOneVip;

  @NonNull
  public final ImageView ivLastSecond;

  @NonNull
  public final ImageView ivLastSecondVip;

  @NonNull
  public final ImageView ivPhaseLink;

  @NonNull
  public final ImageView ivPhaseListen;

  @NonNull
  public final ImageView ivPhaseReadCnEn;

  @NonNull
  public final ImageView ivPhaseReadEnCn;

  @NonNull
  public final ImageView ivPhaseSpeak;

  @NonNull
  public final ImageView ivPhaseSpell;

  @NonNull
  public final ImageView ivTodayLink;

  @NonNull
  public final ImageView ivTodayListenNew;

  @NonNull
  public final ImageView ivTodayReadCnEn;

  @NonNull
  public final ImageView ivTodayReadEnCn;

  @NonNull
  public final ImageView ivTodaySpell;

  @NonNull
  public final LinearLayout llNewGroup1;

  @NonNull
  public final LinearLayout llNewGroup2;

  @NonNull
  public final LinearLayout llPhaseTestContainer;

  @NonNull
  public final LinearLayout llTodayTestContainer;

  /**
   * bind never looks this up by id. It is the root itself, cast to LinearLayout, so a missing-id
   * error can never name it.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final Space spaceTodayShortNew;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Declared as AppCompatTextView, not TextView, as is tvMore. The generic lookup in bind casts to
   * the declared type, so the view in the layout must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvHistoryVocabTest;

  @NonNull
  public final TextView tvLastOne;

  @NonNull
  public final TextView tvLastSecond;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvPhaseLink;

  @NonNull
  public final TextView tvPhaseListen;

  @NonNull
  public final TextView tvPhaseReadCnEn;

  @NonNull
  public final TextView tvPhaseReadEnCn;

  @NonNull
  public final TextView tvPhaseSpeak;

  @NonNull
  public final TextView tvPhaseSpell;

  @NonNull
  public final TextView tvTodayLink;

  @NonNull
  public final TextView tvTodayListenNew;

  @NonNull
  public final TextView tvTodayReadCnEn;

  @NonNull
  public final TextView tvTodayReadEnCn;

  @NonNull
  public final TextView tvTodaySpell;

  @NonNull
  public final TextView tvWrongWordNum;

  /**
   * Only bind calls this, and only after every lookup has succeeded. It assigns its arguments as
   * given and does no checks of its own.
   */
  private BizWordsTestActivityTestEnterV2Binding(@NonNull LinearLayout rootView,
      @NonNull BizWordsTestModeBinding bizWordsTestMode, @NonNull CardView containerLastOne,
      @NonNull CardView containerLastSecond, @NonNull CardView containerPhaseLink,
      @NonNull LinearLayout containerPhaseListen, @NonNull FrameLayout containerPhaseReadCnEn,
      @NonNull LinearLayout containerPhaseReadEnCn, @NonNull CardView containerPhaseSpeak,
      @NonNull LinearLayout containerPhaseSpell, @NonNull CardView containerTodayLink,
      @NonNull LinearLayout containerTodayListenNew, @NonNull FrameLayout containerTodayReadCnEn,
      @NonNull LinearLayout containerTodayReadEnCn, @NonNull LinearLayout containerTodaySpell,
      @NonNull LinearLayout containerVocabSizeTestListen,
      @NonNull LinearLayout containerVocabSizeTestRead, @NonNull CardView cvWrongWordBook,
      @NonNull ImageView ivLastOne, @NonNull ImageView ivLastOneVip, @NonNull ImageView ivLastSecond,
      @NonNull ImageView ivLastSecondVip, @NonNull ImageView ivPhaseLink,
      @NonNull ImageView ivPhaseListen, @NonNull ImageView ivPhaseReadCnEn,
      @NonNull ImageView ivPhaseReadEnCn, @NonNull ImageView ivPhaseSpeak,
      @NonNull ImageView ivPhaseSpell, @NonNull ImageView ivTodayLink,
      @NonNull ImageView ivTodayListenNew, @NonNull ImageView ivTodayReadCnEn,
      @NonNull ImageView ivTodayReadEnCn, @NonNull ImageView ivTodaySpell,
      @NonNull LinearLayout llNewGroup1, @NonNull LinearLayout llNewGroup2,
      @NonNull LinearLayout llPhaseTestContainer, @NonNull LinearLayout llTodayTestContainer,
      @NonNull LinearLayout llWrapper, @NonNull Space spaceTodayShortNew,
      @NonNull Toolbar toolbarWhite, @NonNull AppCompatTextView tvHistoryVocabTest,
      @NonNull TextView tvLastOne, @NonNull TextView tvLastSecond, @NonNull AppCompatTextView tvMore,
      @NonNull TextView tvPhaseLink, @NonNull TextView tvPhaseListen,
      @NonNull TextView tvPhaseReadCnEn, @NonNull TextView tvPhaseReadEnCn,
      @NonNull TextView tvPhaseSpeak, @NonNull TextView tvPhaseSpell, @NonNull TextView tvTodayLink,
      @NonNull TextView tvTodayListenNew, @NonNull TextView tvTodayReadCnEn,
      @NonNull TextView tvTodayReadEnCn, @NonNull TextView tvTodaySpell,
      @NonNull TextView tvWrongWordNum) {
    // The argument order must match the call in bind exactly. Many parameters share a type, so
    // swapping two neighbours would still compile but would wire a field to the wrong view.
    this.rootView = rootView;
    this.bizWordsTestMode = bizWordsTestMode;
    this.containerLastOne = containerLastOne;
    this.containerLastSecond = containerLastSecond;
    this.containerPhaseLink = containerPhaseLink;
    this.containerPhaseListen = containerPhaseListen;
    this.containerPhaseReadCnEn = containerPhaseReadCnEn;
    this.containerPhaseReadEnCn = containerPhaseReadEnCn;
    this.containerPhaseSpeak = containerPhaseSpeak;
    this.containerPhaseSpell = containerPhaseSpell;
    this.containerTodayLink = containerTodayLink;
    this.containerTodayListenNew = containerTodayListenNew;
    this.containerTodayReadCnEn = containerTodayReadCnEn;
    this.containerTodayReadEnCn = containerTodayReadEnCn;
    this.containerTodaySpell = containerTodaySpell;
    this.containerVocabSizeTestListen = containerVocabSizeTestListen;
    this.containerVocabSizeTestRead = containerVocabSizeTestRead;
    this.cvWrongWordBook = cvWrongWordBook;
    this.ivLastOne = ivLastOne;
    this.ivLastOneVip = ivLastOneVip;
    this.ivLastSecond = ivLastSecond;
    this.ivLastSecondVip = ivLastSecondVip;
    this.ivPhaseLink = ivPhaseLink;
    this.ivPhaseListen = ivPhaseListen;
    this.ivPhaseReadCnEn = ivPhaseReadCnEn;
    this.ivPhaseReadEnCn = ivPhaseReadEnCn;
    this.ivPhaseSpeak = ivPhaseSpeak;
    this.ivPhaseSpell = ivPhaseSpell;
    this.ivTodayLink = ivTodayLink;
    this.ivTodayListenNew = ivTodayListenNew;
    this.ivTodayReadCnEn = ivTodayReadCnEn;
    this.ivTodayReadEnCn = ivTodayReadEnCn;
    this.ivTodaySpell = ivTodaySpell;
    this.llNewGroup1 = llNewGroup1;
    this.llNewGroup2 = llNewGroup2;
    this.llPhaseTestContainer = llPhaseTestContainer;
    this.llTodayTestContainer = llTodayTestContainer;
    this.llWrapper = llWrapper;
    this.spaceTodayShortNew = spaceTodayShortNew;
    this.toolbarWhite = toolbarWhite;
    this.tvHistoryVocabTest = tvHistoryVocabTest;
    this.tvLastOne = tvLastOne;
    this.tvLastSecond = tvLastSecond;
    this.tvMore = tvMore;
    this.tvPhaseLink = tvPhaseLink;
    this.tvPhaseListen = tvPhaseListen;
    this.tvPhaseReadCnEn = tvPhaseReadCnEn;
    this.tvPhaseReadEnCn = tvPhaseReadEnCn;
    this.tvPhaseSpeak = tvPhaseSpeak;
    this.tvPhaseSpell = tvPhaseSpell;
    this.tvTodayLink = tvTodayLink;
    this.tvTodayListenNew = tvTodayListenNew;
    this.tvTodayReadCnEn = tvTodayReadCnEn;
    this.tvTodayReadEnCn = tvTodayReadEnCn;
    this.tvTodaySpell = tvTodaySpell;
    this.tvWrongWordNum = tvWrongWordNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, narrower than the View declared by ViewBinding, so callers
    // get layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static BizWordsTestActivityTestEnterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to generate LayoutParams from, so layout
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityTestEnterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so inflate returns the new root rather than the parent. The
    // parent, when given, is still used to build LayoutParams for the root.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_test_enter_v2, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching makes no difference to the lookups: findChildViewById searches below
    // root, which is the same subtree either way.
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout whose descendants include every id below. A root of
   * any other class makes the casts to LinearLayout throw ClassCastException, and a missing child
   * leads to the NullPointerException at the end.
   */
  @NonNull
  public static BizWordsTestActivityTestEnterV2Binding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A labelled block in place of a helper method. Each failed lookup breaks out of it, skipping
    // the return, and id still holds the id that failed. Code after the block runs only on
    // failure.
    missingId: {
      // Each step writes id before the lookup, so that a failure reports the right name. A new
      // view added to the layout needs its id assigned here in the same pattern, or an error would
      // name the previous view.
      id = ViewIds.biz_words_test_mode;
      View bizWordsTestMode = ViewBindings.findChildViewById(rootView, id);
      if (bizWordsTestMode == null) {
        break missingId;
      }
      // The nested bind runs at once and can throw for its own missing children before any of the
      // lookups below are attempted.
      BizWordsTestModeBinding bizWordsTestModeBinding = BizWordsTestModeBinding.bind(bizWordsTestMode);

      // Example: if this container is missing, id stays ViewIds.container_last_one, the block is
      // left, and the message at the end names that resource. None of the later views are looked
      // up.
      id = ViewIds.container_last_one;
      CardView containerLastOne = ViewBindings.findChildViewById(rootView, id);
      if (containerLastOne == null) {
        break missingId;
      }

      id = ViewIds.container_last_second;
      CardView containerLastSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerLastSecond == null) {
        break missingId;
      }

      id = ViewIds.container_phase_link;
      CardView containerPhaseLink = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseLink == null) {
        break missingId;
      }

      id = ViewIds.container_phase_listen;
      LinearLayout containerPhaseListen = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseListen == null) {
        break missingId;
      }

      id = ViewIds.container_phase_read_cn_en;
      FrameLayout containerPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.container_phase_read_en_cn;
      LinearLayout containerPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.container_phase_speak;
      CardView containerPhaseSpeak = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseSpeak == null) {
        break missingId;
      }

      id = ViewIds.container_phase_spell;
      LinearLayout containerPhaseSpell = ViewBindings.findChildViewById(rootView, id);
      if (containerPhaseSpell == null) {
        break missingId;
      }

      id = ViewIds.container_today_link;
      CardView containerTodayLink = ViewBindings.findChildViewById(rootView, id);
      if (containerTodayLink == null) {
        break missingId;
      }

      id = ViewIds.container_today_listen_new;
      LinearLayout containerTodayListenNew = ViewBindings.findChildViewById(rootView, id);
      if (containerTodayListenNew == null) {
        break missingId;
      }

      id = ViewIds.container_today_read_cn_en;
      FrameLayout containerTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (containerTodayReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.container_today_read_en_cn;
      LinearLayout containerTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (containerTodayReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.container_today_spell;
      LinearLayout containerTodaySpell = ViewBindings.findChildViewById(rootView, id);
      if (containerTodaySpell == null) {
        break missingId;
      }

      id = ViewIds.container_vocab_size_test_listen;
      LinearLayout containerVocabSizeTestListen = ViewBindings.findChildViewById(rootView, id);
      if (containerVocabSizeTestListen == null) {
        break missingId;
      }

      id = ViewIds.container_vocab_size_test_read;
      LinearLayout containerVocabSizeTestRead = ViewBindings.findChildViewById(rootView, id);
      if (containerVocabSizeTestRead == null) {
        break missingId;
      }

      id = ViewIds.cv_wrong_word_book;
      CardView cvWrongWordBook = ViewBindings.findChildViewById(rootView, id);
      if (cvWrongWordBook == null) {
        break missingId;
      }

      // The lookups are generic: the found view is cast to the declared local type on assignment.
      // A view with the right id but an unrelated class therefore fails with a ClassCastException,
      // not a missing-id error.
      id = ViewIds.iv_last_one;
      ImageView ivLastOne = ViewBindings.findChildViewById(rootView, id);
      if (ivLastOne == null) {
        break missingId;
      }

      id = ViewIds.iv_last_one_vip;
      ImageView ivLastOneVip = ViewBindings.findChildViewById(rootView, id);
      if (ivLastOneVip == null) {
        break missingId;
      }

      id = ViewIds.iv_last_second;
      ImageView ivLastSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSecond == null) {
        break missingId;
      }

      id = ViewIds.iv_last_second_vip;
      ImageView ivLastSecondVip = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSecondVip == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_link;
      ImageView ivPhaseLink = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseLink == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_listen;
      ImageView ivPhaseListen = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseListen == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_read_cn_en;
      ImageView ivPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_read_en_cn;
      ImageView ivPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_speak;
      ImageView ivPhaseSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseSpeak == null) {
        break missingId;
      }

      id = ViewIds.iv_phase_spell;
      ImageView ivPhaseSpell = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseSpell == null) {
        break missingId;
      }

      id = ViewIds.iv_today_link;
      ImageView ivTodayLink = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayLink == null) {
        break missingId;
      }

      id = ViewIds.iv_today_listen_new;
      ImageView ivTodayListenNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayListenNew == null) {
        break missingId;
      }

      id = ViewIds.iv_today_read_cn_en;
      ImageView ivTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.iv_today_read_en_cn;
      ImageView ivTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.iv_today_spell;
      ImageView ivTodaySpell = ViewBindings.findChildViewById(rootView, id);
      if (ivTodaySpell == null) {
        break missingId;
      }

      // The two group layouts are looked up separately even if one contains the other. A lookup
      // only needs the id to be somewhere under rootView, not a direct child.
      id = ViewIds.ll_new_group_1;
      LinearLayout llNewGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroup1 == null) {
        break missingId;
      }

      id = ViewIds.ll_new_group_2;
      LinearLayout llNewGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroup2 == null) {
        break missingId;
      }

      id = ViewIds.ll_phase_test_container;
      LinearLayout llPhaseTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhaseTestContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_today_test_container;
      LinearLayout llTodayTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTodayTestContainer == null) {
        break missingId;
      }

      // No null check is needed here, because the root is the view bind was given. The only way
      // this step fails is a ClassCastException when the root is not a LinearLayout.
      LinearLayout llWrapper = (LinearLayout) rootView;

      // A Space view is still a required child. Removing it from the layout makes every bind fail,
      // even though nothing else in this class depends on it.
      id = ViewIds.space_today_short_new;
      Space spaceTodayShortNew = ViewBindings.findChildViewById(rootView, id);
      if (spaceTodayShortNew == null) {
        break missingId;
      }

      // The toolbar type is the androidx.appcompat Toolbar. A platform android.widget.Toolbar with
      // this id would fail the cast on assignment.
      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_history_vocab_test;
      AppCompatTextView tvHistoryVocabTest = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryVocabTest == null) {
        break missingId;
      }

      id = ViewIds.tv_last_one;
      TextView tvLastOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOne == null) {
        break missingId;
      }

      id = ViewIds.tv_last_second;
      TextView tvLastSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSecond == null) {
        break missingId;
      }

      // Like tvHistoryVocabTest, this is typed AppCompatTextView, not TextView.
      id = ViewIds.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_link;
      TextView tvPhaseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseLink == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_listen;
      TextView tvPhaseListen = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseListen == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_read_cn_en;
      TextView tvPhaseReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_read_en_cn;
      TextView tvPhaseReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_speak;
      TextView tvPhaseSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseSpeak == null) {
        break missingId;
      }

      id = ViewIds.tv_phase_spell;
      TextView tvPhaseSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseSpell == null) {
        break missingId;
      }

      id = ViewIds.tv_today_link;
      TextView tvTodayLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayLink == null) {
        break missingId;
      }

      id = ViewIds.tv_today_listen_new;
      TextView tvTodayListenNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayListenNew == null) {
        break missingId;
      }

      id = ViewIds.tv_today_read_cn_en;
      TextView tvTodayReadCnEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadCnEn == null) {
        break missingId;
      }

      id = ViewIds.tv_today_read_en_cn;
      TextView tvTodayReadEnCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayReadEnCn == null) {
        break missingId;
      }

      id = ViewIds.tv_today_spell;
      TextView tvTodaySpell = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaySpell == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the return below, so a
      // missing view at any position throws the same way.
      id = ViewIds.tv_wrong_word_num;
      TextView tvWrongWordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongWordNum == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast to LinearLayout here a
      // second time; it is the same object as llWrapper.
      return new BizWordsTestActivityTestEnterV2Binding((LinearLayout) rootView,
          bizWordsTestModeBinding, containerLastOne, containerLastSecond, containerPhaseLink,
          containerPhaseListen, containerPhaseReadCnEn, containerPhaseReadEnCn, containerPhaseSpeak,
          containerPhaseSpell, containerTodayLink, containerTodayListenNew, containerTodayReadCnEn,
          containerTodayReadEnCn, containerTodaySpell, containerVocabSizeTestListen,
          containerVocabSizeTestRead, cvWrongWordBook, ivLastOne, ivLastOneVip, ivLastSecond,
          ivLastSecondVip, ivPhaseLink, ivPhaseListen, ivPhaseReadCnEn, ivPhaseReadEnCn,
          ivPhaseSpeak, ivPhaseSpell, ivTodayLink, ivTodayListenNew, ivTodayReadCnEn, ivTodayReadEnCn,
          ivTodaySpell, llNewGroup1, llNewGroup2, llPhaseTestContainer, llTodayTestContainer,
          llWrapper, spaceTodayShortNew, toolbarWhite, tvHistoryVocabTest, tvLastOne, tvLastSecond,
          tvMore, tvPhaseLink, tvPhaseListen, tvPhaseReadCnEn, tvPhaseReadEnCn, tvPhaseSpeak,
          tvPhaseSpell, tvTodayLink, tvTodayListenNew, tvTodayReadCnEn, tvTodayReadEnCn,
          tvTodaySpell, tvWrongWordNum);
    }
    // Turns the numeric id of the failed lookup back into its resource name for the message.
    // Resources.getResourceName returns the fully qualified form, package, type and entry name, so
    // the message identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: it either returns an object with every field set
    // or throws here, and callers see a NullPointerException rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
