/*
 * Binds the views of the biz_words_activity_sentence_easy_review layout to typed final fields so
 * callers reach them without repeated lookups. inflate builds the view tree, optionally attaches
 * it to a parent, and hands the root to bind. bind looks up each required descendant by its
 * ResourceIds constant in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. The fields never change after
 * construction, and getRoot returns the outer LinearLayout.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.LayoutIds;
import com.solvilix.bay.biz.words.ResourceIds;

public final class BizWordsActivitySentenceEasyReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the same view it searched,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerExampleEn;

  @NonNull
  public final LinearLayout containerFrequency;

  /**
   * Comes from the flexbox library rather than the platform widgets, so the layout must put that
   * class (or a subclass) at this id, or the assignment in bind fails with a ClassCastException
   * instead of reporting a missing view.
   */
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
  public final ImageView ivRestudySelected;

  @NonNull
  public final ImageView ivVocabAudio;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutUndoRestudy;

  @NonNull
  public final LinearLayout llIpaWapper;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final FrameLayout restudySelectedWrapper;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar at
   * toolbar_white would fail the cast in bind.
   */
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
   * Typed as plain View, so any view class at view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private BizWordsActivitySentenceEasyReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerExampleEn, @NonNull LinearLayout containerFrequency,
      @NonNull FlexboxLayout containerOriginalExampleSource,
      @NonNull FrameLayout containerSkip, @NonNull LinearLayout containerWord,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivExampleAudio,
      @NonNull ImageView ivRestudySelected, @NonNull ImageView ivVocabAudio,
      @NonNull LinearLayout layoutProgress, @NonNull LinearLayout layoutUndoRestudy,
      @NonNull LinearLayout llIpaWapper, @NonNull RatingBar ratingBar,
      @NonNull FrameLayout restudySelectedWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull TextView tvDays, @NonNull TextView tvExampleCn, @NonNull TextView tvExampleEn,
      @NonNull TextView tvIpa, @NonNull TextView tvNext, @NonNull TextView tvPart,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvProgress, @NonNull TextView tvRestudy,
      @NonNull TextView tvRestudySelected, @NonNull TextView tvSource,
      @NonNull TextView tvSourceSubTitle, @NonNull TextView tvSourceTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUndoRestudy, @NonNull TextView tvWord,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.containerExampleEn = containerExampleEn;
    this.containerFrequency = containerFrequency;
    this.containerOriginalExampleSource = containerOriginalExampleSource;
    this.containerSkip = containerSkip;
    this.containerWord = containerWord;
    this.ivAppIcon = ivAppIcon;
    this.ivExampleAudio = ivExampleAudio;
    this.ivRestudySelected = ivRestudySelected;
    this.ivVocabAudio = ivVocabAudio;
    this.layoutProgress = layoutProgress;
    this.layoutUndoRestudy = layoutUndoRestudy;
    this.llIpaWapper = llIpaWapper;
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
    this.viewLine = viewLine;
  }

  /**
   * Returns exactly the view bind received; views without a field here can still be reached by
   * searching from this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no container to build
   * LayoutParams from until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static BizWordsActivitySentenceEasyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivitySentenceEasyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot: the parent only supplies matching
    // LayoutParams, and attaching is done by hand below so that root is the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.biz_words_activity_sentence_easy_review, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the @Nullable on parent only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate, but the root must be a
   * LinearLayout or the cast when building fails with ClassCastException.
   */
  @NonNull
  public static BizWordsActivitySentenceEasyReviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the code after the block turns into a name.
    int id;
    // Each step sets id and then breaks out on null, skipping the return, and the steps run in
    // declaration order, so only the first missing view is reported: if both tv_days and tv_word
    // are absent, the block exits at tv_days and the message names tv_days.
    missingId: {
      id = ResourceIds.container_example_en;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when the root is not a ViewGroup; the result is cast to the local's type, so a view
      // of another class at this id throws ClassCastException rather than yielding null.
      LinearLayout containerExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (containerExampleEn == null) {
        break missingId;
      }

      id = ResourceIds.container_frequency;
      LinearLayout containerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (containerFrequency == null) {
        break missingId;
      }

      id = ResourceIds.container_original_example_source;
      FlexboxLayout containerOriginalExampleSource = ViewBindings.findChildViewById(rootView, id);
      if (containerOriginalExampleSource == null) {
        break missingId;
      }

      id = ResourceIds.container_skip;
      FrameLayout containerSkip = ViewBindings.findChildViewById(rootView, id);
      if (containerSkip == null) {
        break missingId;
      }

      id = ResourceIds.container_word;
      LinearLayout containerWord = ViewBindings.findChildViewById(rootView, id);
      if (containerWord == null) {
        break missingId;
      }

      id = ResourceIds.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_example_audio;
      ImageView ivExampleAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleAudio == null) {
        break missingId;
      }

      id = ResourceIds.iv_restudy_selected;
      ImageView ivRestudySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRestudySelected == null) {
        break missingId;
      }

      id = ResourceIds.iv_vocab_audio;
      ImageView ivVocabAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivVocabAudio == null) {
        break missingId;
      }

      id = ResourceIds.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = ResourceIds.layout_undo_restudy;
      LinearLayout layoutUndoRestudy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoRestudy == null) {
        break missingId;
      }

      id = ResourceIds.ll_ipa_wapper;
      LinearLayout llIpaWapper = ViewBindings.findChildViewById(rootView, id);
      if (llIpaWapper == null) {
        break missingId;
      }

      id = ResourceIds.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ResourceIds.restudy_selected_wrapper;
      FrameLayout restudySelectedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (restudySelectedWrapper == null) {
        break missingId;
      }

      id = ResourceIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ResourceIds.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ResourceIds.tv_example_cn;
      TextView tvExampleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleCn == null) {
        break missingId;
      }

      id = ResourceIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = ResourceIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ResourceIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ResourceIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ResourceIds.tv_phonetic_symbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = ResourceIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = ResourceIds.tv_restudy;
      TextView tvRestudy = ViewBindings.findChildViewById(rootView, id);
      if (tvRestudy == null) {
        break missingId;
      }

      id = ResourceIds.tv_restudy_selected;
      TextView tvRestudySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvRestudySelected == null) {
        break missingId;
      }

      id = ResourceIds.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ResourceIds.tv_source_sub_title;
      TextView tvSourceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_source_title;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tv_undo_restudy;
      TextView tvUndoRestudy = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoRestudy == null) {
        break missingId;
      }

      id = ResourceIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ResourceIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed; the root cast here is the only place the root's
      // type is checked.
      return new BizWordsActivitySentenceEasyReviewBinding((LinearLayout) rootView,
          containerExampleEn, containerFrequency, containerOriginalExampleSource, containerSkip,
          containerWord, ivAppIcon, ivExampleAudio, ivRestudySelected, ivVocabAudio,
          layoutProgress, layoutUndoRestudy, llIpaWapper, ratingBar, restudySelectedWrapper,
          toolbarWhite, tvDays, tvExampleCn, tvExampleEn, tvIpa, tvNext, tvPart, tvPhoneticSymbol,
          tvProgress, tvRestudy, tvRestudySelected, tvSource, tvSourceSubTitle, tvSourceTitle,
          tvTitle, tvUndoRestudy, tvWord, viewLine);
    }
    // getResourceName gives the full package:type/entry form of the id, and throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; for the tv_days example above the message ends in
    // id/tv_days.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
