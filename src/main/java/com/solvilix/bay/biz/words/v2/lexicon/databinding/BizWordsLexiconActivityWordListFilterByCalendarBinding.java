/*
 * Binds the calendar-filtered word list layout that has an import entry. bind resolves five
 * required children by id, the private constructor stores them with the ConstraintLayout root, and
 * the inflate overloads produce the tree and pass it to bind. The fields are final, so each
 * instance keeps the views it was built with.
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

public final class BizWordsLexiconActivityWordListFilterByCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout goToImportWords;

  /**
   * Filled from the view with id iv_import_word_tip.
   */
  @NonNull
  public final AppCompatImageView ivImportPelmeLio;

  @NonNull
  public final FrameLayout jumpWrapper;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final WordListFilterByCalendarView viewWordList;

  private BizWordsLexiconActivityWordListFilterByCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout goToImportWords, @NonNull AppCompatImageView ivImportPelmeLio,
      @NonNull FrameLayout jumpWrapper, @NonNull Toolbar toolbarWhite,
      @NonNull WordListFilterByCalendarView viewWordList) {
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
  public static BizWordsLexiconActivityWordListFilterByCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // then casts; attaching, when asked for, happens below.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityWordListFilterByCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Five lookups run in order: go_to_import_words, iv_import_word_tip, jump_wrapper,
    // toolbar_white, view_word_list. The first null leaves the block with id still holding that
    // lookup's id.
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every lookup succeeded.
      return new BizWordsLexiconActivityWordListFilterByCalendarBinding((ConstraintLayout) rootView,
          goToImportWords, ivImportPelmeLio, jumpWrapper, toolbarWhite, viewWordList);
    }
    // Missing-view path only; the NullPointerException message carries the resource name resolved
    // from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
