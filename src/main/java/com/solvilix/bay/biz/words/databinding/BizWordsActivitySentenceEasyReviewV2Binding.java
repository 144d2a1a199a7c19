/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout. Either
 * inflate overload builds the layout and hands its root to bind, which resolves 32 child views by
 * id and only then calls the private constructor. A missing id ends bind with a
 * NullPointerException naming that resource, so a partly filled binding never exists. Each
 * instance holds the views of a single inflation, and every field is final and set once.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per view of the layout, and every public field is non-null once construction
 * finishes.
 */
public final class BizWordsActivitySentenceEasyReviewV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout: getRoot hands it out, and it is the same object that llWrapper
   * holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerExampleEn;

  @NonNull
  public final LinearLayout containerFrequency;

  @NonNull
  public final FlexboxLayout containerOriginalExampleSource;

  @NonNull
  public final FrameLayout containerSkip;

  @NonNull
  public final LinearLayout containerWord;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivExampleAudio;

  @NonNull
  public final ImageView ivTipReview;

  @NonNull
  public final ImageView ivVocabAudio;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutUndoRestudy;

  @NonNull
  public final LinearLayout llIpaWapper;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Unlike its siblings, this field is not looked up by id: bind fills it with the root view
   * itself, so it and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final FrameLayout restudySelectedWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvExampleCn;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRestudy;

  @NonNull
  public final TextView tvRestudySelected;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceSubTitle;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUndoRestudy;

  @NonNull
  public final TextView tvWord;

  /**
   * Private, so bind is the only way to create an instance, which ensures that every argument has
   * already been found and none is null; the views are stored without further checks.
   */
  private BizWordsActivitySentenceEasyReviewV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerExampleEn, @NonNull LinearLayout containerFrequency,
      @NonNull FlexboxLayout containerOriginalExampleSource, @NonNull FrameLayout containerSkip,
      @NonNull LinearLayout containerWord, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivExampleAudio, @NonNull ImageView ivTipReview,
      @NonNull ImageView ivVocabAudio, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutUndoRestudy, @NonNull LinearLayout llIpaWapper,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llWrapper, @NonNull RatingBar ratingBar,
      @NonNull FrameLayout restudySelectedWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvDays, @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvIpa, @NonNull TextView tvNext, @NonNull TextView tvPart,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvProgress, @NonNull TextView tvRestudy,
      @NonNull TextView tvRestudySelected, @NonNull TextView tvSource,
      @NonNull TextView tvSourceSubTitle, @NonNull TextView tvSourceTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUndoRestudy, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.containerExampleEn = containerExampleEn;
    this.containerFrequency = containerFrequency;
    this.containerOriginalExampleSource = containerOriginalExampleSource;
    this.containerSkip = containerSkip;
    this.containerWord = containerWord;
    this.ivAppIcon = ivAppIcon;
    this.ivExampleAudio = ivExampleAudio;
    this.ivTipReview = ivTipReview;
    this.ivVocabAudio = ivVocabAudio;
    this.layoutProgress = layoutProgress;
    this.layoutUndoRestudy = layoutUndoRestudy;
    this.llIpaWapper = llIpaWapper;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.ratingBar = ratingBar;
    this.restudySelectedWrapper = restudySelectedWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvDays = tvDays;
    this.tvExampleCn = tvExampleCn;
    this.tvExampleEn = tvExampleEn;
    this.tvIpa = tvIpa;
    this.tvNext = tvNext;
    this.tvPart = tvPart;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvProgress = tvProgress;
    this.tvRestudy = tvRestudy;
    this.tvRestudySelected = tvRestudySelected;
    this.tvSource = tvSource;
    this.tvSourceSubTitle = tvSourceSubTitle;
    this.tvSourceTitle = tvSourceTitle;
    this.tvTitle = tvTitle;
    this.tvUndoRestudy = tvUndoRestudy;
    this.tvWord = tvWord;
  }

  /**
   * Returns the LinearLayout passed to bind, which satisfies ViewBinding so generic code can use
   * the root, for example with setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and is not placed in any view tree.
   */
  @NonNull
  public static BizWordsActivitySentenceEasyReviewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; the returned binding's
   * getRoot() is the new root whether or not it was attached.
   */
  @NonNull
  public static BizWordsActivitySentenceEasyReviewV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, and makes inflate return the new root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_sentence_easy_review_v2, parent, false);
    // attachToParent true requires a non-null parent: addView is called on it directly, so a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation, so it can bind a root created by other means, provided that root is a
   * LinearLayout and its descendants carry all 32 ids below.
   */
  @NonNull
  public static BizWordsActivitySentenceEasyReviewV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed check jump past the constructor call to the error path;
    // id is overwritten before every lookup, so after a break it holds the id that was not found.
    missingId: {
      id = WordsViewIds.container_example_en;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id; its generic result is cast on assignment, so a view of another
      // class with this id throws ClassCastException instead of taking the missing-view path.
      LinearLayout containerExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (containerExampleEn == null) {
        break missingId;
      }

      id = WordsViewIds.container_frequency;
      LinearLayout containerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (containerFrequency == null) {
        break missingId;
      }

      id = WordsViewIds.container_original_example_source;
      FlexboxLayout containerOriginalExampleSource = ViewBindings.findChildViewById(rootView, id);
      if (containerOriginalExampleSource == null) {
        break missingId;
      }

      id = WordsViewIds.container_skip;
      FrameLayout containerSkip = ViewBindings.findChildViewById(rootView, id);
      if (containerSkip == null) {
        break missingId;
      }

      id = WordsViewIds.container_word;
      LinearLayout containerWord = ViewBindings.findChildViewById(rootView, id);
      if (containerWord == null) {
        break missingId;
      }

      id = WordsViewIds.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = WordsViewIds.iv_example_audio;
      ImageView ivExampleAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleAudio == null) {
        break missingId;
      }

      id = WordsViewIds.iv_tip_review;
      ImageView ivTipReview = ViewBindings.findChildViewById(rootView, id);
      if (ivTipReview == null) {
        break missingId;
      }

      id = WordsViewIds.iv_vocab_audio;
      ImageView ivVocabAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabAudio == null) {
        break missingId;
      }

      id = WordsViewIds.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = WordsViewIds.layout_undo_restudy;
      LinearLayout layoutUndoRestudy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoRestudy == null) {
        break missingId;
      }

      id = WordsViewIds.ll_ipa_wapper;
      LinearLayout llIpaWapper = ViewBindings.findChildViewById(rootView, id);
      if (llIpaWapper == null) {
        break missingId;
      }

      id = WordsViewIds.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, because the child lookup never matches
      // the root itself; a root that is not a LinearLayout throws ClassCastException here, after
      // the first 13 lookups have succeeded.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = WordsViewIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = WordsViewIds.restudy_selected_wrapper;
      FrameLayout restudySelectedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (restudySelectedWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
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

      id = WordsViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      id = WordsViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_restudy;
      TextView tvRestudy = ViewBindings.findChildViewById(rootView, id);
      if (tvRestudy == null) {
        break missingId;
      }

      id = WordsViewIds.tv_restudy_selected;
      TextView tvRestudySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvRestudySelected == null) {
        break missingId;
      }

      id = WordsViewIds.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = WordsViewIds.tv_source_sub_title;
      TextView tvSourceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSubTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_source_title;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = WordsViewIds.tv_undo_restudy;
      TextView tvUndoRestudy = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoRestudy == null) {
        break missingId;
      }

      id = WordsViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null; the root is cast again for the
      // rootView field, giving the same object as llWrapper.
      return new BizWordsActivitySentenceEasyReviewV2Binding((LinearLayout) rootView,
          containerExampleEn, containerFrequency, containerOriginalExampleSource, containerSkip,
          containerWord, ivAppIcon, ivExampleAudio, ivTipReview, ivVocabAudio, layoutProgress,
          layoutUndoRestudy, llIpaWapper, llToolbar, llWrapper, ratingBar, restudySelectedWrapper,
          toolbarWhite, tvDays, tvExampleCn, tvExampleEn, tvIpa, tvNext, tvPart, tvPhoneticSymbol,
          tvProgress, tvRestudy, tvRestudySelected, tvSource, tvSourceSubTitle, tvSourceTitle,
          tvTitle, tvUndoRestudy, tvWord);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaving by this exception drops the views already found, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
