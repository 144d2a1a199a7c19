/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout. The
 * inflate overloads create the layout and pass its root to bind, which resolves eight child views
 * by id, including two custom widgets and three ViewStub placeholders, before calling the private
 * constructor. A missing id stops bind with a NullPointerException naming the resource, so a
 * partly filled binding never exists.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityVocabDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerApplet;

  @NonNull
  public final DictWrapperWidget dictWrapper;

  @NonNull
  public final NestedScrollView svDetail;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * Holds the placeholder itself: once a ViewStub is inflated it is removed from the tree and
   * replaced, so this field then no longer refers to an attached view.
   */
  @NonNull
  public final ViewStub viewStubAdd;

  @NonNull
  public final ViewStub viewStubAppletTrial;

  @NonNull
  public final ViewStub viewStubTpVipAdvert;

  @NonNull
  public final VocabWidget vocab;

  private BizWordsActivityVocabDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerApplet, @NonNull DictWrapperWidget dictWrapper,
      @NonNull NestedScrollView svDetail, @NonNull Toolbar toolbarWhite,
      @NonNull ViewStub viewStubAdd, @NonNull ViewStub viewStubAppletTrial,
      @NonNull ViewStub viewStubTpVipAdvert, @NonNull VocabWidget vocab) {
    this.rootView = rootView;
    this.containerApplet = containerApplet;
    this.dictWrapper = dictWrapper;
    this.svDetail = svDetail;
    this.toolbarWhite = toolbarWhite;
    this.viewStubAdd = viewStubAdd;
    this.viewStubAppletTrial = viewStubAppletTrial;
    this.viewStubTpVipAdvert = viewStubTpVipAdvert;
    this.vocab = vocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityVocabDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, adds the root only when asked, then binds;
   * attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static BizWordsActivityVocabDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_vocab_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three ViewStubs are found by their own ids, so bind must run before any of them is
   * inflated, because an inflated stub leaves the tree and its lookup would return null.
   */
  @NonNull
  public static BizWordsActivityVocabDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = WordsViewIds.container_applet;
      FrameLayout containerApplet = ViewBindings.findChildViewById(rootView, id);
      if (containerApplet == null) {
        break missingId;
      }

      id = WordsViewIds.dict_wrapper;
      // The generic lookup casts to DictWrapperWidget on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      DictWrapperWidget dictWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dictWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.sv_detail;
      NestedScrollView svDetail = ViewBindings.findChildViewById(rootView, id);
      if (svDetail == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_add;
      ViewStub viewStubAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAdd == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_applet_trial;
      ViewStub viewStubAppletTrial = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAppletTrial == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_tp_vip_advert;
      ViewStub viewStubTpVipAdvert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTpVipAdvert == null) {
        break missingId;
      }

      id = WordsViewIds.vocab;
      VocabWidget vocab = ViewBindings.findChildViewById(rootView, id);
      if (vocab == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed; a root of
      // another type fails here with ClassCastException.
      return new BizWordsActivityVocabDetailBinding((ConstraintLayout) rootView, containerApplet,
          dictWrapper, svDetail, toolbarWhite, viewStubAdd, viewStubAppletTrial,
          viewStubTpVipAdvert, vocab);
    }
    // id still holds the value whose lookup failed, and its resource name makes the message
    // identify which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
