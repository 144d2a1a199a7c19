/*
 * Binds the biz_words_study_words_view_detail layout, whose RelativeLayout root holds nine
 * children. They are a NestedScrollView, the custom TopSchedulerView, VocabWidget and
 * DictWrapperWidget, a RelativeLayout under layout_next with a TextView under tv_next, a
 * FrameLayout container and two ViewStubs. Both inflate methods end in bind, which looks up the
 * nine children in field order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.TopSchedulerView;
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget;
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyWordsViewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerApplet;

  /**
   * bind needs the views under dict_wrapper, scheduler_view and vocab_view to be instances of
   * these custom types, or the typed assignment throws ClassCastException.
   */
  @NonNull
  public final DictWrapperWidget dictWrapper;

  @NonNull
  public final RelativeLayout layoutNext;

  @NonNull
  public final TopSchedulerView schedulerView;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvNext;

  /**
   * ViewStub.inflate() swaps the stub out of the hierarchy, so this field and viewStubTpVipAdvert
   * keep pointing at the stub objects rather than at whatever the stubs inflate.
   */
  @NonNull
  public final ViewStub viewStubAppletTrial;

  @NonNull
  public final ViewStub viewStubTpVipAdvert;

  @NonNull
  public final VocabWidget vocabView;

  private BizWordsStudyWordsViewDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerApplet, @NonNull DictWrapperWidget dictWrapper,
      @NonNull RelativeLayout layoutNext, @NonNull TopSchedulerView schedulerView,
      @NonNull NestedScrollView svContent, @NonNull TextView tvNext,
      @NonNull ViewStub viewStubAppletTrial, @NonNull ViewStub viewStubTpVipAdvert,
      @NonNull VocabWidget vocabView) {
    this.rootView = rootView;
    this.containerApplet = containerApplet;
    this.dictWrapper = dictWrapper;
    this.layoutNext = layoutNext;
    this.schedulerView = schedulerView;
    this.svContent = svContent;
    this.tvNext = tvNext;
    this.viewStubAppletTrial = viewStubAppletTrial;
    this.viewStubTpVipAdvert = viewStubTpVipAdvert;
    this.vocabView = vocabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params, so callers must add getRoot() to
   * a container themselves.
   */
  @NonNull
  public static BizWordsStudyWordsViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it with
   * addView after the inflater returns.
   */
  @NonNull
  public static BizWordsStudyWordsViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_words_study_words_view_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWordsViewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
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

      // This id is read from R.id, while every other lookup in this method reads ViewIds. Either
      // way it must match the id given to that view in the inflated layout, or bind stops here.
      id = R.id.layout_next;
      RelativeLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = ViewIds.scheduler_view;
      TopSchedulerView schedulerView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerView == null) {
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

      return new BizWordsStudyWordsViewDetailBinding((RelativeLayout) rootView, containerApplet,
          dictWrapper, layoutNext, schedulerView, svContent, tvNext, viewStubAppletTrial,
          viewStubTpVipAdvert, vocabView);
    }
    // getResourceName yields a package:type/entry string, so a missing vocab_view gives a message
    // ending in id/vocab_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
