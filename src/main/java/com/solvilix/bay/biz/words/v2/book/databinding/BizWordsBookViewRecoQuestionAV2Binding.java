/*
 * Binds a question layout with a LinearLayout root and six required children: a nested
 * LinearLayout, a FrameLayout and four TextViews. Both inflate overloads load
 * biz_words_book_view_reco_question_a_v2 and pass the root to bind. bind resolves the children in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it;
 * only when all six resolve does it build a binding, so every public field is non-null.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecoQuestionAV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView tvQ1No;

  @NonNull
  public final TextView tvQ1Yes;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private BizWordsBookViewRecoQuestionAV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull FrameLayout pastExamWrapper,
      @NonNull TextView tvQ1No, @NonNull TextView tvQ1Yes, @NonNull TextView tvQuestionDesc,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.pastExamWrapper = pastExamWrapper;
    this.tvQ1No = tvQ1No;
    this.tvQ1Yes = tvQ1Yes;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the explicit step below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_a_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionAV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failed one: if
    // answer_container and past_exam_wrapper resolve but tv_q1_no does not, the message names
    // tv_q1_no and later ids are not checked.
    missingId: {
      id = WordBookViewIds.answer_container;
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_q1_no;
      TextView tvQ1No = ViewBindings.findChildViewById(rootView, id);
      if (tvQ1No == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_q1_yes;
      TextView tvQ1Yes = ViewBindings.findChildViewById(rootView, id);
      if (tvQ1Yes == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_desc;
      TextView tvQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizWordsBookViewRecoQuestionAV2Binding((LinearLayout) rootView, answerContainer,
          pastExamWrapper, tvQ1No, tvQ1Yes, tvQuestionDesc, tvQuestionTitle);
    }
    // Reached only through a break; getResourceName converts the int id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
