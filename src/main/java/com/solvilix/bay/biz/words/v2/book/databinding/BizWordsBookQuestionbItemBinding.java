/*
 * Binds an answer item layout rooted in a FrameLayout, exposing the root again as answerWrapper
 * along with a cover view, a selection image and an answer label. inflate reads the layout
 * detached and passes its root to bind, which resolves three child ids in order and throws naming
 * the first that is missing.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.ui.cview.iv.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookQuestionbItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout answerWrapper;

  /**
   * Plain View type, so bind does no cast and any view class under iv_real_book_cover is accepted.
   */
  @NonNull
  public final View ivRealBookCover;

  /**
   * This ImageView is the imported com.solvilix.ui.cview.iv type, not android.widget.ImageView.
   */
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAnswer;

  private BizWordsBookQuestionbItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout answerWrapper, @NonNull View ivRealBookCover,
      @NonNull ImageView ivSelected, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.answerWrapper = answerWrapper;
    this.ivRealBookCover = ivRealBookCover;
    this.ivSelected = ivSelected;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookQuestionbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookQuestionbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters here. When attachToParent is
    // true it must be non-null, because addView is called on it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_questionb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookQuestionbItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // answerWrapper and the root are the same object. Taking it without a lookup means it never
      // causes a missing-id error, but the cast fails if the root is not a FrameLayout.
      FrameLayout answerWrapper = (FrameLayout) rootView;

      id = WordBookViewIds.iv_real_book_cover;
      View ivRealBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRealBookCover == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_selected;
      // The cast targets the imported custom ImageView, so it throws ClassCastException unless the
      // view under iv_selected is an instance of that type.
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_answer;
      TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new BizWordsBookQuestionbItemBinding((FrameLayout) rootView, answerWrapper,
          ivRealBookCover, ivSelected, tvAnswer);
    }
    // id is iv_real_book_cover, iv_selected or tv_answer, depending on which lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
