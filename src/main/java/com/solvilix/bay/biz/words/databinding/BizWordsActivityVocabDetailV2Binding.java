/*
 * Holds typed references to the root FrameLayout and the named child views of the
 * biz_words_activity_vocab_detail_v2 layout, so callers reach them as fields instead of repeating
 * lookups. Either inflate overload inflates that layout and passes its root to bind. bind looks up
 * each required child by id and, only if every one is found, builds the instance through the
 * private constructor. bind is the only code that creates an instance. It throws a
 * NullPointerException naming the first missing id when the layout lacks a required view, and all
 * fields are final, so a binding keeps the views found at bind time.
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
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.SceneWidget;
import com.solvilix.bay.biz.words.v2.study.widget.note.NoteWidgetV2;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsActivityVocabDetailV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the passed view to that
   * class; a layout whose root is another view class fails with ClassCastException at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final NoteWidgetV2 noteV2;

  @NonNull
  public final SceneWidget sceneWrapper;

  @NonNull
  public final View shelterView;

  @NonNull
  public final NestedScrollView svDetail;

  @NonNull
  public final Toolbar toolbarWhite;

  /**
   * This and the other ViewStub fields point at the stubs themselves; once a stub is inflated it
   * removes itself from the hierarchy, so the inflated content is reached through the view that
   * ViewStub.inflate returns, not through this field.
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
   * Called only from bind after every lookup returned non-null, so each field is set to a found
   * view; it stores references and checks nothing itself.
   */
  private BizWordsActivityVocabDetailV2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerApplet, @NonNull View containerWordLabels,
      @NonNull DictWrapperWidget dictWrapper, @NonNull LinearLayout llToolbar,
      @NonNull ConstraintLayout llWrapper, @NonNull NoteWidgetV2 noteV2,
      @NonNull SceneWidget sceneWrapper, @NonNull View shelterView, @NonNull NestedScrollView svDetail,
      @NonNull Toolbar toolbarWhite, @NonNull ViewStub viewStubAdd,
      @NonNull ViewStub viewStubAppletAdvert, @NonNull ViewStub viewStubAppletTrial,
      @NonNull ViewStub viewStubTpVipAdvert, @NonNull VocabWidget vocab) {
    this.rootView = rootView;
    this.containerApplet = containerApplet;
    this.containerWordLabels = containerWordLabels;
    this.dictWrapper = dictWrapper;
    this.llToolbar = llToolbar;
    this.llWrapper = llWrapper;
    this.noteV2 = noteV2;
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
  public static BizWordsActivityVocabDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_* attributes have no parent to
    // resolve against and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsActivityVocabDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested, so it returns the
    // layout root rather than parent, and parent only supplies layout params; with attachToParent
    // true the parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(WordsLayoutIds.biz_words_activity_vocab_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsActivityVocabDetailV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found
    // and skips every later lookup; for example, if all views through ll_toolbar exist but
    // ll_wrapper does not, the block exits with id equal to WordsViewIds.ll_wrapper.
    missingId: {
      id = WordsViewIds.container_applet;
      // A view that has this id but is of another class makes the cast throw ClassCastException,
      // which bypasses the missing-view message.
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

      id = WordsViewIds.note_v2;
      NoteWidgetV2 noteV2 = (NoteWidgetV2) ViewBindings.findChildViewById(rootView, id);
      if (noteV2 == null) {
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

      // Reached only when all lookups succeeded; the unchecked root cast is why a non-FrameLayout
      // root fails here.
      return new BizWordsActivityVocabDetailV2Binding((FrameLayout) rootView, containerApplet,
          containerWordLabels, dictWrapper, llToolbar, llWrapper, noteV2, sceneWrapper,
          shelterView, svDetail, toolbarWhite, viewStubAdd, viewStubAppletAdvert,
          viewStubAppletTrial, viewStubTpVipAdvert, vocab);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // with no resource name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
