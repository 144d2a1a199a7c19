/*
 * Binds a question layout with a LinearLayout root and five required children: an EditText, a
 * FrameLayout, a RecyclerView and two TextViews. Both inflate overloads load
 * biz_words_book_view_reco_question_b_v2 and send the root to bind. bind resolves the children in
 * a fixed order; the first one missing ends the search with a NullPointerException naming its id,
 * and only a complete set produces a binding whose fields are all non-null.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecoQuestionBV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Private; reached only from bind once all five lookups have succeeded.
   */
  private BizWordsBookViewRecoQuestionBV2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText input, @NonNull FrameLayout pastExamWrapper,
      @NonNull RecyclerView rvAnswers, @NonNull TextView tvQuestionDesc,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.input = input;
    this.pastExamWrapper = pastExamWrapper;
    this.rvAnswers = rvAnswers;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives the root layout params from it without adding it;
    // the addView below does the adding and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_b_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionBV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    // id tracks the current lookup, so a break leaves it on the failed one: if input,
    // past_exam_wrapper and rv_answers resolve but tv_question_desc does not, the message names
    // tv_question_desc.
    missingId: {
      id = WordBookViewIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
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
      return new BizWordsBookViewRecoQuestionBV2Binding((LinearLayout) rootView, input,
          pastExamWrapper, rvAnswers, tvQuestionDesc, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
