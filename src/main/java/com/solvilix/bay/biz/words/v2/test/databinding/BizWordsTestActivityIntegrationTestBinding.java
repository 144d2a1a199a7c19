/*
 * Binds the views of the integration test layout to typed final fields. inflate creates the layout
 * and hands it to bind, which looks up each required child by id in a fixed order; the instance is
 * built only when every lookup succeeds, so all public fields are non-null. A missing view instead
 * raises a NullPointerException naming the first missing id.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseViewV2;
import com.solvilix.bay.biz.words.v2.test.view.AnswerViewV3;
import com.solvilix.bay.biz.words.v2.test.view.CnVocabView;
import com.solvilix.bay.biz.words.v2.test.view.ListenVocabViewV2;
import com.solvilix.bay.biz.words.v2.test.view.SimpleVocabWidgetBlue;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestActivityIntegrationTestBinding implements ViewBinding {
  /**
   * The inflated layout itself, exposed through getRoot; bind casts the passed view to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnswerViewV3 answerView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LottieAnimationView lavPraise;

  @NonNull
  public final ProgressBar learnProgressBar1;

  @NonNull
  public final ProgressBar learnProgressBar2;

  @NonNull
  public final ProgressBar learnProgressBar3;

  @NonNull
  public final ProgressBar learnProgressBar4;

  @NonNull
  public final LinkChooseViewV2 linkChooseView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvLearnProgress;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CnVocabView vocabWidgetCn;

  @NonNull
  public final SimpleVocabWidgetBlue vocabWidgetEn;

  @NonNull
  public final ListenVocabViewV2 vocabWidgetListen;

  /**
   * Private so that bind is the only path to an instance, which keeps every field set to a found
   * view.
   */
  private BizWordsTestActivityIntegrationTestBinding(@NonNull LinearLayout rootView,
      @NonNull AnswerViewV3 answerView, @NonNull AppCompatButton btnNext,
      @NonNull LottieAnimationView lavPraise, @NonNull ProgressBar learnProgressBar1,
      @NonNull ProgressBar learnProgressBar2, @NonNull ProgressBar learnProgressBar3,
      @NonNull ProgressBar learnProgressBar4, @NonNull LinkChooseViewV2 linkChooseView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvLearnProgress, @NonNull TextView tvTip, @NonNull CnVocabView vocabWidgetCn,
      @NonNull SimpleVocabWidgetBlue vocabWidgetEn, @NonNull ListenVocabViewV2 vocabWidgetListen) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.btnNext = btnNext;
    this.lavPraise = lavPraise;
    this.learnProgressBar1 = learnProgressBar1;
    this.learnProgressBar2 = learnProgressBar2;
    this.learnProgressBar3 = learnProgressBar3;
    this.learnProgressBar4 = learnProgressBar4;
    this.linkChooseView = linkChooseView;
    this.scrollView = scrollView;
    this.toolbarWhite = toolbarWhite;
    this.tvLearnProgress = tvLearnProgress;
    this.tvTip = tvTip;
    this.vocabWidgetCn = vocabWidgetCn;
    this.vocabWidgetEn = vocabWidgetEn;
    this.vocabWidgetListen = vocabWidgetListen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BizWordsTestActivityIntegrationTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestActivityIntegrationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_activity_integration_test, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout and checks its children; it inflates nothing
   * itself.
   */
  @NonNull
  public static BizWordsTestActivityIntegrationTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labelled block with break skips the return, so control falls to the error path
    // with id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so that, on failure, it names exactly the view that was not
      // found; lookups run in this order, so the first absent view in the list is the one
      // reported.
      id = ViewIds.answer_view;
      // findChildViewById searches below rootView, not rootView itself, and finds nothing if
      // rootView is not a ViewGroup.
      AnswerViewV3 answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = ViewIds.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.lav_praise;
      LottieAnimationView lavPraise = ViewBindings.findChildViewById(rootView, id);
      if (lavPraise == null) {
        break missingId;
      }

      id = ViewIds.learnProgressBar1;
      ProgressBar learnProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressBar1 == null) {
        break missingId;
      }

      id = ViewIds.learnProgressBar2;
      ProgressBar learnProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressBar2 == null) {
        break missingId;
      }

      id = ViewIds.learnProgressBar3;
      ProgressBar learnProgressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressBar3 == null) {
        break missingId;
      }

      id = ViewIds.learnProgressBar4;
      ProgressBar learnProgressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (learnProgressBar4 == null) {
        break missingId;
      }

      id = ViewIds.link_choose_view;
      LinkChooseViewV2 linkChooseView = ViewBindings.findChildViewById(rootView, id);
      if (linkChooseView == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_progress;
      TextView tvLearnProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnProgress == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = ViewIds.vocab_widget_cn;
      CnVocabView vocabWidgetCn = ViewBindings.findChildViewById(rootView, id);
      if (vocabWidgetCn == null) {
        break missingId;
      }

      id = ViewIds.vocab_widget_en;
      SimpleVocabWidgetBlue vocabWidgetEn = ViewBindings.findChildViewById(rootView, id);
      if (vocabWidgetEn == null) {
        break missingId;
      }

      id = ViewIds.vocab_widget_listen;
      // Example: if only vocab_widget_listen is absent, the fourteen earlier lookups pass, this
      // one breaks, and the error names vocab_widget_listen.
      ListenVocabViewV2 vocabWidgetListen = ViewBindings.findChildViewById(rootView, id);
      if (vocabWidgetListen == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new BizWordsTestActivityIntegrationTestBinding((LinearLayout) rootView, answerView,
          btnNext, lavPraise, learnProgressBar1, learnProgressBar2, learnProgressBar3,
          learnProgressBar4, linkChooseView, scrollView, toolbarWhite, tvLearnProgress, tvTip,
          vocabWidgetCn, vocabWidgetEn, vocabWidgetListen);
    }
    // Converts the numeric id to its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required child rather than a null argument, so it surfaces
    // when bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
