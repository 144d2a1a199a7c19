/*
 * Binds the views of a second inflated layout to typed final fields. Its root is a FrameLayout
 * with 25 required descendants. Creation follows the same path as the other binding: either
 * inflate method ends in bind, or bind takes a root the caller already has. bind checks the ids
 * one by one in a fixed order and throws a NullPointerException naming the first one missing.
 * Several ids also appear in the favorites layout, such as go_to_import_words, toolbar_white and
 * the four word list ids. They do not collide, because each binding searches only below the root
 * it was given.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView;
import com.solvilix.biz.common.cview.SolvilixViewPager;
import com.solvilix.ui.cview.tab.MagicIndicator;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

/**
 * The private constructor means an instance exists only after bind has found every view.
 */
public final class BizWordsLexiconActivityLexiconBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to FrameLayout, and is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final ConstraintLayout goToFilter;

  @NonNull
  public final LinearLayout goToImportWords;

  @NonNull
  public final LinearLayout goToListen;

  @NonNull
  public final ConstraintLayout goToStory;

  /**
   * Looked up under iv_import_word_tip, the same id the favorites binding uses for its field of
   * this name.
   */
  @NonNull
  public final AppCompatImageView ivImportPelmeLio;

  @NonNull
  public final ConstraintLayout jumpWrapper;

  @NonNull
  public final LinearLayout noBook;

  @NonNull
  public final AppCompatImageView storyIcon;

  @NonNull
  public final MagicIndicator tabLexicon;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvStory;

  /**
   * viewCenter, viewCenter2 and the five split views are typed as plain View, so bind checks only
   * that their ids exist.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewCenter2;

  @NonNull
  public final WordListView viewLearningWordList;

  @NonNull
  public final WordListView viewSimpleWordList;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit1;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  @NonNull
  public final View viewSplit4;

  @NonNull
  public final WordListView viewTodayWordList;

  @NonNull
  public final WordListView viewUnlearnedWordList;

  @NonNull
  public final SolvilixViewPager vpLexicon;

  /**
   * Called only from bind. It takes three AppCompatImageViews, three ConstraintLayouts and seven
   * plain Views, so same-typed arguments swapped in the call in bind would compile and bind the
   * wrong views.
   */
  private BizWordsLexiconActivityLexiconBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView filterIcon, @NonNull ConstraintLayout goToFilter,
      @NonNull LinearLayout goToImportWords, @NonNull LinearLayout goToListen,
      @NonNull ConstraintLayout goToStory, @NonNull AppCompatImageView ivImportPelmeLio,
      @NonNull ConstraintLayout jumpWrapper, @NonNull LinearLayout noBook,
      @NonNull AppCompatImageView storyIcon, @NonNull MagicIndicator tabLexicon,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvFilter, @NonNull TextView tvStory,
      @NonNull View viewCenter, @NonNull View viewCenter2,
      @NonNull WordListView viewLearningWordList, @NonNull WordListView viewSimpleWordList,
      @NonNull View viewSplit, @NonNull View viewSplit1, @NonNull View viewSplit2,
      @NonNull View viewSplit3, @NonNull View viewSplit4, @NonNull WordListView viewTodayWordList,
      @NonNull WordListView viewUnlearnedWordList, @NonNull SolvilixViewPager vpLexicon) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.goToFilter = goToFilter;
    this.goToImportWords = goToImportWords;
    this.goToListen = goToListen;
    this.goToStory = goToStory;
    this.ivImportPelmeLio = ivImportPelmeLio;
    this.jumpWrapper = jumpWrapper;
    this.noBook = noBook;
    this.storyIcon = storyIcon;
    this.tabLexicon = tabLexicon;
    this.toolbarWhite = toolbarWhite;
    this.tvFilter = tvFilter;
    this.tvStory = tvStory;
    this.viewCenter = viewCenter;
    this.viewCenter2 = viewCenter2;
    this.viewLearningWordList = viewLearningWordList;
    this.viewSimpleWordList = viewSimpleWordList;
    this.viewSplit = viewSplit;
    this.viewSplit1 = viewSplit1;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
    this.viewSplit4 = viewSplit4;
    this.viewTodayWordList = viewTodayWordList;
    this.viewUnlearnedWordList = viewUnlearnedWordList;
    this.vpLexicon = vpLexicon;
  }

  /**
   * Returns the root typed as FrameLayout to match the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps null layout params until a caller adds it somewhere.
   */
  @NonNull
  public static BizWordsLexiconActivityLexiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityLexiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so the returned view
    // is the layout root. Attaching is then done by the addView step that follows.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_lexicon, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through ViewBindings.findChildViewById, which searches only the root's
   * descendants, so none of these ids may sit on the root view itself. The root must be a
   * FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static BizWordsLexiconActivityLexiconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Breaking out of this labeled block bypasses the return, and id keeps the last id tried,
    // which is the missing one.
    missingId: {
      id = ViewIds.filter_icon;
      // Because findChildViewById is generic, a view whose class cannot be assigned to
      // AppCompatImageView throws ClassCastException at this line.
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = ViewIds.go_to_filter;
      ConstraintLayout goToFilter = ViewBindings.findChildViewById(rootView, id);
      if (goToFilter == null) {
        break missingId;
      }

      id = ViewIds.go_to_import_words;
      LinearLayout goToImportWords = ViewBindings.findChildViewById(rootView, id);
      if (goToImportWords == null) {
        break missingId;
      }

      id = ViewIds.go_to_listen;
      LinearLayout goToListen = ViewBindings.findChildViewById(rootView, id);
      if (goToListen == null) {
        break missingId;
      }

      id = ViewIds.go_to_story;
      ConstraintLayout goToStory = ViewBindings.findChildViewById(rootView, id);
      if (goToStory == null) {
        break missingId;
      }

      id = ViewIds.iv_import_word_tip;
      AppCompatImageView ivImportPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (ivImportPelmeLio == null) {
        break missingId;
      }

      id = ViewIds.jump_wrapper;
      ConstraintLayout jumpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jumpWrapper == null) {
        break missingId;
      }

      id = ViewIds.no_book;
      LinearLayout noBook = ViewBindings.findChildViewById(rootView, id);
      if (noBook == null) {
        break missingId;
      }

      id = ViewIds.story_icon;
      AppCompatImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

      id = ViewIds.tab_lexicon;
      MagicIndicator tabLexicon = ViewBindings.findChildViewById(rootView, id);
      if (tabLexicon == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_story;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = ViewIds.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = ViewIds.view_center2;
      View viewCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter2 == null) {
        break missingId;
      }

      id = ViewIds.view_learning_word_list;
      WordListView viewLearningWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewLearningWordList == null) {
        break missingId;
      }

      id = ViewIds.view_simple_word_list;
      WordListView viewSimpleWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewSimpleWordList == null) {
        break missingId;
      }

      id = ViewIds.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The split ids are checked in the order view_split, view_split1 through view_split4. When
      // several are absent, the earliest in that sequence is the one reported.
      id = ViewIds.view_split1;
      View viewSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit1 == null) {
        break missingId;
      }

      id = ViewIds.view_split2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = ViewIds.view_split3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      id = ViewIds.view_split4;
      View viewSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit4 == null) {
        break missingId;
      }

      id = ViewIds.view_today_word_list;
      WordListView viewTodayWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewTodayWordList == null) {
        break missingId;
      }

      id = ViewIds.view_unlearned_word_list;
      WordListView viewUnlearnedWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlearnedWordList == null) {
        break missingId;
      }

      id = ViewIds.vp_lexicon;
      SolvilixViewPager vpLexicon = ViewBindings.findChildViewById(rootView, id);
      if (vpLexicon == null) {
        break missingId;
      }

      // Runs only when all 25 lookups have passed, so every @NonNull field receives a real view.
      return new BizWordsLexiconActivityLexiconBinding((FrameLayout) rootView, filterIcon,
          goToFilter, goToImportWords, goToListen, goToStory, ivImportPelmeLio, jumpWrapper, noBook,
          storyIcon, tabLexicon, toolbarWhite, tvFilter, tvStory, viewCenter, viewCenter2,
          viewLearningWordList, viewSimpleWordList, viewSplit, viewSplit1, viewSplit2, viewSplit3,
          viewSplit4, viewTodayWordList, viewUnlearnedWordList, vpLexicon);
    }
    // The message carries the full resource name from getResourceName, not the number. If the id
    // is not in the resources, getResourceName throws Resources.NotFoundException first. Example:
    // with no_book and tv_story both missing, no_book is looked up earlier and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
