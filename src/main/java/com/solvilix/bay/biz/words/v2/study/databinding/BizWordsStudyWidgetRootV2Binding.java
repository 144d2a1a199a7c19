/*
 * Binds the root study widget layout to four ViewStub placeholders held in public final fields
 * beside its FrameLayout root. inflate builds the view tree from the layout resource and hands it
 * to bind; callers that already have the tree call bind directly. bind looks the stubs up in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Nothing here
 * inflates any stub, so the caller decides which placeholder becomes real content.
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

public final class BizWordsStudyWidgetRootV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub viewStubRootDisable;

  @NonNull
  public final ViewStub viewStubRootEnable;

  @NonNull
  public final ViewStub viewStubRootNewBayerUse;

  @NonNull
  public final ViewStub viewStubRootPartUse;

  private BizWordsStudyWidgetRootV2Binding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubRootDisable, @NonNull ViewStub viewStubRootEnable,
      @NonNull ViewStub viewStubRootNewBayerUse, @NonNull ViewStub viewStubRootPartUse) {
    this.rootView = rootView;
    this.viewStubRootDisable = viewStubRootDisable;
    this.viewStubRootEnable = viewStubRootEnable;
    this.viewStubRootNewBayerUse = viewStubRootNewBayerUse;
    this.viewStubRootPartUse = viewStubRootPartUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetRootV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetRootV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attaching is done separately below; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_root_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetRootV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a null result breaks here with that id still set.
    // For example, if the disable stub is found but the enable stub is not, the message names
    // view_stub_root_enable, and the last two stubs are never searched.
    missingId: {
      id = ViewIds.view_stub_root_disable;
      ViewStub viewStubRootDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRootDisable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_root_enable;
      ViewStub viewStubRootEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRootEnable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_root_new_bayer_use;
      ViewStub viewStubRootNewBayerUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRootNewBayerUse == null) {
        break missingId;
      }

      id = ViewIds.view_stub_root_part_use;
      ViewStub viewStubRootPartUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRootPartUse == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; another root type fails with
      // ClassCastException instead of the missing-view message.
      return new BizWordsStudyWidgetRootV2Binding((FrameLayout) rootView, viewStubRootDisable,
          viewStubRootEnable, viewStubRootNewBayerUse, viewStubRootPartUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
