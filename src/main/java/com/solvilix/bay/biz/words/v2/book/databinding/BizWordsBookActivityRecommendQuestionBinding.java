/*
 * Binds the recommend-question layout: a LinearLayout root holding a ScrollView, a question
 * container, a toolbar, a generate button and a skip text. inflate builds the tree and defers to
 * bind, which finds the five views in order and throws naming the first one that is absent. Two
 * fields look like roots. getRoot returns the private LinearLayout, while the public rootView
 * field is the ScrollView descendant found under the root_view id.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookActivityRecommendQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final LinearLayout questionContainer;

  /**
   * This is not the binding's root; it is the ScrollView found by id inside it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvSkip;

  private BizWordsBookActivityRecommendQuestionBinding(@NonNull LinearLayout rootView_,
      @NonNull Button btnGenerate, @NonNull LinearLayout questionContainer,
      @NonNull ScrollView rootView, @NonNull Toolbar toolbarWhite, @NonNull TextView tvSkip) {
    this.rootView_ = rootView_;
    this.btnGenerate = btnGenerate;
    this.questionContainer = questionContainer;
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, because addView is then called on
    // it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_recommend_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = WordBookViewIds.btn_generate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = WordBookViewIds.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.root_view;
      // The ScrollView goes into the constructor's rootView slot, not the rootView_ slot that
      // backs getRoot. Because their types differ, swapping the two arguments would not compile.
      ScrollView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root class throws ClassCastException after
      // all five lookups have passed.
      return new BizWordsBookActivityRecommendQuestionBinding((LinearLayout) rootView, btnGenerate, questionContainer, view,
          toolbarWhite, tvSkip);
    }
    // The message carries the package:type/entry name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
