/*
 * Binds the spell-word study layout. inflate turns the layout resource into a view tree and hands
 * its root to bind, which finds each of nine children by id and stores them in the final public
 * fields of a new holder. Every lookup is mandatory, so an instance exists only when all nine
 * children were found and the root is a ConstraintLayout; otherwise bind throws before
 * constructing anything. Callers keep the returned object and read its fields instead of repeating
 * lookups, and getRoot gives the view to place on screen.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.AutoSizeEditText;
import com.solvilix.ui.cview.AutoResizeTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutStudySpellWordBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind passes the same cast root both here and into the public
   * rootView field, so both name one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CardView cvPhonetic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSubmit;

  @NonNull
  public final AppCompatImageView ivTip;

  /**
   * Public alias of the root layout, set from the same object as rootView_, so callers can reach
   * it either as a field or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSenses;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final AutoResizeTextView tvWord;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final AutoSizeEditText wordInput;

  /**
   * Private so that instances come only from bind, after every required view has been found
   * non-null.
   */
  private BizWordsStudyLayoutStudySpellWordBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CardView cvPhonetic, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivSubmit, @NonNull AppCompatImageView ivTip,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSenses,
      @NonNull TextView tvPhonetic, @NonNull AutoResizeTextView tvWord,
      @NonNull View viewTransparent, @NonNull AutoSizeEditText wordInput) {
    this.rootView_ = rootView_;
    this.cvPhonetic = cvPhonetic;
    this.ivPlay = ivPlay;
    this.ivSubmit = ivSubmit;
    this.ivTip = ivTip;
    this.rootView = rootView;
    this.rvSenses = rvSenses;
    this.tvPhonetic = tvPhonetic;
    this.tvWord = tvWord;
    this.viewTransparent = viewTransparent;
    this.wordInput = wordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds it later.
   */
  @NonNull
  public static BizWordsStudyLayoutStudySpellWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent, if given, still supplies layout params, and attaching happens separately below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellWordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block is left with id still
    // set, so the message below names exactly the first missing view.
    int id;
    // Any null result breaks out of this labelled block straight to the exception; only falling
    // through to the return builds a binding.
    missingId: {
      id = ViewIds.cv_phonetic;
      CardView cvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_submit;
      AppCompatImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = ViewIds.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException. That
      // can happen only after the first four lookups have succeeded, and the later lookups are
      // then never made.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = ViewIds.rv_senses;
      RecyclerView rvSenses = ViewBindings.findChildViewById(rootView, id);
      if (rvSenses == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      AutoResizeTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      id = ViewIds.word_input;
      AutoSizeEditText wordInput = ViewBindings.findChildViewById(rootView, id);
      if (wordInput == null) {
        break missingId;
      }

      return new BizWordsStudyLayoutStudySpellWordBinding((ConstraintLayout) rootView, cvPhonetic,
          ivPlay, ivSubmit, ivTip, rootView_, rvSenses, tvPhonetic, tvWord, viewTransparent,
          wordInput);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // tv_word is reported by that resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
