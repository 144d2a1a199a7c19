/*
 * Binds the second recommend-screen layout, a LinearLayout root carrying book details, achievement
 * and question texts, an add action and several wrappers. inflate builds the tree and hands it to
 * bind. bind looks up sixteen descendants by id in a fixed order and stops at the first absent
 * one, throwing an error that names it. llWrapper is not searched for: bind fills it with the root
 * itself, so it and getRoot return the same object. The seventeen public fields are assigned once
 * in the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.ui.cview.iv.ImageView;

public final class BizWordsBookActivityRecommendV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardWelcomeIndicator;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout extWrapper;

  @NonNull
  public final ImageView ivBookCover;

  /**
   * ivTitle is a TextView despite its prefix, and bind looks it up as one.
   */
  @NonNull
  public final TextView ivTitle;

  /**
   * Set to the root by bind rather than found by id.
   */
  @NonNull
  public final LinearLayout llWrapper;

  /**
   * pastExamWrapper is a FrameLayout, unlike the LinearLayout wrappers above it. bind's lookup
   * must be changed if the layout's tag changes.
   */
  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * tvAdd is a plain TextView; this layout has no Button field, unlike the first recommend
   * binding.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvFirstAchievement;

  @NonNull
  public final TextView tvGetTitle;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvSecondAchievement;

  @NonNull
  public final TextView tvSourceName;

  private BizWordsBookActivityRecommendV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cardWelcomeIndicator, @NonNull LinearLayout content,
      @NonNull LinearLayout extWrapper, @NonNull ImageView ivBookCover,
      @NonNull TextView ivTitle, @NonNull LinearLayout llWrapper,
      @NonNull FrameLayout pastExamWrapper, @NonNull Toolbar toolbarWhite, @NonNull TextView tvAdd,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvExt,
      @NonNull TextView tvFirstAchievement, @NonNull TextView tvGetTitle,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvSecondAchievement,
      @NonNull TextView tvSourceName) {
    this.rootView = rootView;
    this.cardWelcomeIndicator = cardWelcomeIndicator;
    this.content = content;
    this.extWrapper = extWrapper;
    this.ivBookCover = ivBookCover;
    this.ivTitle = ivTitle;
    this.llWrapper = llWrapper;
    this.pastExamWrapper = pastExamWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvExt = tvExt;
    this.tvFirstAchievement = tvFirstAchievement;
    this.tvGetTitle = tvGetTitle;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvSecondAchievement = tvSecondAchievement;
    this.tvSourceName = tvSourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsBookActivityRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsBookActivityRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent may be true only with a non-null parent, because addView is then called on
    // it.
    View root = inflater.inflate(BookLayoutIds.biz_words_book_activity_recommend_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsBookActivityRecommendV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When several views are missing, only the first in this order is reported. For example, if
    // tv_ext and tv_source_name are both absent but everything before tv_ext is present, the break
    // happens with id set to tv_ext, and tv_source_name is never searched.
    missingId: {
      id = WordBookViewIds.card_welcome_indicator;
      TextView cardWelcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardWelcomeIndicator == null) {
        break missingId;
      }

      id = WordBookViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = WordBookViewIds.ext_wrapper;
      LinearLayout extWrapper = ViewBindings.findChildViewById(rootView, id);
      if (extWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = WordBookViewIds.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A missing view among the first five is
      // reported before it runs. If those five are present and the root is not a LinearLayout,
      // ClassCastException is thrown here, before past_exam_wrapper is searched.
      LinearLayout view = (LinearLayout) rootView;

      id = WordBookViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordBookViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_ext;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_first_achievement;
      TextView tvFirstAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAchievement == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_get_title;
      TextView tvGetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_second_achievement;
      TextView tvSecondAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondAchievement == null) {
        break missingId;
      }

      id = WordBookViewIds.tv_source_name;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      // The same root is passed as both the getRoot value and, through view, as llWrapper. The
      // remaining arguments must stay in the constructor's parameter order, because several
      // neighbouring parameters are TextViews and a swap would still compile.
      return new BizWordsBookActivityRecommendV2Binding((LinearLayout) rootView,
          cardWelcomeIndicator, content, extWrapper, ivBookCover, ivTitle, view, pastExamWrapper,
          toolbarWhite, tvAdd, tvCount, tvDesc, tvExt, tvFirstAchievement, tvGetTitle,
          tvQuestionTitle, tvSecondAchievement, tvSourceName);
    }
    // The message carries the package:type/entry name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
