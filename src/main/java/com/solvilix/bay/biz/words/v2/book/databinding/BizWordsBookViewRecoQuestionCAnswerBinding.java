/*
 * Binds a FrameLayout answer layout to an icon, a title text view and a description text view, and
 * exposes the root a second time as container. Both inflate overloads produce a detached view and
 * pass it to bind. bind checks the three children in a fixed order and throws an error naming the
 * first one that is absent.
 */
package com.solvilix.bay.biz.words.v2.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

public final class BizWordsBookViewRecoQuestionCAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by cast instead of
   * looking it up by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvDesc;

  private BizWordsBookViewRecoQuestionCAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivIcon, @NonNull TextView ivTitle,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivTitle = ivTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind instead of parent; the optional addView
    // then attaches it, and needs a non-null parent.
    View root = inflater.inflate(com.solvilix.bay.biz.words.v2.book.R.layout.biz_words_book_view_reco_question_c_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The container is the root itself and is taken by cast, since
      // ViewBindings.findChildViewById searches only below the given view and would not match the
      // root. A root that is not a FrameLayout throws ClassCastException here, before any child is
      // checked.
      FrameLayout container = (FrameLayout) rootView;

      id = WordBookViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_title;
      // The view with this id must be a TextView or a subclass, or the assignment throws
      // ClassCastException.
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // If iv_icon and iv_title are found but tv_desc is not, the break leaves id set to tv_desc's
      // id, and the thrown message names it.
      id = WordBookViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new BizWordsBookViewRecoQuestionCAnswerBinding((FrameLayout) rootView, container,
          ivIcon, ivTitle, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
