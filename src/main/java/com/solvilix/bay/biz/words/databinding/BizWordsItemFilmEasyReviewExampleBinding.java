/*
 * Binds the film review example item layout to typed view references. inflate builds the layout
 * and passes its root to bind. bind looks up the play-sound image and three text views beneath
 * that root and stores them in final public fields, with the root kept privately for getRoot. bind
 * needs a LinearLayout root that holds every listed ID; otherwise it throws instead of returning a
 * partly filled holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemFilmEasyReviewExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilmReviewExamplePlaySound;

  @NonNull
  public final TextView tvFilmReviewExampleCn;

  @NonNull
  public final TextView tvFilmReviewExampleEn;

  @NonNull
  public final TextView tvFilmReviewExampleSource;

  private BizWordsItemFilmEasyReviewExampleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilmReviewExamplePlaySound, @NonNull TextView tvFilmReviewExampleCn,
      @NonNull TextView tvFilmReviewExampleEn, @NonNull TextView tvFilmReviewExampleSource) {
    this.rootView = rootView;
    this.ivFilmReviewExamplePlaySound = ivFilmReviewExamplePlaySound;
    this.tvFilmReviewExampleCn = tvFilmReviewExampleCn;
    this.tvFilmReviewExampleEn = tvFilmReviewExampleEn;
    this.tvFilmReviewExampleSource = tvFilmReviewExampleSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemFilmEasyReviewExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemFilmEasyReviewExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent. When attachToParent is true, parent must be non-null, because addView is then called
    // on it.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_film_easy_review_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemFilmEasyReviewExampleBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. A failed lookup breaks out with id still set, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = WordsViewIds.iv_film_review_example_play_sound;
      ImageView ivFilmReviewExamplePlaySound = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmReviewExamplePlaySound == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_example_cn;
      TextView tvFilmReviewExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewExampleCn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_example_en;
      TextView tvFilmReviewExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewExampleEn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_film_review_example_source;
      TextView tvFilmReviewExampleSource = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmReviewExampleSource == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-ID message.
      return new BizWordsItemFilmEasyReviewExampleBinding((LinearLayout) rootView,
          ivFilmReviewExamplePlaySound, tvFilmReviewExampleCn, tvFilmReviewExampleEn,
          tvFilmReviewExampleSource);
    }
    // Reached only through a break. For example, if the view with tv_film_review_example_en is
    // absent, id still holds that constant, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
