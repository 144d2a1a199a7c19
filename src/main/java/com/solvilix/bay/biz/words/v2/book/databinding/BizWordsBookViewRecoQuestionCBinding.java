/*
 * Binds a LinearLayout question layout to a title, a description and an inner answer container;
 * unlike the yes/no variant, it has no answer text views. inflate creates a detached view tree,
 * optionally attaches it, and hands it to bind. bind checks the three children in order and throws
 * on the first one it cannot find, naming its resource.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookViewRecoQuestionCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerContainer;

  @NonNull
  public final TextView tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  private BizWordsBookViewRecoQuestionCBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerContainer, @NonNull TextView tvQuestionDesc,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs, instead of
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(com.solvilix.bay.biz.words.v2.book.R.layout.biz_words_book_view_reco_question_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A lookup that returns null breaks to the code after the block with id left at that lookup's
    // id. For example, if tv_question_desc is missing, tv_question_title is never looked up, and
    // the error names tv_question_desc even if the title is missing too.
    missingId: {
      id = WordBookViewIds.answer_container;
      // answerContainer is found below the root by id, so it is a separate LinearLayout from
      // rootView. A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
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

      // rootView is cast to LinearLayout only after all children are found, so a root of another
      // type throws ClassCastException here.
      return new BizWordsBookViewRecoQuestionCBinding((LinearLayout) rootView, answerContainer,
          tvQuestionDesc, tvQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
