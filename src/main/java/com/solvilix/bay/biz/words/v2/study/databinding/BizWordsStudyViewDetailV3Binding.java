/*
 * Gives typed access to a detail layout rooted in a RelativeLayout: a frame container, a scroll
 * view, a next text view, four custom widgets and three view stubs. Callers get an instance from
 * inflate, which inflates the layout resource, attaches it on request and calls bind. They can
 * also call bind on a view that already holds this layout. bind looks up ten children by id in
 * field order and either builds the binding or throws, naming the first id not found.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.example.SceneWidget;
import com.solvilix.bay.biz.words.v2.study.widget.simple.SimpleWordsWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewDetailV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerApplet;

  @NonNull
  public final DictWrapperWidget dictWrapper;

  @NonNull
  public final SceneWidget sceneWrapper;

  /**
   * Like the other custom widgets, its class is checked only by the cast when the lookup result is
   * assigned; a different view class under simple_words throws ClassCastException.
   */
  @NonNull
  public final SimpleWordsWidget simpleWords;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvNext;

  /**
   * Final references to the stubs themselves. Inflating a stub removes it from its parent, so
   * afterwards these point at a stub that is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub viewStubAppletAdvert;

  @NonNull
  public final ViewStub viewStubAppletTrial;

  @NonNull
  public final ViewStub viewStubTpVipAdvert;

  @NonNull
  public final VocabWidget vocabView;

  private BizWordsStudyViewDetailV3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerApplet, @NonNull DictWrapperWidget dictWrapper,
      @NonNull SceneWidget sceneWrapper, @NonNull SimpleWordsWidget simpleWords,
      @NonNull NestedScrollView svContent, @NonNull TextView tvNext,
      @NonNull ViewStub viewStubAppletAdvert, @NonNull ViewStub viewStubAppletTrial,
      @NonNull ViewStub viewStubTpVipAdvert, @NonNull VocabWidget vocabView) {
    this.rootView = rootView;
    this.containerApplet = containerApplet;
    this.dictWrapper = dictWrapper;
    this.sceneWrapper = sceneWrapper;
    this.simpleWords = simpleWords;
    this.svContent = svContent;
    this.tvNext = tvNext;
    this.viewStubAppletAdvert = viewStubAppletAdvert;
    this.viewStubAppletTrial = viewStubAppletTrial;
    this.viewStubTpVipAdvert = viewStubTpVipAdvert;
    this.vocabView = vocabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching follows separately; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_detail_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewDetailV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if view_stub_applet_trial is absent, the first seven lookups succeed and the eighth
    // breaks, leaving id set to view_stub_applet_trial for the message.
    missingId: {
      id = ViewIds.container_applet;
      FrameLayout containerApplet = ViewBindings.findChildViewById(rootView, id);
      if (containerApplet == null) {
        break missingId;
      }

      id = ViewIds.dict_wrapper;
      DictWrapperWidget dictWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dictWrapper == null) {
        break missingId;
      }

      id = ViewIds.scene_wrapper;
      SceneWidget sceneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sceneWrapper == null) {
        break missingId;
      }

      id = ViewIds.simple_words;
      SimpleWordsWidget simpleWords = ViewBindings.findChildViewById(rootView, id);
      if (simpleWords == null) {
        break missingId;
      }

      id = ViewIds.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // bind must run while the stubs are still in the layout. Once one has been inflated, its id
      // no longer finds a ViewStub and bind fails.
      id = ViewIds.view_stub_applet_advert;
      ViewStub viewStubAppletAdvert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAppletAdvert == null) {
        break missingId;
      }

      id = ViewIds.view_stub_applet_trial;
      ViewStub viewStubAppletTrial = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAppletTrial == null) {
        break missingId;
      }

      id = ViewIds.view_stub_tp_vip_advert;
      ViewStub viewStubTpVipAdvert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTpVipAdvert == null) {
        break missingId;
      }

      id = ViewIds.vocab_view;
      VocabWidget vocabView = ViewBindings.findChildViewById(rootView, id);
      if (vocabView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException, reached
      // only after all ten lookups succeed.
      return new BizWordsStudyViewDetailV3Binding((RelativeLayout) rootView, containerApplet,
          dictWrapper, sceneWrapper, simpleWords, svContent, tvNext, viewStubAppletAdvert,
          viewStubAppletTrial, viewStubTpVipAdvert, vocabView);
    }
    // Resources.NotFoundException is thrown instead if the id cannot be mapped back to a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
