/*
 * Binds the views of the layout WordStudyLayoutIds.biz_words_study_activity_root_v2 to typed,
 * final fields. Compared with BizWordsStudyActivityRootBinding, it adds the split, tab,
 * toolbar-row, wrapper and note-wrapper views. inflate builds the tree and hands it to bind, which
 * checks each required child id in a fixed order and throws on the first that is absent. Otherwise
 * bind passes all references once to the private constructor. Two containers are typed as
 * ConstraintLayout here, and the wrapper field is the root view itself, so getRoot and llWrapper
 * return the same object.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class BizWordsStudyActivityRootV2Binding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in llWrapper; after bind both hold the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so in this layout the view with container_core must be a
   * ConstraintLayout. A LinearLayout under that id would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout containerCore;

  @NonNull
  public final LinearLayout containerExtension;

  @NonNull
  public final LinearLayout containerSameGroup;

  @NonNull
  public final LinearLayout containerSameRoot;

  @NonNull
  public final ImageView ivMnemonicAudio;

  @NonNull
  public final ImageView ivMnemonicCollectWord;

  @NonNull
  public final ImageView ivSplit;

  @NonNull
  public final ImageView ivTabMnemonic;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final ConstraintLayout mnemonicContainer;

  @NonNull
  public final LinearLayout rootNoteWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvMnemonicDef;

  @NonNull
  public final TextView tvMnemonicIpa;

  @NonNull
  public final TextView tvMnemonicNote;

  @NonNull
  public final SelectionTextView tvMnemonicWord;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvRoot;

  @NonNull
  public final TextView tvRootMeanCn;

  @NonNull
  public final TextView tvRootType;

  @NonNull
  public final SelectionTextView tvWord;

  @NonNull
  public final TextView tvWordNote;

  /**
   * Receives every view already resolved and non-null; bind is its only caller.
   */
  private BizWordsStudyActivityRootV2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerCore, @NonNull LinearLayout containerExtension,
      @NonNull LinearLayout containerSameGroup, @NonNull LinearLayout containerSameRoot,
      @NonNull ImageView ivMnemonicAudio, @NonNull ImageView ivMnemonicCollectWord,
      @NonNull ImageView ivSplit, @NonNull ImageView ivTabMnemonic,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llWrapper,
      @NonNull ConstraintLayout mnemonicContainer, @NonNull LinearLayout rootNoteWrapper,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvMnemonicDef,
      @NonNull TextView tvMnemonicIpa, @NonNull TextView tvMnemonicNote,
      @NonNull SelectionTextView tvMnemonicWord, @NonNull TextView tvPart, @NonNull TextView tvRoot,
      @NonNull TextView tvRootMeanCn, @NonNull TextView tvRootType,
      @NonNull SelectionTextView tvWord, @NonNull TextView tvWordNote) {
    this.rootView = rootView;
    this.containerCore = containerCore;
    this.containerExtension = containerExtension;
    this.containerSameGroup = containerSameGroup;
    this.containerSameRoot = containerSameRoot;
    this.ivMnemonicAudio = ivMnemonicAudio;
    this.ivMnemonicCollectWord = ivMnemonicCollectWord;
    this.ivSplit = ivSplit;
    this.ivTabMnemonic = ivTabMnemonic;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.mnemonicContainer = mnemonicContainer;
    this.rootNoteWrapper = rootNoteWrapper;
    this.toolbarWhite = toolbarWhite;
    this.tvMnemonicDef = tvMnemonicDef;
    this.tvMnemonicIpa = tvMnemonicIpa;
    this.tvMnemonicNote = tvMnemonicNote;
    this.tvMnemonicWord = tvMnemonicWord;
    this.tvPart = tvPart;
    this.tvRoot = tvRoot;
    this.tvRootMeanCn = tvRootMeanCn;
    this.tvRootType = tvRootType;
    this.tvWord = tvWord;
    this.tvWordNote = tvWordNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyActivityRootV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyActivityRootV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be generated, then attaches by hand. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_activity_root_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyActivityRootV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The block exits either by the return at its end or by a break on the first null lookup. Only
    // a break reaches the throw below, with id naming the view that failed.
    missingId: {
      // Checks run in declaration order, and the first absent id wins. For example, if both
      // iv_split and tv_word are missing, the message names only iv_split.
      id = ViewIds.container_core;
      ConstraintLayout containerCore = ViewBindings.findChildViewById(rootView, id);
      if (containerCore == null) {
        break missingId;
      }

      id = ViewIds.container_extension;
      LinearLayout containerExtension = ViewBindings.findChildViewById(rootView, id);
      if (containerExtension == null) {
        break missingId;
      }

      id = ViewIds.container_same_group;
      LinearLayout containerSameGroup = ViewBindings.findChildViewById(rootView, id);
      if (containerSameGroup == null) {
        break missingId;
      }

      id = ViewIds.container_same_root;
      LinearLayout containerSameRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerSameRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_mnemonic_audio;
      ImageView ivMnemonicAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMnemonicAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_mnemonic_collect_word;
      ImageView ivMnemonicCollectWord = ViewBindings.findChildViewById(rootView, id);
      if (ivMnemonicCollectWord == null) {
        break missingId;
      }

      id = ViewIds.iv_split;
      ImageView ivSplit = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit == null) {
        break missingId;
      }

      id = ViewIds.iv_tab_mnemonic;
      ImageView ivTabMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMnemonic == null) {
        break missingId;
      }

      id = ViewIds.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // Assigned from the root by cast instead of a lookup, so it adds no entry to the
      // missing-view checks and leaves id unchanged. A root that is not a LinearLayout fails here
      // with ClassCastException, before the remaining lookups run.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = ViewIds.mnemonic_container;
      // Typed ConstraintLayout like containerCore, so the same type rule applies to the view with
      // mnemonic_container.
      ConstraintLayout mnemonicContainer = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicContainer == null) {
        break missingId;
      }

      id = ViewIds.root_note_wrapper;
      LinearLayout rootNoteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rootNoteWrapper == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_def;
      TextView tvMnemonicDef = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicDef == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_ipa;
      TextView tvMnemonicIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_note;
      TextView tvMnemonicNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicNote == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_word;
      // SelectionTextView is the project's own class. The views with tv_mnemonic_word and tv_word
      // must be of that class, or bind throws ClassCastException on assignment.
      SelectionTextView tvMnemonicWord = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicWord == null) {
        break missingId;
      }

      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_root;
      TextView tvRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvRoot == null) {
        break missingId;
      }

      id = ViewIds.tv_root_mean_cn;
      TextView tvRootMeanCn = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMeanCn == null) {
        break missingId;
      }

      id = ViewIds.tv_root_type;
      TextView tvRootType = ViewBindings.findChildViewById(rootView, id);
      if (tvRootType == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      SelectionTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = ViewIds.tv_word_note;
      TextView tvWordNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNote == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast repeats the one made for
      // llWrapper and cannot fail here.
      return new BizWordsStudyActivityRootV2Binding((LinearLayout) rootView, containerCore,
          containerExtension, containerSameGroup, containerSameRoot, ivMnemonicAudio,
          ivMnemonicCollectWord, ivSplit, ivTabMnemonic, llToolbar, llWrapper, mnemonicContainer,
          rootNoteWrapper, toolbarWhite, tvMnemonicDef, tvMnemonicIpa, tvMnemonicNote,
          tvMnemonicWord, tvPart, tvRoot, tvRootMeanCn, tvRootType, tvWord, tvWordNote);
    }
    // getResourceName converts the numeric id into a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException itself if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding is ever returned; any missing view ends bind with this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
