/*
 * Binds the favorites action menu layout. inflate() builds the LinearLayout tree from its layout
 * resource, and bind() resolves eleven required children by id: four FrameLayout containers, a
 * divider, three selection icons and three LinearLayout rows. It keeps them with the root in
 * public final fields. Every inflate path ends in bind(), which either returns a binding with all
 * eleven fields set or throws, so callers can use any field without null checks.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconFavoritesActionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerAdd;

  @NonNull
  public final FrameLayout containerEmptyAll;

  @NonNull
  public final FrameLayout containerManage;

  @NonNull
  public final FrameLayout containerSetTask;

  /**
   * Typed as plain View, so any view with the divider id is accepted; the other fields must match
   * their declared classes.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivNoneSelected;

  @NonNull
  public final ImageView ivSenseSelected;

  @NonNull
  public final ImageView ivWordsSelected;

  @NonNull
  public final LinearLayout shelterNone;

  @NonNull
  public final LinearLayout shelterSense;

  @NonNull
  public final LinearLayout shelterWords;

  private BizWordsLexiconFavoritesActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerAdd, @NonNull FrameLayout containerEmptyAll,
      @NonNull FrameLayout containerManage, @NonNull FrameLayout containerSetTask,
      @NonNull View divider, @NonNull ImageView ivNoneSelected,
      @NonNull ImageView ivSenseSelected, @NonNull ImageView ivWordsSelected,
      @NonNull LinearLayout shelterNone, @NonNull LinearLayout shelterSense,
      @NonNull LinearLayout shelterWords) {
    this.rootView = rootView;
    this.containerAdd = containerAdd;
    this.containerEmptyAll = containerEmptyAll;
    this.containerManage = containerManage;
    this.containerSetTask = containerSetTask;
    this.divider = divider;
    this.ivNoneSelected = ivNoneSelected;
    this.ivSenseSelected = ivSenseSelected;
    this.ivWordsSelected = ivWordsSelected;
    this.shelterNone = shelterNone;
    this.shelterSense = shelterSense;
    this.shelterWords = shelterWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconFavoritesActionMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, so the root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconFavoritesActionMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here. Attaching is done by hand below,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_favorites_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconFavoritesActionMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id is set before each one, so after a
    // break it names the view that was absent; with both shelter_sense and shelter_words missing,
    // only shelter_sense is reported.
    missingId: {
      id = ViewIds.container_add;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The generic result is cast to the declared type on assignment, so a
      // child of the wrong class throws ClassCastException instead of breaking out.
      FrameLayout containerAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerAdd == null) {
        break missingId;
      }

      id = ViewIds.container_empty_all;
      FrameLayout containerEmptyAll = ViewBindings.findChildViewById(rootView, id);
      if (containerEmptyAll == null) {
        break missingId;
      }

      id = ViewIds.container_manage;
      FrameLayout containerManage = ViewBindings.findChildViewById(rootView, id);
      if (containerManage == null) {
        break missingId;
      }

      id = ViewIds.container_set_task;
      FrameLayout containerSetTask = ViewBindings.findChildViewById(rootView, id);
      if (containerSetTask == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iv_none_selected;
      ImageView ivNoneSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_sense_selected;
      ImageView ivSenseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSenseSelected == null) {
        break missingId;
      }

      id = ViewIds.iv_words_selected;
      ImageView ivWordsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWordsSelected == null) {
        break missingId;
      }

      id = ViewIds.shelter_none;
      LinearLayout shelterNone = ViewBindings.findChildViewById(rootView, id);
      if (shelterNone == null) {
        break missingId;
      }

      id = ViewIds.shelter_sense;
      LinearLayout shelterSense = ViewBindings.findChildViewById(rootView, id);
      if (shelterSense == null) {
        break missingId;
      }

      id = ViewIds.shelter_words;
      LinearLayout shelterWords = ViewBindings.findChildViewById(rootView, id);
      if (shelterWords == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException.
      return new BizWordsLexiconFavoritesActionMenuBinding((LinearLayout) rootView, containerAdd,
          containerEmptyAll, containerManage, containerSetTask, divider, ivNoneSelected,
          ivSenseSelected, ivWordsSelected, shelterNone, shelterSense, shelterWords);
    }
    // getResourceName turns the numeric id back into its resource name for the message; the
    // NullPointerException thrown next is how every missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
