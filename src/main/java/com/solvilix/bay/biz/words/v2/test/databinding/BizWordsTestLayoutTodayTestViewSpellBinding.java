/*
 * Binds a spelling layout whose FrameLayout root holds an input view, a transparent edit text, a
 * tip container, three image views and four text views. Both inflate overloads end in bind. bind
 * looks up each required child in a fixed order, throws a NullPointerException naming the first id
 * not found, and otherwise builds the binding through the private constructor. No view here is
 * optional, so every field is non-null in a returned binding.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.test.view.eidt.TransparentEditText;
import com.solvilix.bay.biz.words.v2.test.view.spelledittext.SpellEditText;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestLayoutTodayTestViewSpellBinding implements ViewBinding {
  /**
   * Same object as viewSpellContent, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerTip;

  @NonNull
  public final TransparentEditText etTransparent;

  @NonNull
  public final SpellEditText evInput;

  @NonNull
  public final ImageView ivNotKnow;

  @NonNull
  public final ImageView ivPlayerIcon;

  @NonNull
  public final ImageView ivTipPlayerIcon;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvSense;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWord;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout viewSpellContent;

  /**
   * Stores views that bind has already checked, and does no checking itself.
   */
  private BizWordsTestLayoutTodayTestViewSpellBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerTip, @NonNull TransparentEditText etTransparent,
      @NonNull SpellEditText evInput, @NonNull ImageView ivNotKnow,
      @NonNull ImageView ivPlayerIcon, @NonNull ImageView ivTipPlayerIcon, @NonNull TextView tvIpa,
      @NonNull TextView tvSense, @NonNull TextView tvTip, @NonNull TextView tvWord,
      @NonNull FrameLayout viewSpellContent) {
    this.rootView = rootView;
    this.containerTip = containerTip;
    this.etTransparent = etTransparent;
    this.evInput = evInput;
    this.ivNotKnow = ivNotKnow;
    this.ivPlayerIcon = ivPlayerIcon;
    this.ivTipPlayerIcon = ivTipPlayerIcon;
    this.tvIpa = tvIpa;
    this.tvSense = tvSense;
    this.tvTip = tvTip;
    this.tvWord = tvWord;
    this.viewSpellContent = viewSpellContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, while the parent still supplies
    // layout params when present.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_layout_today_test_view_spell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestLayoutTodayTestViewSpellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on break id names the view just found missing. For
    // example, if only tv_sense is absent, the seven views before it are found and the error names
    // tv_sense.
    missingId: {
      id = ViewIds.container_tip;
      LinearLayout containerTip = ViewBindings.findChildViewById(rootView, id);
      if (containerTip == null) {
        break missingId;
      }

      id = ViewIds.et_transparent;
      TransparentEditText etTransparent = ViewBindings.findChildViewById(rootView, id);
      if (etTransparent == null) {
        break missingId;
      }

      id = ViewIds.ev_input;
      SpellEditText evInput = ViewBindings.findChildViewById(rootView, id);
      if (evInput == null) {
        break missingId;
      }

      id = ViewIds.iv_not_know;
      ImageView ivNotKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotKnow == null) {
        break missingId;
      }

      id = ViewIds.iv_player_icon;
      ImageView ivPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_tip_player_icon;
      ImageView ivTipPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipPlayerIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_word is the last child checked, and after it only the root remains, which needs no
      // lookup.
      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child lookup does not look at
      // rootView itself. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout viewSpellContent = (FrameLayout) rootView;

      return new BizWordsTestLayoutTodayTestViewSpellBinding((FrameLayout) rootView, containerTip,
          etTransparent, evInput, ivNotKnow, ivPlayerIcon, ivTipPlayerIcon, tvIpa, tvSense, tvTip,
          tvWord, viewSpellContent);
    }
    // Runs only after a break, and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
