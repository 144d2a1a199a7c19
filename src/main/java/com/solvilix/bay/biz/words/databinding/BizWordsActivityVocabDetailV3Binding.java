/*
 * Binds the biz_words_activity_vocab_detail_v3 layout: its FrameLayout root and required children,
 * including an AskAiWidget, a VocabWidget, dictionary and scene widgets, a scroll view, a toolbar
 * and several ViewStubs, are exposed as final public fields. Callers start from an inflate
 * overload, which inflates the layout and delegates to bind, or call bind directly on an already
 * inflated root. bind finds every child by id in a fixed order and reaches the private constructor
 * only when none is missing. Otherwise it reports the first absent id through a
 * NullPointerException.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiWidget;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.SceneWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityVocabDetailV3Binding implements ViewBinding {
  /**
   * Typed as FrameLayout for getRoot; bind's cast of the passed root to FrameLayout throws
   * ClassCastException when the layout root is another class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AskAiWidget askAi;

  @NonNull
  public final FrameLayout containerApplet;

  @NonNull
  public final View containerWordLabels;

  @NonNull
  public final DictWrapperWidget dictWrapper;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ConstraintLayout llWrapper;

  @NonNull
  public final SceneWidget sceneWrapper;

  @NonNull
  public final View shelterView;

  @NonNull
  public final NestedScrollView svDetail;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * The stub fields keep the ViewStub objects, which detach from the hierarchy once inflated; the
   * inflated views are the ones ViewStub.inflate returns, not these fields.
   */
  @NonNull
  public final ViewStub viewStubAdd;

  @NonNull
  public final ViewStub viewStubAppletAdvert;

  @NonNull
  public final ViewStub viewStubAppletTrial;

  @NonNull
  public final ViewStub viewStubTpVipAdvert;

  @NonNull
  public final VocabWidget vocab;

  /**
   * Only bind calls this, after confirming each view exists, so no parameter is null here; the
   * constructor just stores the references.
   */
  private BizWordsActivityVocabDetailV3Binding(@NonNull FrameLayout rootView,
      @NonNull AskAiWidget askAi, @NonNull FrameLayout containerApplet,
      @NonNull View containerWordLabels, @NonNull DictWrapperWidget dictWrapper,
      @NonNull LinearLayout llToolbar, @NonNull ConstraintLayout llWrapper,
      @NonNull SceneWidget sceneWrapper, @NonNull View shelterView,
      @NonNull NestedScrollView svDetail, @NonNull Toolbar toolbarWhite,
      @NonNull ViewStub viewStubAdd, @NonNull ViewStub viewStubAppletAdvert,
      @NonNull ViewStub viewStubAppletTrial, @NonNull ViewStub viewStubTpVipAdvert,
      @NonNull VocabWidget vocab) {
    this.rootView = rootView;
    this.askAi = askAi;
    this.containerApplet = containerApplet;
    this.containerWordLabels = containerWordLabels;
    this.dictWrapper = dictWrapper;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.sceneWrapper = sceneWrapper;
    this.shelterView = shelterView;
    this.svDetail = svDetail;
    this.toolbarWhite = toolbarWhite;
    this.viewStubAdd = viewStubAdd;
    this.viewStubAppletAdvert = viewStubAppletAdvert;
    this.viewStubAppletTrial = viewStubAppletTrial;
    this.viewStubTpVipAdvert = viewStubTpVipAdvert;
    this.vocab = vocab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsActivityVocabDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are not applied, and the returned root is
    // attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityVocabDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, with parent used only for
    // layout params; the later addView then does the attaching, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_vocab_detail_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityVocabDetailV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written and id is updated before each one, so the first null exits
    // with that id; for example, a layout without ask_ai breaks on the very first check and no
    // other view is searched.
    missingId: {
      id = WordsViewIds.ask_ai;
      // A view carrying this id but not of type AskAiWidget makes the cast throw
      // ClassCastException rather than taking the missing-view path; the same holds for every
      // typed lookup below.
      AskAiWidget askAi = (AskAiWidget) ViewBindings.findChildViewById(rootView, id);
      if (askAi == null) {
        break missingId;
      }

      id = WordsViewIds.container_applet;
      FrameLayout containerApplet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerApplet == null) {
        break missingId;
      }

      id = WordsViewIds.container_word_labels;
      View containerWordLabels = ViewBindings.findChildViewById(rootView, id);
      if (containerWordLabels == null) {
        break missingId;
      }

      id = WordsViewIds.dict_wrapper;
      DictWrapperWidget dictWrapper = (DictWrapperWidget) ViewBindings.findChildViewById(rootView, id);
      if (dictWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.ll_toolbar;
      LinearLayout llToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = WordsViewIds.ll_wrapper;
      ConstraintLayout llWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.scene_wrapper;
      SceneWidget sceneWrapper = (SceneWidget) ViewBindings.findChildViewById(rootView, id);
      if (sceneWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.shelter_view;
      View shelterView = ViewBindings.findChildViewById(rootView, id);
      if (shelterView == null) {
        break missingId;
      }

      id = WordsViewIds.sv_detail;
      NestedScrollView svDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svDetail == null) {
        break missingId;
      }

      id = WordsViewIds.toolbar_white;
      Toolbar toolbarWhite = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_add;
      ViewStub viewStubAdd = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubAdd == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_applet_advert;
      ViewStub viewStubAppletAdvert = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubAppletAdvert == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_applet_trial;
      ViewStub viewStubAppletTrial = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubAppletTrial == null) {
        break missingId;
      }

      id = WordsViewIds.view_stub_tp_vip_advert;
      ViewStub viewStubTpVipAdvert = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubTpVipAdvert == null) {
        break missingId;
      }

      id = WordsViewIds.vocab;
      VocabWidget vocab = (VocabWidget) ViewBindings.findChildViewById(rootView, id);
      if (vocab == null) {
        break missingId;
      }

      // Only reached once no lookup broke out, so every argument is non-null; the FrameLayout cast
      // of the root is the one unchecked conversion left.
      return new BizWordsActivityVocabDetailV3Binding((FrameLayout) rootView, askAi, containerApplet,
          containerWordLabels, dictWrapper, llToolbar, llWrapper, sceneWrapper, shelterView,
          svDetail, toolbarWhite, viewStubAdd, viewStubAppletAdvert, viewStubAppletTrial,
          viewStubTpVipAdvert, vocab);
    }
    // The numeric id from the break is converted to its package:type/entry name so the exception
    // names the layout entry; an id without a resource entry makes getResourceName throw
    // Resources.NotFoundException before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
