/*
 * Holds typed references to a ConstraintLayout root and six child views of layout
 * LexiconLayoutIds.biz_words_lexicon_item_word_in_unit, so callers can reach them without casts or
 * repeated lookups. Both inflate overloads end in bind. bind looks up each child by id and calls
 * the private constructor only after all six are found, so an instance exists only for a complete
 * layout. getRoot returns the same root view that bind received.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLexiconItemWordInUnitBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * throws before construction if any lookup returns null.
   */
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivCheckbox;

  @NonNull
  public final AppCompatTextView tvPhonetic;

  @NonNull
  public final AppCompatTextView tvPos;

  @NonNull
  public final AppCompatTextView tvSense;

  @NonNull
  public final AppCompatTextView tvWord;

  private BizWordsLexiconItemWordInUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull AppCompatImageView ivCheckbox,
      @NonNull AppCompatTextView tvPhonetic, @NonNull AppCompatTextView tvPos,
      @NonNull AppCompatTextView tvSense, @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivCheckbox = ivCheckbox;
    this.tvPhonetic = tvPhonetic;
    this.tvPos = tvPos;
    this.tvSense = tvSense;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static BizWordsLexiconItemWordInUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconItemWordInUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. A non-null parent here
    // only supplies layout params, and addView below does the attaching, so bind always receives
    // the inflated layout root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_item_word_in_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconItemWordInUnitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The lookups run in a fixed order, and id always holds the one being tried, so the error
    // names the first missing view. If both iv_audio and tv_word are absent, only the
    // ViewIds.iv_audio name is reported.
    missingId: {
      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_checkbox;
      AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      AppCompatTextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_pos;
      AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      AppCompatTextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new BizWordsLexiconItemWordInUnitBinding((ConstraintLayout) rootView, ivAudio,
          ivCheckbox, tvPhonetic, tvPos, tvSense, tvWord);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
