/*
 * Holds typed references to the layout referenced by
 * BookLayoutIds.biz_words_book_view_reco_question_c_v2. Its LinearLayout root contains an answer
 * container, a wrapper FrameLayout, and title and description text views. inflate builds the view
 * tree and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves four children in a fixed order and throws a NullPointerException naming the first
 * absent ID, so a returned binding has every field filled.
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

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecoQuestionCV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  private BizWordsBookViewRecoQuestionCV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull FrameLayout pastExamWrapper,
      @NonNull TextView tvQuestionDesc, @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.pastExamWrapper = pastExamWrapper;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_*
    // attributes on the root are not applied. Callers that add the view themselves must set the
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_c_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCV2Binding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Any failed lookup breaks out to the throw below with id still set
    // to the ID being looked up, so the message names the exact missing view.
    missingId: {
      id = WordBookViewIds.answer_container;
      LinearLayout answerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_desc;
      TextView tvQuestionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_title;
      TextView tvQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The root cast is checked only here, after all children are found. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-ID error.
      return new BizWordsBookViewRecoQuestionCV2Binding((LinearLayout) rootView, answerContainer,
          pastExamWrapper, tvQuestionDesc, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
