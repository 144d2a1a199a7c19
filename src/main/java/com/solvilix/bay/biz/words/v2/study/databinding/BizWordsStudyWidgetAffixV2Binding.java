/*
 * Binds the biz_words_study_widget_affix_v2 layout, a FrameLayout root holding four ViewStubs
 * found by id in bind. The binding keeps only the stubs, not what they later inflate. Inflating a
 * ViewStub replaces it in its parent, so afterwards its field points at a detached stub and the
 * inflated content has to be taken from the value its inflate call returns.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetAffixV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each stub can be inflated only once; a second inflate throws IllegalStateException because the
   * stub no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStubAffixDisable;

  @NonNull
  public final ViewStub viewStubAffixEnable;

  @NonNull
  public final ViewStub viewStubAffixNewBayerUse;

  @NonNull
  public final ViewStub viewStubAffixPartUse;

  private BizWordsStudyWidgetAffixV2Binding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubAffixDisable, @NonNull ViewStub viewStubAffixEnable,
      @NonNull ViewStub viewStubAffixNewBayerUse, @NonNull ViewStub viewStubAffixPartUse) {
    this.rootView = rootView;
    this.viewStubAffixDisable = viewStubAffixDisable;
    this.viewStubAffixEnable = viewStubAffixEnable;
    this.viewStubAffixNewBayerUse = viewStubAffixNewBayerUse;
    this.viewStubAffixPartUse = viewStubAffixPartUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetAffixV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetAffixV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the FrameLayout itself, which bind casts; bind runs straight
    // after, before any stub has been inflated.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_affix_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetAffixV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by id.
    int id;
    missingId: {
      // view_stub_affix_disable is checked first, so it is reported when several stubs are
      // missing.
      id = ViewIds.view_stub_affix_disable;
      // Once a stub is inflated it leaves the tree, so binding a root whose stubs were already
      // inflated can make this lookup fail.
      ViewStub viewStubAffixDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAffixDisable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_affix_enable;
      ViewStub viewStubAffixEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAffixEnable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_affix_new_bayer_use;
      ViewStub viewStubAffixNewBayerUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAffixNewBayerUse == null) {
        break missingId;
      }

      id = ViewIds.view_stub_affix_part_use;
      ViewStub viewStubAffixPartUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAffixPartUse == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new BizWordsStudyWidgetAffixV2Binding((FrameLayout) rootView, viewStubAffixDisable,
          viewStubAffixEnable, viewStubAffixNewBayerUse, viewStubAffixPartUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
