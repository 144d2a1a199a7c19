/*
 * Holds typed references to the views of the vocabulary size test screen layout, so callers reach
 * them without repeated id lookups. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up each required child by id, casts it to its expected
 * class and hands them all to the private constructor. The root must be a LinearLayout. Any
 * missing child makes bind throw before an instance exists, so every public field is set once
 * construction succeeds.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.AnswerView;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.ListenWidget;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.ReadWidget;

public final class BizWordsActivityVocabularySizeTestV2Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as containerRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnswerView answerView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this always equals rootView.
   */
  @NonNull
  public final LinearLayout containerRoot;

  @NonNull
  public final FrameLayout containerVocab;

  @NonNull
  public final ImageView ivTipGuess;

  @NonNull
  public final ImageView ivTipHonest;

  /**
   * Held as its own binding rather than a raw view, so the included error layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final BizWordsViewVocabSizeTestErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutTipGuess;

  @NonNull
  public final LinearLayout layoutTipHonest;

  @NonNull
  public final FrameLayout layoutTips;

  @NonNull
  public final ListenWidget listenWidget;

  @NonNull
  public final ReadWidget readWidget;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvTestCount;

  @NonNull
  public final TextView tvTipTestCount;

  /**
   * Private so that instances only come from bind, which has already found and cast every argument
   * before this runs.
   */
  private BizWordsActivityVocabularySizeTestV2Binding(@NonNull LinearLayout rootView,
      @NonNull AnswerView answerView, @NonNull LinearLayout containerRoot,
      @NonNull FrameLayout containerVocab, @NonNull ImageView ivTipGuess,
      @NonNull ImageView ivTipHonest, @NonNull BizWordsViewVocabSizeTestErrorBinding layoutError,
      @NonNull LinearLayout layoutTipGuess, @NonNull LinearLayout layoutTipHonest,
      @NonNull FrameLayout layoutTips, @NonNull ListenWidget listenWidget,
      @NonNull ReadWidget readWidget, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvFinish, @NonNull TextView tvSense,
      @NonNull TextView tvTestCount, @NonNull TextView tvTipTestCount) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.containerRoot = containerRoot;
    this.containerVocab = containerVocab;
    this.ivTipGuess = ivTipGuess;
    this.ivTipHonest = ivTipHonest;
    this.layoutError = layoutError;
    this.layoutTipGuess = layoutTipGuess;
    this.layoutTipHonest = layoutTipHonest;
    this.layoutTips = layoutTips;
    this.listenWidget = listenWidget;
    this.readWidget = readWidget;
    this.scrollView = scrollView;
    this.toolbarWhite = toolbarWhite;
    this.tvFinish = tvFinish;
    this.tvSense = tvSense;
    this.tvTestCount = tvTestCount;
    this.tvTipTestCount = tvTipTestCount;
  }

  /**
   * Returns the layout's top view, which bind required to be a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it itself.
   */
  @NonNull
  public static BizWordsActivityVocabularySizeTestV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityVocabularySizeTestV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attach is
    // always false here; attaching, if asked for, is done by addView on the next line.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_vocabulary_size_test_v2, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere; rootView must be a LinearLayout holding every
   * required id, or a ClassCastException or a NullPointerException naming the missing id is
   * thrown.
   */
  @NonNull
  public static BizWordsActivityVocabularySizeTestV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the id that
      // failed; for example, if answer_view is found but container_vocab is not, the message names
      // container_vocab.
      id = WordsViewIds.answer_view;
      AnswerView answerView = (AnswerView) ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of any other class fails here with
      // ClassCastException instead of the missing-id message.
      LinearLayout containerRoot = (LinearLayout) rootView;

      id = WordsViewIds.container_vocab;
      FrameLayout containerVocab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerVocab == null) {
        break missingId;
      }

      id = WordsViewIds.iv_tip_guess;
      ImageView ivTipGuess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipGuess == null) {
        break missingId;
      }

      id = WordsViewIds.iv_tip_honest;
      ImageView ivTipHonest = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipHonest == null) {
        break missingId;
      }

      id = WordsViewIds.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which receives the found view as its root.
      BizWordsViewVocabSizeTestErrorBinding bindingLayoutError = BizWordsViewVocabSizeTestErrorBinding.bind(layoutError);

      id = WordsViewIds.layout_tip_guess;
      LinearLayout layoutTipGuess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTipGuess == null) {
        break missingId;
      }

      id = WordsViewIds.layout_tip_honest;
      LinearLayout layoutTipHonest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTipHonest == null) {
        break missingId;
      }

      id = WordsViewIds.layout_tips;
      FrameLayout layoutTips = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = WordsViewIds.listen_widget;
      ListenWidget listenWidget = (ListenWidget) ViewBindings.findChildViewById(rootView, id);
      if (listenWidget == null) {
        break missingId;
      }

      id = WordsViewIds.read_widget;
      ReadWidget readWidget = (ReadWidget) ViewBindings.findChildViewById(rootView, id);
      if (readWidget == null) {
        break missingId;
      }

      id = WordsViewIds.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_finish;
      TextView tvFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = WordsViewIds.tv_sense;
      TextView tvSense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = WordsViewIds.tv_test_count;
      TextView tvTestCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = WordsViewIds.tv_tip_test_count;
      TextView tvTipTestCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTestCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this is the only normal exit of the labelled
      // block.
      return new BizWordsActivityVocabularySizeTestV2Binding((LinearLayout) rootView, answerView,
          containerRoot, containerVocab, ivTipGuess, ivTipHonest, bindingLayoutError, layoutTipGuess,
          layoutTipHonest, layoutTips, listenWidget, readWidget, scrollView, toolbarWhite, tvFinish,
          tvSense, tvTestCount, tvTipTestCount);
    }
    // Turns the numeric id left in id into its resource name, so the exception text reads as
    // package:type/entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
