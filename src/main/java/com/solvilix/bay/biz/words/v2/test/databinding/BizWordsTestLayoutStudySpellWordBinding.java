/*
 * Wraps the spell-word study layout and gives typed access to its phonetic card and text, the
 * next, play, submit and tip image views, a senses RecyclerView, the word text, a plain overlay
 * view and the word input field. Either inflate overload ends in bind, which resolves ten children
 * by id in a fixed order and throws on the first one not found. The ConstraintLayout root is kept
 * both in the private root field behind getRoot() and in the public rootView field.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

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

import com.solvilix.bay.biz.words.v2.test.spell.view.AutoSizeEditText;
import com.solvilix.ui.cview.AutoResizeTextView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

@SuppressWarnings("all")
public final class BizWordsTestLayoutStudySpellWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cvPhonetic;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSubmit;

  @NonNull
  public final AppCompatImageView ivTip;

  /**
   * The same ConstraintLayout as root, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSenses;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final AutoResizeTextView tvWord;

  /**
   * Declared as a plain View, so any view class carrying view_transparent satisfies the binding.
   */
  @NonNull
  public final View viewTransparent;

  @NonNull
  public final AutoSizeEditText wordInput;

  private BizWordsTestLayoutStudySpellWordBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cvPhonetic, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivSubmit,
      @NonNull AppCompatImageView ivTip, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSenses, @NonNull TextView tvPhonetic,
      @NonNull AutoResizeTextView tvWord, @NonNull View viewTransparent,
      @NonNull AutoSizeEditText wordInput) {
    this.root = root;
    this.cvPhonetic = cvPhonetic;
    this.ivNext = ivNext;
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
    return root;
  }

  @NonNull
  public static BizWordsTestLayoutStudySpellWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no params from a container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestLayoutStudySpellWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the branch below attaches by hand, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_study_spell_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutStudySpellWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cv_phonetic;
      CardView cvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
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

      // The root needs no lookup and is cast here, after the five lookups before it; a root that
      // is not a ConstraintLayout throws ClassCastException at this point.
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
      // Typed lookups such as this one cast the found view, so a view with the id but of another
      // class throws ClassCastException rather than reporting it as missing.
      AutoSizeEditText wordInput = ViewBindings.findChildViewById(rootView, id);
      if (wordInput == null) {
        break missingId;
      }

      // The root appears twice in this call, once for root and once as rootView_, so both fields
      // point to one object.
      return new BizWordsTestLayoutStudySpellWordBinding((ConstraintLayout) rootView, cvPhonetic,
          ivNext, ivPlay, ivSubmit, ivTip, rootView_, rvSenses, tvPhonetic, tvWord,
          viewTransparent, wordInput);
    }
    // Reached only through a break, with id left at the failed lookup: if only word_input is
    // absent, nine views are found and the message names word_input in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
