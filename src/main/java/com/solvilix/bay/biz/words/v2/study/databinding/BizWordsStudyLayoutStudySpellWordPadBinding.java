/*
 * Binds the pad variant of the spell-word study layout. inflate builds the view tree and passes
 * its root to bind, which finds each child by id and packs the results into a holder with public
 * final fields. Four lookups are optional: their fields are @Nullable and receive null when the
 * view is absent, without stopping the binding. Every other lookup is required, and the first one
 * that comes back null aborts bind with a NullPointerException naming that id. The root must be a
 * ConstraintLayout, which getRoot and the public rootView field both return.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.AutoSizeEditText;
import com.solvilix.bay.biz.words.v2.study.ui.view.spell.et.TransparentEditText;
import com.solvilix.ui.cview.AutoResizeTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyLayoutStudySpellWordPadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Group bottomControllerGroup;

  @NonNull
  public final CardView cvPhonetic;

  @Nullable
  public final CardView cvPhoneticPadLand;

  @NonNull
  public final TransparentEditText etTransparent;

  @NonNull
  public final LinearLayout flSpellFloatPanel;

  @NonNull
  public final AppCompatImageView ivDelPad;

  @NonNull
  public final AppCompatImageView ivPlay;

  @Nullable
  public final AppCompatImageView ivPlayPadLand;

  @NonNull
  public final AppCompatImageView ivSubmit;

  @NonNull
  public final AppCompatImageView ivSubmitPad;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final AppCompatImageView ivTipPad;

  @NonNull
  public final LinearLayout padController;

  @NonNull
  public final FrameLayout phoneticWrapper;

  @Nullable
  public final FrameLayout phoneticWrapperPadLand;

  /**
   * Same object as rootView_, exposed as a field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSenses;

  @NonNull
  public final TextView tvPhonetic;

  @Nullable
  public final TextView tvPhoneticPadLand;

  @NonNull
  public final AutoResizeTextView tvWord;

  @NonNull
  public final FrameLayout vSpellFloatHandle;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final AutoSizeEditText wordInput;

  private BizWordsStudyLayoutStudySpellWordPadBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Group bottomControllerGroup, @NonNull CardView cvPhonetic,
      @Nullable CardView cvPhoneticPadLand, @NonNull TransparentEditText etTransparent,
      @NonNull LinearLayout flSpellFloatPanel, @NonNull AppCompatImageView ivDelPad,
      @NonNull AppCompatImageView ivPlay, @Nullable AppCompatImageView ivPlayPadLand,
      @NonNull AppCompatImageView ivSubmit, @NonNull AppCompatImageView ivSubmitPad,
      @NonNull AppCompatImageView ivTip, @NonNull AppCompatImageView ivTipPad,
      @NonNull LinearLayout padController, @NonNull FrameLayout phoneticWrapper,
      @Nullable FrameLayout phoneticWrapperPadLand, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSenses, @NonNull TextView tvPhonetic,
      @Nullable TextView tvPhoneticPadLand, @NonNull AutoResizeTextView tvWord,
      @NonNull FrameLayout vSpellFloatHandle, @NonNull View viewTransparent,
      @NonNull AutoSizeEditText wordInput) {
    this.rootView_ = rootView_;
    this.bottomControllerGroup = bottomControllerGroup;
    this.cvPhonetic = cvPhonetic;
    this.cvPhoneticPadLand = cvPhoneticPadLand;
    this.etTransparent = etTransparent;
    this.flSpellFloatPanel = flSpellFloatPanel;
    this.ivDelPad = ivDelPad;
    this.ivPlay = ivPlay;
    this.ivPlayPadLand = ivPlayPadLand;
    this.ivSubmit = ivSubmit;
    this.ivSubmitPad = ivSubmitPad;
    this.ivTip = ivTip;
    this.ivTipPad = ivTipPad;
    this.padController = padController;
    this.phoneticWrapper = phoneticWrapper;
    this.phoneticWrapperPadLand = phoneticWrapperPadLand;
    this.rootView = rootView;
    this.rvSenses = rvSenses;
    this.tvPhonetic = tvPhonetic;
    this.tvPhoneticPadLand = tvPhoneticPadLand;
    this.tvWord = tvWord;
    this.vSpellFloatHandle = vSpellFloatHandle;
    this.viewTransparent = viewTransparent;
    this.wordInput = wordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * One-argument form: no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static BizWordsStudyLayoutStudySpellWordPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellWordPadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root and not the
    // parent; the parent, if given, only supplies layout params. attachToParent true needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_layout_study_spell_word_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyLayoutStudySpellWordPadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. After a failed required lookup it still holds that id for the
    // error message.
    int id;
    // A null result from any required lookup breaks out of this block to the throw; reaching the
    // return means every required view was found.
    missingId: {
      id = ViewIds.bottom_controller_group;
      Group bottomControllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerGroup == null) {
        break missingId;
      }

      id = ViewIds.cv_phonetic;
      CardView cvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetic == null) {
        break missingId;
      }

      // No null check follows, so a missing cv_phonetic_pad_land just leaves the field null. The
      // next assignment overwrites id, so an optional id can never appear in the error message: if
      // this view is absent, id moves on to et_transparent and binding continues.
      id = ViewIds.cv_phonetic_pad_land;
      CardView cvPhoneticPadLand = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.et_transparent;
      TransparentEditText etTransparent = ViewBindings.findChildViewById(rootView, id);
      if (etTransparent == null) {
        break missingId;
      }

      id = ViewIds.fl_spell_float_panel;
      LinearLayout flSpellFloatPanel = ViewBindings.findChildViewById(rootView, id);
      if (flSpellFloatPanel == null) {
        break missingId;
      }

      id = ViewIds.iv_del_pad;
      AppCompatImageView ivDelPad = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPad == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pad_land;
      // Optional like cv_phonetic_pad_land, so a null result is kept as it is.
      AppCompatImageView ivPlayPadLand = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.iv_submit;
      AppCompatImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = ViewIds.iv_submit_pad;
      AppCompatImageView ivSubmitPad = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitPad == null) {
        break missingId;
      }

      id = ViewIds.iv_tip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = ViewIds.iv_tip_pad;
      AppCompatImageView ivTipPad = ViewBindings.findChildViewById(rootView, id);
      if (ivTipPad == null) {
        break missingId;
      }

      id = ViewIds.pad_controller;
      LinearLayout padController = ViewBindings.findChildViewById(rootView, id);
      if (padController == null) {
        break missingId;
      }

      id = ViewIds.phonetic_wrapper;
      FrameLayout phoneticWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneticWrapper == null) {
        break missingId;
      }

      id = ViewIds.phonetic_wrapper_pad_land;
      // Optional; absence yields a null field, and id is replaced before any later failure could
      // report it.
      FrameLayout phoneticWrapperPadLand = ViewBindings.findChildViewById(rootView, id);

      // The cast comes after the earlier lookups, so a root of another type throws
      // ClassCastException only once those have passed, and the remaining views are then never
      // checked.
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

      id = ViewIds.tv_phonetic_pad_land;
      // Last optional lookup; its id is replaced at once by tv_word.
      TextView tvPhoneticPadLand = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.tv_word;
      AutoResizeTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.v_spell_float_handle;
      FrameLayout vSpellFloatHandle = ViewBindings.findChildViewById(rootView, id);
      if (vSpellFloatHandle == null) {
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

      // The cast root is passed twice: first as rootView_, and again through the local rootView_
      // as the public rootView field.
      return new BizWordsStudyLayoutStudySpellWordPadBinding((ConstraintLayout) rootView,
          bottomControllerGroup, cvPhonetic, cvPhoneticPadLand, etTransparent, flSpellFloatPanel,
          ivDelPad, ivPlay, ivPlayPadLand, ivSubmit, ivSubmitPad, ivTip, ivTipPad, padController,
          phoneticWrapper, phoneticWrapperPadLand, rootView_, rvSenses, tvPhonetic,
          tvPhoneticPadLand, tvWord, vSpellFloatHandle, viewTransparent, wordInput);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
