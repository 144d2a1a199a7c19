/*
 * Binds biz_words_activity_film_easy_review, rooted in a RelativeLayout, to eight children: a
 * ConstraintLayout container, three images, a toolbar, two text views and a CardStackView. The two
 * inflate methods create the tree and delegate to bind. bind is the one place that resolves and
 * checks the children, in field order, and it builds the binding only when none is missing.
 * getRoot returns the root typed as RelativeLayout, so callers need no cast.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackView;

public final class BizWordsActivityFilmEasyReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout containerFilmReviewCards;

  @NonNull
  public final ImageView ivFilmReviewBg;

  @NonNull
  public final ImageView ivFilmReviewListenApp;

  @NonNull
  public final ImageView ivFilmReviewTip;

  @NonNull
  public final Toolbar toolbarFilmEasyReview;

  @NonNull
  public final TextView tvFilmReviewPrevPage;

  @NonNull
  public final TextView tvFilmReviewStatement;

  /**
   * A custom CardStackView; the lookup result is cast on assignment, so a different class at this
   * id gives ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CardStackView viewFilmReviewCards;

  /**
   * Three ImageView and two TextView parameters sit next to each other, and bind passes them by
   * position, so their order here must match.
   */
  private BizWordsActivityFilmEasyReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerFilmReviewCards, @NonNull ImageView ivFilmReviewBg,
      @NonNull ImageView ivFilmReviewListenApp, @NonNull ImageView ivFilmReviewTip,
      @NonNull Toolbar toolbarFilmEasyReview, @NonNull TextView tvFilmReviewPrevPage,
      @NonNull TextView tvFilmReviewStatement, @NonNull CardStackView viewFilmReviewCards) {
    this.rootView = rootView;
    this.containerFilmReviewCards = containerFilmReviewCards;
    this.ivFilmReviewBg = ivFilmReviewBg;
    this.ivFilmReviewListenApp = ivFilmReviewListenApp;
    this.ivFilmReviewTip = ivFilmReviewTip;
    this.toolbarFilmEasyReview = toolbarFilmEasyReview;
    this.tvFilmReviewPrevPage = tvFilmReviewPrevPage;
    this.tvFilmReviewStatement = tvFilmReviewStatement;
    this.viewFilmReviewCards = viewFilmReviewCards;
  }

  /**
   * Returns the same instance on every call; apart from its final view fields the binding holds no
   * state.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityFilmEasyReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityFilmEasyReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the inflated RelativeLayout rather than
    // parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_film_easy_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityFilmEasyReviewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // When a lookup returns null, id keeps that child's id and control leaves the block past the
    // constructor; for example, a missing iv_film_review_tip leaves id at iv_film_review_tip after
    // three successful lookups.
    missingId: {
      id = WordsViewIds.container_film_review_cards;
      ConstraintLayout containerFilmReviewCards = ViewBindings.findChildViewById(rootView, id);
      if (containerFilmReviewCards == null) {
        break missingId;
      }

      id = WordsViewIds.iv_film_review_bg;
      ImageView ivFilmReviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmReviewBg == null) {
        break missingId;
      }

      id = WordsViewIds.iv_film_review_listen_app;
      ImageView ivFilmReviewListenApp = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmReviewListenApp == null) {
        break missingId;
      }

      id = WordsViewIds.iv_film_review_tip;
      ImageView ivFilmReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmReviewTip == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_film_easy_review;
      Toolbar toolbarFilmEasyReview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilmEasyReview == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_prev_page;
      TextView tvFilmReviewPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewPrevPage == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_statement;
      TextView tvFilmReviewStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewStatement == null) {
        break missingId;
      }

      id = WordsViewIds.view_film_review_cards;
      CardStackView viewFilmReviewCards = ViewBindings.findChildViewById(rootView, id);
      if (viewFilmReviewCards == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a wrong root type surfaces only when all eight
      // children exist.
      return new BizWordsActivityFilmEasyReviewBinding((RelativeLayout) rootView,
          containerFilmReviewCards, ivFilmReviewBg, ivFilmReviewListenApp, ivFilmReviewTip,
          toolbarFilmEasyReview, tvFilmReviewPrevPage, tvFilmReviewStatement, viewFilmReviewCards);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource, before
    // the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
