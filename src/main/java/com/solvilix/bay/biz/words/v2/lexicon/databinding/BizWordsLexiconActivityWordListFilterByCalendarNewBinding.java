/*
 * Binds the calendar-filtered word list layout with the _new suffix. It exposes the same five
 * typed children as the calendar binding in this package but is inflated from a different layout
 * resource. inflate creates the tree, bind checks each required id in turn, and the private
 * constructor stores what it found together with the ConstraintLayout root.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterByCalendarView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconActivityWordListFilterByCalendarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout goToImportWords;

  /**
   * Holds the view found under iv_import_word_tip.
   */
  @NonNull
  public final AppCompatImageView ivImportPelmeLio;

  @NonNull
  public final FrameLayout jumpWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Uses WordListFilterByCalendarView, the same class as the other calendar binding, not the View2
   * type.
   */
  @NonNull
  public final WordListFilterByCalendarView viewWordList;

  private BizWordsLexiconActivityWordListFilterByCalendarNewBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout goToImportWords,
      @NonNull AppCompatImageView ivImportPelmeLio, @NonNull FrameLayout jumpWrapper,
      @NonNull Toolbar toolbarWhite, @NonNull WordListFilterByCalendarView viewWordList) {
    this.rootView = rootView;
    this.goToImportWords = goToImportWords;
    this.ivImportPelmeLio = ivImportPelmeLio;
    this.jumpWrapper = jumpWrapper;
    this.toolbarWhite = toolbarWhite;
    this.viewWordList = viewWordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendarNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendarNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params, because attachToRoot is false; the inflated root
    // itself is what comes back.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar_new, parent, false);
    if (attachToParent) {
      // The caller must supply a parent when attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendarNewBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks with id set to that lookup. With go_to_import_words present and
    // iv_import_word_tip missing, the thrown message names iv_import_word_tip and the later ids
    // stay unchecked.
    missingId: {
      id = ViewIds.go_to_import_words;
      LinearLayout goToImportWords = ViewBindings.findChildViewById(rootView, id);
      if (goToImportWords == null) {
        break missingId;
      }

      id = ViewIds.iv_import_word_tip;
      AppCompatImageView ivImportPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (ivImportPelmeLio == null) {
        break missingId;
      }

      id = ViewIds.jump_wrapper;
      FrameLayout jumpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jumpWrapper == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.view_word_list;
      WordListFilterByCalendarView viewWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewWordList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BizWordsLexiconActivityWordListFilterByCalendarNewBinding(
          (ConstraintLayout) rootView, goToImportWords, ivImportPelmeLio, jumpWrapper, toolbarWhite,
          viewWordList);
    }
    // Only a break reaches here; getResourceName converts id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
