/*
 * Wraps the layout referenced by BookLayoutIds.biz_words_book_view_reco_question_c_answer_v2,
 * whose FrameLayout root holds an icon and two text views, and gives callers typed references to
 * them. Callers either inflate the layout through an inflate overload or pass an already inflated
 * view to bind. Both routes end in bind, which checks every required child before it builds the
 * object and throws if any one is absent.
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

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsBookViewRecoQuestionCAnswerV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself instead of looking up a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvDesc;

  private BizWordsBookViewRecoQuestionCAnswerV2Binding(@NonNull FrameLayout rootView,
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
  public static BizWordsBookViewRecoQuestionCAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCAnswerV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated layout root rather than parent,
    // which bind needs. The parent still supplies layout params, and attaching is done by addView
    // below.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_view_reco_question_c_answer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookViewRecoQuestionCAnswerV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup and no null check here, because the root itself serves as container. A
      // root that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = WordBookViewIds.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_title;
      TextView ivTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new BizWordsBookViewRecoQuestionCAnswerV2Binding((FrameLayout) rootView, container,
          ivIcon, ivTitle, tvDesc);
    }
    // This is reached only through a break. At that point id holds the first lookup that came back
    // null, checked in the order icon, title, description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
