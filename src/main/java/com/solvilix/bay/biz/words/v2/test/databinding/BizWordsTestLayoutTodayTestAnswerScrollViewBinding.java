/*
 * Binds a scrolling answer layout whose root is a NestedScrollView holding two answer views and a
 * text view. inflate builds the view tree, and bind checks that every child id is present,
 * throwing with the first missing id's name, before storing the views in final fields.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.v2.test.view.AnswerView;
import com.solvilix.bay.biz.words.v2.test.view.AnswerViewV2;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLayoutTodayTestAnswerScrollViewBinding implements ViewBinding {
  /**
   * Same object as scrollView, since both come from the one root view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerView answerView;

  @NonNull
  public final AnswerViewV2 answerViewV2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAnswer;

  private BizWordsTestLayoutTodayTestAnswerScrollViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerView answerView, @NonNull AnswerViewV2 answerViewV2,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.answerView = answerView;
    this.answerViewV2 = answerViewV2;
    this.scrollView = scrollView;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestAnswerScrollViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestAnswerScrollViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_today_test_answer_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestAnswerScrollViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id keeps the last id tried, so a break reports exactly the
    // first missing view.
    missingId: {
      id = ViewIds.answer_view;
      AnswerView answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = ViewIds.answer_view_v2;
      AnswerViewV2 answerViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (answerViewV2 == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast rather than searched for. A root of
      // another type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new BizWordsTestLayoutTodayTestAnswerScrollViewBinding((NestedScrollView) rootView,
          answerView, answerViewV2, scrollView, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
