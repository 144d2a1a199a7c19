/*
 * Binds the biz_words_activity_vocabulary_size_test layout, whose root is a LinearLayout, exposing
 * its answer view, listen and read widgets, tip images and layouts, scroll view, toolbar, text
 * views and an error section as final fields. inflate inflates the layout and calls bind, which
 * looks up each required child by id in a fixed order. The error section is bound through
 * BizWordsViewVocabSizeTestErrorBinding.bind, so this binding holds that nested binding rather
 * than a plain view. If any required view is missing, bind throws a NullPointerException naming
 * the first absent id, and no instance is built.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.AnswerView;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.ListenWidget;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.ReadWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityVocabularySizeTestBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match getRoot; bind casts the passed root to LinearLayout, so a
   * layout with another root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnswerView answerView;

  @NonNull
  public final FrameLayout containerVocab;

  @NonNull
  public final ImageView ivTipGuess;

  @NonNull
  public final ImageView ivTipHonest;

  /**
   * Holds the nested binding of the included error section rather than its root view; its own
   * fields and getRoot give access to that section.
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
   * Invoked only from bind after every lookup and the nested error binding succeeded, so all
   * references are non-null; it stores them without checks.
   */
  private BizWordsActivityVocabularySizeTestBinding(@NonNull LinearLayout rootView,
      @NonNull AnswerView answerView, @NonNull FrameLayout containerVocab,
      @NonNull ImageView ivTipGuess, @NonNull ImageView ivTipHonest,
      @NonNull BizWordsViewVocabSizeTestErrorBinding layoutError, @NonNull LinearLayout layoutTipGuess,
      @NonNull LinearLayout layoutTipHonest, @NonNull FrameLayout layoutTips,
      @NonNull ListenWidget listenWidget, @NonNull ReadWidget readWidget,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvFinish,
      @NonNull TextView tvSense, @NonNull TextView tvTestCount, @NonNull TextView tvTipTestCount) {
    this.rootView = rootView;
    this.answerView = answerView;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityVocabularySizeTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for placing getRoot
    // into a hierarchy, and the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityVocabularySizeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is the layout root and
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // the addView below to work.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_vocabulary_size_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityVocabularySizeTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup records its id first, so a break leaves id pointing at the first missing view
      // and later lookups never run; for example, with answer_view, container_vocab and
      // iv_tip_guess present but iv_tip_honest absent, the exception names iv_tip_honest.
      id = WordsViewIds.answer_view;
      AnswerView answerView = (AnswerView) ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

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
      // Kept as an untyped View because it is only used as the root passed to the nested binding's
      // bind.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null view; if
      // the error section lacks one of its own required views, that bind throws and the lookups
      // after layout_error are not reached.
      BizWordsViewVocabSizeTestErrorBinding binding_layoutError = BizWordsViewVocabSizeTestErrorBinding.bind(layoutError);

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

      // Passes the nested error binding, not the raw layout_error view, to the constructor; the
      // root cast to LinearLayout is unchecked here.
      return new BizWordsActivityVocabularySizeTestBinding((LinearLayout) rootView, answerView,
          containerVocab, ivTipGuess, ivTipHonest, binding_layoutError, layoutTipGuess,
          layoutTipHonest, layoutTips, listenWidget, readWidget, scrollView, toolbarWhite,
          tvFinish, tvSense, tvTestCount, tvTipTestCount);
    }
    // The id left by the break is resolved to its package:type/entry name for the exception text;
    // a missing view inside the error section is reported by the nested binding instead, not by
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
