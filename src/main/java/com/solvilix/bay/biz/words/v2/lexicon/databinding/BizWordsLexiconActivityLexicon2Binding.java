/*
 * Binds a FrameLayout activity layout to twenty-four required child views: entry rows and cards
 * with their icons and labels, a toolbar, a MagicIndicator and SolvilixViewPager pair, four
 * WordListView2 lists, a no-book panel, and seven views typed only as View. The layout id comes
 * from LexiconLayoutIds and the child ids from LexiconViewIds, not from an R class. inflate builds
 * the tree and passes its root to bind. bind looks up every child from that root and either
 * constructs the binding or throws an error naming the first id it could not find.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import app.lexicon.resource.LexiconLayoutIds;
import res.LexiconViewIds;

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

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2;
import com.solvilix.biz.common.cview.SolvilixViewPager;
import com.solvilix.ui.cview.tab.MagicIndicator;

public final class BizWordsLexiconActivityLexicon2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout goToImportWords;

  @NonNull
  public final LinearLayout goToListen;

  /**
   *  跳转
   */
  @NonNull
  public final ConstraintLayout goToStory;

  @NonNull
  public final ConstraintLayout goToWordTest;

  /**
   * goToStory and goToWordTest are looked up from the root independently of this view, so bind
   * does not check that they sit inside jumpWrapper.
   */
  @NonNull
  public final ConstraintLayout jumpWrapper;

  @NonNull
  public final LinearLayout noBook;

  @NonNull
  public final AppCompatImageView storyIcon;

  @NonNull
  public final MagicIndicator tabLexicon;

  /**
   * This is the androidx.appcompat Toolbar, which is not a subclass of android.widget.Toolbar, so
   * a framework Toolbar with this id would fail the typed lookup.
   */
  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvStory;

  @NonNull
  public final TextView tvWordTest;

  /**
   * Each of the four WordListView2 fields is required separately; bind throws if any one of them
   * is absent, even when the other three are present.
   */
  @NonNull
  public final WordListView2 viewAllWordList;

  /**
   * viewCenter, viewCenter2 and the five viewSplit fields are typed as plain View, so any widget
   * with these ids passes the lookup; bind checks only that they are present.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewCenter2;

  @NonNull
  public final WordListView2 viewLearningWordList;

  @NonNull
  public final WordListView2 viewSimpleWordList;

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
  public final WordListView2 viewUnlearnedWordList;

  @NonNull
  public final SolvilixViewPager vpLexicon;

  @NonNull
  public final AppCompatImageView wordTestIcon;

  /**
   * All arguments are positional, and several share a type: seven are View and four are
   * WordListView2. Swapping two arguments of the same type still compiles but binds fields to the
   * wrong views, so the order must match the field assignments below.
   */
  private BizWordsLexiconActivityLexicon2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout goToImportWords, @NonNull LinearLayout goToListen,
      @NonNull ConstraintLayout goToStory, @NonNull ConstraintLayout goToWordTest,
      @NonNull ConstraintLayout jumpWrapper, @NonNull LinearLayout noBook,
      @NonNull AppCompatImageView storyIcon, @NonNull MagicIndicator tabLexicon,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvStory, @NonNull TextView tvWordTest,
      @NonNull WordListView2 viewAllWordList, @NonNull View viewCenter, @NonNull View viewCenter2,
      @NonNull WordListView2 viewLearningWordList, @NonNull WordListView2 viewSimpleWordList,
      @NonNull View viewSplit, @NonNull View viewSplit1, @NonNull View viewSplit2,
      @NonNull View viewSplit3, @NonNull View viewSplit4,
      @NonNull WordListView2 viewUnlearnedWordList, @NonNull SolvilixViewPager vpLexicon,
      @NonNull AppCompatImageView wordTestIcon) {
    this.rootView = rootView;
    this.goToImportWords = goToImportWords;
    this.goToListen = goToListen;
    this.goToStory = goToStory;
    this.goToWordTest = goToWordTest;
    this.jumpWrapper = jumpWrapper;
    this.noBook = noBook;
    this.storyIcon = storyIcon;
    this.tabLexicon = tabLexicon;
    this.toolbarWhite = toolbarWhite;
    this.tvStory = tvStory;
    this.tvWordTest = tvWordTest;
    this.viewAllWordList = viewAllWordList;
    this.viewCenter = viewCenter;
    this.viewCenter2 = viewCenter2;
    this.viewLearningWordList = viewLearningWordList;
    this.viewSimpleWordList = viewSimpleWordList;
    this.viewSplit = viewSplit;
    this.viewSplit1 = viewSplit1;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
    this.viewSplit4 = viewSplit4;
    this.viewUnlearnedWordList = viewUnlearnedWordList;
    this.vpLexicon = vpLexicon;
    this.wordTestIcon = wordTestIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityLexicon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityLexicon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's FrameLayout root, not parent, and bind
    // needs that root. parent still supplies layout parameters. Attaching is done by hand below
    // and requires a non-null parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_lexicon2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityLexicon2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The twenty-four checks run in alphabetical order of id name, and the first null lookup jumps
    // out of the block with id holding that id. For example, if no_book and tv_story are both
    // missing, the thrown message names no_book, and tv_story is never looked up.
    missingId: {
      id = LexiconViewIds.go_to_import_words;
      LinearLayout goToImportWords = ViewBindings.findChildViewById(rootView, id);
      if (goToImportWords == null) {
        break missingId;
      }

      id = LexiconViewIds.go_to_listen;
      LinearLayout goToListen = ViewBindings.findChildViewById(rootView, id);
      if (goToListen == null) {
        break missingId;
      }

      id = LexiconViewIds.go_to_story;
      ConstraintLayout goToStory = ViewBindings.findChildViewById(rootView, id);
      if (goToStory == null) {
        break missingId;
      }

      id = LexiconViewIds.go_to_word_test;
      ConstraintLayout goToWordTest = ViewBindings.findChildViewById(rootView, id);
      if (goToWordTest == null) {
        break missingId;
      }

      id = LexiconViewIds.jump_wrapper;
      ConstraintLayout jumpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (jumpWrapper == null) {
        break missingId;
      }

      id = LexiconViewIds.no_book;
      LinearLayout noBook = ViewBindings.findChildViewById(rootView, id);
      if (noBook == null) {
        break missingId;
      }

      id = LexiconViewIds.story_icon;
      AppCompatImageView storyIcon = ViewBindings.findChildViewById(rootView, id);
      if (storyIcon == null) {
        break missingId;
      }

      id = LexiconViewIds.tab_lexicon;
      MagicIndicator tabLexicon = ViewBindings.findChildViewById(rootView, id);
      if (tabLexicon == null) {
        break missingId;
      }

      id = LexiconViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = LexiconViewIds.tv_story;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = LexiconViewIds.tv_word_test;
      TextView tvWordTest = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTest == null) {
        break missingId;
      }

      id = LexiconViewIds.view_all_word_list;
      WordListView2 viewAllWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewAllWordList == null) {
        break missingId;
      }

      id = LexiconViewIds.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = LexiconViewIds.view_center2;
      View viewCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter2 == null) {
        break missingId;
      }

      id = LexiconViewIds.view_learning_word_list;
      WordListView2 viewLearningWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewLearningWordList == null) {
        break missingId;
      }

      id = LexiconViewIds.view_simple_word_list;
      WordListView2 viewSimpleWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewSimpleWordList == null) {
        break missingId;
      }

      id = LexiconViewIds.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = LexiconViewIds.view_split1;
      View viewSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit1 == null) {
        break missingId;
      }

      id = LexiconViewIds.view_split2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = LexiconViewIds.view_split3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      id = LexiconViewIds.view_split4;
      View viewSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit4 == null) {
        break missingId;
      }

      id = LexiconViewIds.view_unlearned_word_list;
      WordListView2 viewUnlearnedWordList = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlearnedWordList == null) {
        break missingId;
      }

      id = LexiconViewIds.vp_lexicon;
      // The view with this id must be a SolvilixViewPager or a subclass, or the assignment throws
      // ClassCastException.
      SolvilixViewPager vpLexicon = ViewBindings.findChildViewById(rootView, id);
      if (vpLexicon == null) {
        break missingId;
      }

      id = LexiconViewIds.word_test_icon;
      AppCompatImageView wordTestIcon = ViewBindings.findChildViewById(rootView, id);
      if (wordTestIcon == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // FrameLayout throws ClassCastException here instead of reporting a missing id.
      return new BizWordsLexiconActivityLexicon2Binding((FrameLayout) rootView, goToImportWords,
          goToListen, goToStory, goToWordTest, jumpWrapper, noBook, storyIcon, tabLexicon,
          toolbarWhite, tvStory, tvWordTest, viewAllWordList, viewCenter, viewCenter2,
          viewLearningWordList, viewSimpleWordList, viewSplit, viewSplit1, viewSplit2, viewSplit3,
          viewSplit4, viewUnlearnedWordList, vpLexicon, wordTestIcon);
    }
    // Reached only through a break. getResourceName turns the stored int id into its
    // "package:id/entry" name, so a missing vp_lexicon gives a message ending "id/vp_lexicon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
