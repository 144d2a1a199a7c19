/*
 * Binds the sentence item layout, a ConstraintLayout root whose descendants include word,
 * phonetic, part, example and source text views, two audio icons, a rating bar, several containers
 * and a divider. inflate creates the layout and hands the root to bind. bind finds fifteen
 * required descendants in a fixed order and stores them in final public fields beside the private
 * root. One missing view aborts the whole bind, so callers never receive a holder with null
 * fields.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsItemFoursixSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout containerExampleEn;

  @NonNull
  public final LinearLayout containerFrequency;

  @NonNull
  public final ImageView ivExampleAudio;

  @NonNull
  public final ImageView ivVocabAudio;

  @NonNull
  public final LinearLayout llIpaWapper;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvWord;

  /**
   * Typed as plain View, so any widget carrying the view_line ID satisfies the lookup without a
   * narrowing cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes here only after every lookup has
   * returned non-null.
   */
  private BizWordsItemFoursixSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LinearLayout containerExampleEn,
      @NonNull LinearLayout containerFrequency, @NonNull ImageView ivExampleAudio,
      @NonNull ImageView ivVocabAudio, @NonNull LinearLayout llIpaWapper,
      @NonNull RatingBar ratingBar, @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvIpa, @NonNull TextView tvPart, @NonNull TextView tvPhoneticSymbol,
      @NonNull TextView tvSource, @NonNull TextView tvWord, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.containerExampleEn = containerExampleEn;
    this.containerFrequency = containerFrequency;
    this.ivExampleAudio = ivExampleAudio;
    this.ivVocabAudio = ivVocabAudio;
    this.llIpaWapper = llIpaWapper;
    this.ratingBar = ratingBar;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvIpa = tvIpa;
    this.tvPart = tvPart;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvSource = tvSource;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsItemFoursixSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsItemFoursixSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take layout params from parent
    // without being attached. The attach below then happens only on request, and parent must be
    // non-null in that case.
    View root = inflater.inflate(WordsLayoutIds.biz_words_item_foursix_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsItemFoursixSentenceBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break is the one reported by the exception after the block.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. This order decides which ID
      // is reported when several are missing; for example, if both cl_container and tv_word are
      // absent, only cl_container is named.
      id = WordsViewIds.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = WordsViewIds.container_example_en;
      LinearLayout containerExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (containerExampleEn == null) {
        break missingId;
      }

      id = WordsViewIds.container_frequency;
      LinearLayout containerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (containerFrequency == null) {
        break missingId;
      }

      id = WordsViewIds.iv_example_audio;
      ImageView ivExampleAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleAudio == null) {
        break missingId;
      }

      id = WordsViewIds.iv_vocab_audio;
      ImageView ivVocabAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabAudio == null) {
        break missingId;
      }

      id = WordsViewIds.ll_ipa_wapper;
      LinearLayout llIpaWapper = ViewBindings.findChildViewById(rootView, id);
      if (llIpaWapper == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type at assignment. A view with this ID that is
      // not a RatingBar throws ClassCastException instead of taking the missing-ID path, and the
      // same holds for every typed lookup here.
      id = WordsViewIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = WordsViewIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = WordsViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = WordsViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = WordsViewIds.tv_phonetic_symbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = WordsViewIds.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = WordsViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups have succeeded. A root that is not a
      // ConstraintLayout fails here.
      return new BizWordsItemFoursixSentenceBinding((ConstraintLayout) rootView, clContainer,
          containerExampleEn, containerFrequency, ivExampleAudio, ivVocabAudio, llIpaWapper,
          ratingBar, tvExampleCn, tvExampleEn, tvIpa, tvPart, tvPhoneticSymbol, tvSource, tvWord,
          viewLine);
    }
    // getResourceName turns the failing numeric ID into its full resource name, so the message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
