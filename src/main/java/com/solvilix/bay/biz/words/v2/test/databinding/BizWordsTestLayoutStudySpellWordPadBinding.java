/*
 * Binds the views of one word-spelling layout to typed final fields, either by inflating the
 * layout resource or by taking an existing view tree. Both inflate overloads end in bind. bind
 * looks up each child id in a fixed order and stops at the first required view that is absent,
 * throwing with that id's resource name; otherwise it passes every found view to the private
 * constructor. Four views are optional and may be null in the result, and every other field is
 * non-null once bind returns. The object holds nothing beyond these references, and none of them
 * change after construction.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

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

import com.solvilix.bay.biz.words.v2.test.spell.view.AutoSizeEditText;
import com.solvilix.bay.biz.words.v2.test.view.eidt.TransparentEditText;
import com.solvilix.ui.cview.AutoResizeTextView;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static factories because the constructor is private, so callers
 * never see a partly filled binding.
 */
public final class BizWordsTestLayoutStudySpellWordPadBinding implements ViewBinding {
  /**
   * Same object as rootView below, and getRoot returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Group bottomControllerGroup;

  @NonNull
  public final CardView cvPhonetic;

  /**
   * Optional: bind looks it up but never rejects a null result, so callers must null-check it. The
   * same holds for ivPlayPadLand, phoneticWrapperPadLand and tvPhoneticPadLand.
   */
  @Nullable
  public final CardView cvPhoneticPadLand;

  @NonNull
  public final TransparentEditText etTransparent;

  @NonNull
  public final FrameLayout flNextTipPad;

  @NonNull
  public final LinearLayout flSpellFloatPanel;

  @NonNull
  public final AppCompatImageView ivDelPad;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivNextPad;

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
   * Not found by id lookup: bind casts the root view itself into this field, so it is the same
   * object as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSenses;

  @NonNull
  public final TextView tvNextTipPad;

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

  /**
   * Takes views that bind has already found and checked, and only stores them, with no further
   * checks.
   */
  private BizWordsTestLayoutStudySpellWordPadBinding(@NonNull ConstraintLayout root,
      @NonNull Group bottomControllerGroup, @NonNull CardView cvPhonetic,
      @Nullable CardView cvPhoneticPadLand, @NonNull TransparentEditText etTransparent,
      @NonNull FrameLayout flNextTipPad, @NonNull LinearLayout flSpellFloatPanel,
      @NonNull AppCompatImageView ivDelPad, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivNextPad, @NonNull AppCompatImageView ivPlay,
      @Nullable AppCompatImageView ivPlayPadLand, @NonNull AppCompatImageView ivSubmit,
      @NonNull AppCompatImageView ivSubmitPad, @NonNull AppCompatImageView ivTip,
      @NonNull AppCompatImageView ivTipPad, @NonNull LinearLayout padController,
      @NonNull FrameLayout phoneticWrapper, @Nullable FrameLayout phoneticWrapperPadLand,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSenses,
      @NonNull TextView tvNextTipPad, @NonNull TextView tvPhonetic,
      @Nullable TextView tvPhoneticPadLand, @NonNull AutoResizeTextView tvWord,
      @NonNull FrameLayout vSpellFloatHandle, @NonNull View viewTransparent,
      @NonNull AutoSizeEditText wordInput) {
    this.root = root;
    this.bottomControllerGroup = bottomControllerGroup;
    this.cvPhonetic = cvPhonetic;
    this.cvPhoneticPadLand = cvPhoneticPadLand;
    this.etTransparent = etTransparent;
    this.flNextTipPad = flNextTipPad;
    this.flSpellFloatPanel = flSpellFloatPanel;
    this.ivDelPad = ivDelPad;
    this.ivNext = ivNext;
    this.ivNextPad = ivNextPad;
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
    this.tvNextTipPad = tvNextTipPad;
    this.tvPhonetic = tvPhonetic;
    this.tvPhoneticPadLand = tvPhoneticPadLand;
    this.tvWord = tvWord;
    this.vSpellFloatHandle = vSpellFloatHandle;
    this.viewTransparent = viewTransparent;
    this.wordInput = wordInput;
  }

  /**
   * Returns the outermost view of the layout, the one to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static BizWordsTestLayoutStudySpellWordPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static BizWordsTestLayoutStudySpellWordPadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent then only supplies
    // layout params, and the call returns the layout root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_study_spell_word_pad, parent, false);
    // Attaching by hand after inflation keeps the value passed to bind pointing at the inflated
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree matches this layout. Besides throwing for a missing required
   * id, it throws ClassCastException when a found view has an incompatible type, or when the root
   * is not a ConstraintLayout once all earlier lookups succeed.
   */
  @NonNull
  public static BizWordsTestLayoutStudySpellWordPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so on break it holds the id of the view just found missing.
    // For example, if only tv_word is absent, every earlier required view was found and the
    // message names tv_word.
    missingId: {
      id = ViewIds.bottom_controller_group;
      // The lookup searches below rootView, not rootView itself. The order of these steps decides
      // which id is reported when several are absent.
      Group bottomControllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerGroup == null) {
        break missingId;
      }

      id = ViewIds.cv_phonetic;
      CardView cvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (cvPhonetic == null) {
        break missingId;
      }

      // No null check here: this view is optional, so a layout without it still binds.
      id = ViewIds.cv_phonetic_pad_land;
      CardView cvPhoneticPadLand = ViewBindings.findChildViewById(rootView, id);

      id = ViewIds.et_transparent;
      TransparentEditText etTransparent = ViewBindings.findChildViewById(rootView, id);
      if (etTransparent == null) {
        break missingId;
      }

      id = ViewIds.fl_next_tip_pad;
      FrameLayout flNextTipPad = ViewBindings.findChildViewById(rootView, id);
      if (flNextTipPad == null) {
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

      id = ViewIds.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.iv_next_pad;
      AppCompatImageView ivNextPad = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPad == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_play_pad_land;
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
      FrameLayout phoneticWrapperPadLand = ViewBindings.findChildViewById(rootView, id);

      // The root is cast instead of looked up because the child search does not include rootView.
      // A root of another type throws ClassCastException at this point.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.rv_senses;
      RecyclerView rvSenses = ViewBindings.findChildViewById(rootView, id);
      if (rvSenses == null) {
        break missingId;
      }

      id = ViewIds.tv_next_tip_pad;
      TextView tvNextTipPad = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTipPad == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = ViewIds.tv_phonetic_pad_land;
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

      // Reached only when every required lookup succeeded, so every non-null field is set. The
      // root is passed twice, once as root and once as rootView1.
      return new BizWordsTestLayoutStudySpellWordPadBinding((ConstraintLayout) rootView,
          bottomControllerGroup, cvPhonetic, cvPhoneticPadLand, etTransparent, flNextTipPad,
          flSpellFloatPanel, ivDelPad, ivNext, ivNextPad, ivPlay, ivPlayPadLand, ivSubmit,
          ivSubmitPad, ivTip, ivTipPad, padController, phoneticWrapper, phoneticWrapperPadLand,
          rootView1, rvSenses, tvNextTipPad, tvPhonetic, tvPhoneticPadLand, tvWord,
          vSpellFloatHandle, viewTransparent, wordInput);
    }
    // Runs only after a break, and turns the numeric id into its resource name so the error names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
