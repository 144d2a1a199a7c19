/*
 * Binds the second recommend-question layout, whose root is a ConstraintLayout. inflate builds the
 * tree and passes it to bind. bind takes llWrapper to be the root itself and looks up six
 * descendants by id, in order, throwing with the resource name of the first one missing. getRoot
 * and llWrapper therefore return the same object. The public rootView field is a NestedScrollView
 * found inside the root, not the root itself.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.max.contentwidth.MaxContentWidthFrameLayout;

public final class BizWordsBookActivityRecommendQuestionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Never looked up by id; bind stores the root here, so this is the same ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * tvGenerate is a MaxContentWidthFrameLayout, not a TextView; the TextView in this pair is
   * tvGenerateContent, which bind looks up separately.
   */
  @NonNull
  public final MaxContentWidthFrameLayout tvGenerate;

  @NonNull
  public final TextView tvGenerateContent;

  @NonNull
  public final TextView tvSkip;

  private BizWordsBookActivityRecommendQuestionV2Binding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout llWrapper, @NonNull LinearLayout questionContainer,
      @NonNull NestedScrollView rootView, @NonNull Toolbar toolbarWhite,
      @NonNull MaxContentWidthFrameLayout tvGenerate, @NonNull TextView tvGenerateContent,
      @NonNull TextView tvSkip) {
    this.rootView_ = rootView_;
    this.llWrapper = llWrapper;
    this.questionContainer = questionContainer;
    this.rootView = rootView;
    this.toolbarWhite = toolbarWhite;
    this.tvGenerate = tvGenerate;
    this.tvGenerateContent = tvGenerateContent;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only when parent is non-null, because addView is called on it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_recommend_question_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityRecommendQuestionV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check can report.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = WordBookViewIds.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = WordBookViewIds.root_view;
      // The names cross here. This local rootView_ is the NestedScrollView and ends up in the
      // public rootView field, while the private rootView_ field receives the cast root.
      NestedScrollView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_generate;
      MaxContentWidthFrameLayout tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_generate_content;
      TextView tvGenerateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateContent == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is passed twice, first as the getRoot value and then, through view, as llWrapper.
      // The scroll view follows the container, as the constructor's parameter order requires.
      return new BizWordsBookActivityRecommendQuestionV2Binding((ConstraintLayout) rootView,
          view, questionContainer, rootView_, toolbarWhite, tvGenerate, tvGenerateContent, tvSkip);
    }
    // The message carries the package:type/entry name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
