/*
 * Binds the views of one inflated layout to typed final fields, so callers can reach them without
 * doing their own lookups. The root is a LinearLayout with 29 required descendants. Both inflate
 * methods end in bind, and a caller that already holds an inflated root can call bind directly.
 * bind looks every id up in a fixed order and builds an instance only once all of them are found.
 * The first id that comes back null aborts the binding with a NullPointerException naming that id.
 * After construction an instance holds only these field references, and none of them can be
 * reassigned.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView;
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoritesLearnDataUploadView;
import com.solvilix.biz.common.cview.SolvilixViewPager;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;
import com.solvilix.ui.cview.tab.MagicIndicator;

import app.lexicon.resource.ViewIds;
import app.lexicon.resource.LexiconLayoutIds;

/**
 * Final, and its constructor is private, so every instance comes out of bind with all of its
 * required views present.
 */
public final class BizWordsLexiconActivityFavoritesBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout; code outside the class reaches it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final ShadowLayout containerCancel;

  @NonNull
  public final ShadowLayout containerRemove;

  @NonNull
  public final LinearLayout goToImportWords;

  @NonNull
  public final LinearLayout goToShort;

  @NonNull
  public final LinearLayout goToSpeedWords;

  /**
   * Filled from the id iv_import_word_tip rather than an id spelled like the field, so a search of
   * the layout by field name will not lead to this view.
   */
  @NonNull
  public final AppCompatImageView ivImportPelmeLio;

  @NonNull
  public final ImageView ivMenuOptions;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final FavoritesLearnDataUploadView layoutUpload;

  @NonNull
  public final LinearLayout rootEmpty;

  @NonNull
  public final FrameLayout rootPage;

  @NonNull
  public final LinearLayout startStudy;

  @NonNull
  public final MagicIndicator tabFavorites;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvManageCancel;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvStartStudy;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * viewLearningWordList, viewSimpleWordList, viewTodayWordList and viewUnlearnedWordList share
   * the WordListView type, and each is filled from its own id.
   */
  @NonNull
  public final WordListView viewLearningWordList;

  @NonNull
  public final WordListView viewSimpleWordList;

  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  @NonNull
  public final WordListView viewTodayWordList;

  @NonNull
  public final WordListView viewUnlearnedWordList;

  @NonNull
  public final SolvilixViewPager vpFavorites;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Seven parameters are
   * TextViews and four are WordListViews, so swapping two arguments of the same type in the call
   * would still compile and would quietly cross the fields. Keep the argument order in bind
   * matched to this list.
   */
  private BizWordsLexiconActivityFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerBottom, @NonNull ShadowLayout containerCancel,
      @NonNull ShadowLayout containerRemove, @NonNull LinearLayout goToImportWords,
      @NonNull LinearLayout goToShort, @NonNull LinearLayout goToSpeedWords,
      @NonNull AppCompatImageView ivImportPelmeLio, @NonNull ImageView ivMenuOptions,
      @NonNull TextView ivTitle, @NonNull FavoritesLearnDataUploadView layoutUpload,
      @NonNull LinearLayout rootEmpty, @NonNull FrameLayout rootPage,
      @NonNull LinearLayout startStudy, @NonNull MagicIndicator tabFavorites,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvCancel, @NonNull TextView tvManageCancel,
      @NonNull TextView tvQa, @NonNull TextView tvRemove, @NonNull TextView tvStartStudy,
      @NonNull TextView tvSubtitle, @NonNull WordListView viewLearningWordList,
      @NonNull WordListView viewSimpleWordList, @NonNull View viewSplit, @NonNull View viewSplit2,
      @NonNull View viewSplit3, @NonNull WordListView viewTodayWordList,
      @NonNull WordListView viewUnlearnedWordList, @NonNull SolvilixViewPager vpFavorites) {
    this.rootView = rootView;
    this.containerBottom = containerBottom;
    this.containerCancel = containerCancel;
    this.containerRemove = containerRemove;
    this.goToImportWords = goToImportWords;
    this.goToShort = goToShort;
    this.goToSpeedWords = goToSpeedWords;
    this.ivImportPelmeLio = ivImportPelmeLio;
    this.ivMenuOptions = ivMenuOptions;
    this.ivTitle = ivTitle;
    this.layoutUpload = layoutUpload;
    this.rootEmpty = rootEmpty;
    this.rootPage = rootPage;
    this.startStudy = startStudy;
    this.tabFavorites = tabFavorites;
    this.toolbarWhite = toolbarWhite;
    this.tvCancel = tvCancel;
    this.tvManageCancel = tvManageCancel;
    this.tvQa = tvQa;
    this.tvRemove = tvRemove;
    this.tvStartStudy = tvStartStudy;
    this.tvSubtitle = tvSubtitle;
    this.viewLearningWordList = viewLearningWordList;
    this.viewSimpleWordList = viewSimpleWordList;
    this.viewSplit = viewSplit;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
    this.viewTodayWordList = viewTodayWordList;
    this.viewUnlearnedWordList = viewUnlearnedWordList;
    this.vpFavorites = vpFavorites;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static BizWordsLexiconActivityFavoritesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the root from the parent's
    // type. attachToRoot stays false so that the inflated root, not the parent, is returned and
    // handed to bind.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_favorites, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that carries these ids, not only one made by inflate.
   * ViewBindings.findChildViewById searches the root's descendants. The root itself must be a
   * LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static BizWordsLexiconActivityFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from anywhere in this labeled block skips the return and falls to the error path
    // below, with id still holding the lookup that failed.
    missingId: {
      id = ViewIds.container_bottom;
      // findChildViewById is generic, so a view of an incompatible class under this id fails here
      // with ClassCastException, not with the NullPointerException at the end.
      FrameLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = ViewIds.container_cancel;
      ShadowLayout containerCancel = ViewBindings.findChildViewById(rootView, id);
      if (containerCancel == null) {
        break missingId;
      }

      id = ViewIds.container_remove;
      ShadowLayout containerRemove = ViewBindings.findChildViewById(rootView, id);
      if (containerRemove == null) {
        break missingId;
      }

      id = ViewIds.go_to_import_words;
      LinearLayout goToImportWords = ViewBindings.findChildViewById(rootView, id);
      if (goToImportWords == null) {
        break missingId;
      }

      id = ViewIds.go_to_short;
      LinearLayout goToShort = ViewBindings.findChildViewById(rootView, id);
      if (goToShort == null) {
        break missingId;
      }

      id = ViewIds.go_to_speed_words;
      LinearLayout goToSpeedWords = ViewBindings.findChildViewById(rootView, id);
      if (goToSpeedWords == null) {
        break missingId;
      }

      id = ViewIds.iv_import_word_tip;
      AppCompatImageView ivImportPelmeLio = ViewBindings.findChildViewById(rootView, id);
      if (ivImportPelmeLio == null) {
        break missingId;
      }

      id = ViewIds.iv_menu_options;
      ImageView ivMenuOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuOptions == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.layout_upload;
      FavoritesLearnDataUploadView layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = ViewIds.root_empty;
      LinearLayout rootEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rootEmpty == null) {
        break missingId;
      }

      id = ViewIds.root_page;
      FrameLayout rootPage = ViewBindings.findChildViewById(rootView, id);
      if (rootPage == null) {
        break missingId;
      }

      id = ViewIds.start_study;
      LinearLayout startStudy = ViewBindings.findChildViewById(rootView, id);
      if (startStudy == null) {
        break missingId;
      }

      id = ViewIds.tab_favorites;
      MagicIndicator tabFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tabFavorites == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_manage_cancel;
      TextView tvManageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvManageCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = ViewIds.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = ViewIds.tv_start_study;
      TextView tvStartStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStudy == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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
      // Typed as plain View, so for the three split fields only the presence of the id is checked,
      // never the view class.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = ViewIds.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = ViewIds.view_split_3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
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

      id = ViewIds.vp_favorites;
      SolvilixViewPager vpFavorites = ViewBindings.findChildViewById(rootView, id);
      if (vpFavorites == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new BizWordsLexiconActivityFavoritesBinding((LinearLayout) rootView, containerBottom,
          containerCancel, containerRemove, goToImportWords, goToShort, goToSpeedWords,
          ivImportPelmeLio, ivMenuOptions, ivTitle, layoutUpload, rootEmpty, rootPage, startStudy,
          tabFavorites, toolbarWhite, tvCancel, tvManageCancel, tvQa, tvRemove, tvStartStudy,
          tvSubtitle, viewLearningWordList, viewSimpleWordList, viewSplit, viewSplit2, viewSplit3,
          viewTodayWordList, viewUnlearnedWordList, vpFavorites);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException instead if the id is unknown to these resources. Example: if
    // tv_cancel and tv_qa are both absent, tv_cancel is checked first, so the message names
    // tv_cancel and tv_qa is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
