/*
 * Binds the views of one inflated layout to typed, final fields so callers can use them without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child in a fixed order and stops at the first missing one, throwing with that view's
 * resource name. Otherwise it builds one holder whose root is the layout's ConstraintLayout. The
 * class keeps no state beyond these view references, and instances share nothing.
 */
package com.solvilix.bay.biz.words.v2.walkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.bay.biz.words.v2.walkman.view.ListenV3RightsView;
import com.solvilix.biz.wg.base.uicomponents.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot without
 * knowing the concrete binding type.
 */
public final class BizWordsWalkmanActivityLexiconListenEnterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in
   * wrapperContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout cvListenMode;

  @NonNull
  public final Group groupCore;

  @NonNull
  public final AppCompatImageView ivNoBook;

  @NonNull
  public final LinearLayoutCompat llNoBook;

  @NonNull
  public final FrameLayout nsvListenMode;

  @NonNull
  public final RecyclerView rvEnter;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvChooseBookTip;

  @NonNull
  public final TextView tvScapeItem;

  @NonNull
  public final TextView tvScapeSelected;

  @NonNull
  public final View viewBottom;

  /**
   * Typed as the module's own view class, so bind throws ClassCastException if the layout places a
   * different class under this id.
   */
  @NonNull
  public final ListenV3RightsView viewRights;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout wrapperContent;

  /**
   * Private so that every instance comes from bind, which checks each child for null before
   * calling this constructor.
   */
  private BizWordsWalkmanActivityLexiconListenEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout cvListenMode, @NonNull Group groupCore,
      @NonNull AppCompatImageView ivNoBook, @NonNull LinearLayoutCompat llNoBook,
      @NonNull FrameLayout nsvListenMode, @NonNull RecyclerView rvEnter,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvChooseBookTip,
      @NonNull TextView tvScapeItem, @NonNull TextView tvScapeSelected, @NonNull View viewBottom,
      @NonNull ListenV3RightsView viewRights, @NonNull ConstraintLayout wrapperContent) {
    this.rootView = rootView;
    this.cvListenMode = cvListenMode;
    this.groupCore = groupCore;
    this.ivNoBook = ivNoBook;
    this.llNoBook = llNoBook;
    this.nsvListenMode = nsvListenMode;
    this.rvEnter = rvEnter;
    this.toolbarWhite = toolbarWhite;
    this.tvChooseBookTip = tvChooseBookTip;
    this.tvScapeItem = tvScapeItem;
    this.tvScapeSelected = tvScapeSelected;
    this.viewBottom = viewBottom;
    this.viewRights = viewRights;
    this.wrapperContent = wrapperContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // leaving the view detached until the next step decides.
    View root = inflater.inflate(WalkmanLayoutIds.biz_words_walkman_activity_lexicon_listen_enter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsWalkmanActivityLexiconListenEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each null check breaks out of this labeled block to the error path with id still set to the
    // missing view; the block ends normally only through the return at its end.
    missingId: {
      id = WalkmanViewIds.cv_listen_mode;
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
      ShadowLayout cvListenMode = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.group_core;
      Group groupCore = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCore == null) {
        break missingId;
      }

      id = WalkmanViewIds.iv_no_book;
      AppCompatImageView ivNoBook = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.ll_no_book;
      LinearLayoutCompat llNoBook = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llNoBook == null) {
        break missingId;
      }

      id = WalkmanViewIds.nsv_listen_mode;
      FrameLayout nsvListenMode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nsvListenMode == null) {
        break missingId;
      }

      id = WalkmanViewIds.rv_enter;
      RecyclerView rvEnter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEnter == null) {
        break missingId;
      }

      id = WalkmanViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_choose_book_tip;
      TextView tvChooseBookTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBookTip == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_item;
      TextView tvScapeItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScapeItem == null) {
        break missingId;
      }

      id = WalkmanViewIds.tv_scape_selected;
      TextView tvScapeSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScapeSelected == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_bottom;
      // This is the only lookup without a cast, because the field is declared as plain View and
      // any view class is accepted.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = WalkmanViewIds.view_rights;
      ListenV3RightsView viewRights = (ListenV3RightsView) ViewBindings.findChildViewById(rootView, id);
      if (viewRights == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // fails only after every child lookup has succeeded.
      ConstraintLayout wrapperContent = (ConstraintLayout) rootView;

      return new BizWordsWalkmanActivityLexiconListenEnterBinding((ConstraintLayout) rootView,
          cvListenMode, groupCore, ivNoBook, llNoBook, nsvListenMode, rvEnter, toolbarWhite,
          tvChooseBookTip, tvScapeItem, tvScapeSelected, viewBottom, viewRights, wrapperContent);
    }
    // Reached only through a break; getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never get a binding with
    // a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
