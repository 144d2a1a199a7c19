/*
 * Binds the content part of a film easy-review item: a LinearLayout root, also exposed as
 * layoutFilmReviewContent, holding a vocabulary row (container, audio icon, word and sense texts),
 * two labels, a report text and a NestRecyclerView of examples. inflate creates the tree detached,
 * optionally attaches it, and calls bind. bind checks the eight descendant ids in field order and
 * returns an instance only when every one is found; otherwise it throws, naming the first absent
 * id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.NestRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutItemFilmEasyReviewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerFilmReviewVocab;

  @NonNull
  public final ImageView ivFilmReviewVocabAudio;

  /**
   * Not a child: bind assigns the root here, so this field and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutFilmReviewContent;

  /**
   * Typed as NestRecyclerView, so the layout must declare that class for this id; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestRecyclerView rvFilmEasyReviewExamples;

  @NonNull
  public final TextView tvFilmReviewLabel1;

  @NonNull
  public final TextView tvFilmReviewLabel2;

  @NonNull
  public final TextView tvFilmReviewReport;

  @NonNull
  public final TextView tvFilmReviewVocab;

  @NonNull
  public final TextView tvFilmReviewVocabSense;

  private BizWordsLayoutItemFilmEasyReviewContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerFilmReviewVocab, @NonNull ImageView ivFilmReviewVocabAudio,
      @NonNull LinearLayout layoutFilmReviewContent,
      @NonNull NestRecyclerView rvFilmEasyReviewExamples, @NonNull TextView tvFilmReviewLabel1,
      @NonNull TextView tvFilmReviewLabel2, @NonNull TextView tvFilmReviewReport,
      @NonNull TextView tvFilmReviewVocab, @NonNull TextView tvFilmReviewVocabSense) {
    this.rootView = rootView;
    this.containerFilmReviewVocab = containerFilmReviewVocab;
    this.ivFilmReviewVocabAudio = ivFilmReviewVocabAudio;
    this.layoutFilmReviewContent = layoutFilmReviewContent;
    this.rvFilmEasyReviewExamples = rvFilmEasyReviewExamples;
    this.tvFilmReviewLabel1 = tvFilmReviewLabel1;
    this.tvFilmReviewLabel2 = tvFilmReviewLabel2;
    this.tvFilmReviewReport = tvFilmReviewReport;
    this.tvFilmReviewVocab = tvFilmReviewVocab;
    this.tvFilmReviewVocabSense = tvFilmReviewVocabSense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's root rather than parent, while
    // passing parent still lets the root's layout_ attributes be turned into params.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_item_film_easy_review_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutItemFilmEasyReviewContentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its id below.
    int id;
    missingId: {
      id = WordsViewIds.container_film_review_vocab;
      LinearLayout containerFilmReviewVocab = ViewBindings.findChildViewById(rootView, id);
      if (containerFilmReviewVocab == null) {
        break missingId;
      }

      id = WordsViewIds.iv_film_review_vocab_audio;
      ImageView ivFilmReviewVocabAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmReviewVocabAudio == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches only below the
      // root. id still holds the audio icon's value here, which is harmless since no break follows
      // before it is reassigned.
      LinearLayout layoutFilmReviewContent = (LinearLayout) rootView;

      id = WordsViewIds.rv_film_easy_review_examples;
      NestRecyclerView rvFilmEasyReviewExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvFilmEasyReviewExamples == null) {
        break missingId;
      }

      // Labels 1 and 2 use separate ids, so each lookup fails on its own and the error says which
      // one was absent.
      id = WordsViewIds.tv_film_review_label_1;
      TextView tvFilmReviewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewLabel1 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_label_2;
      TextView tvFilmReviewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewLabel2 == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_report;
      TextView tvFilmReviewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewReport == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_vocab;
      TextView tvFilmReviewVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewVocab == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_vocab_sense;
      TextView tvFilmReviewVocabSense = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewVocabSense == null) {
        break missingId;
      }

      return new BizWordsLayoutItemFilmEasyReviewContentBinding((LinearLayout) rootView,
          containerFilmReviewVocab, ivFilmReviewVocabAudio, layoutFilmReviewContent,
          rvFilmEasyReviewExamples, tvFilmReviewLabel1, tvFilmReviewLabel2, tvFilmReviewReport,
          tvFilmReviewVocab, tvFilmReviewVocabSense);
    }
    // Example: with the vocabulary row present but tv_film_review_report absent, id holds that
    // report id at the break. The message names it, and the word and sense views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
