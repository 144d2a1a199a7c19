/*
 * Binds the biz_words_study_widget_root layout, a FrameLayout holding two ViewStubs under
 * view_stub_root_disable and view_stub_root_enable. Both inflate methods end in bind, which finds
 * both stubs or throws, naming the first absent id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import com.solvilix.kaoyan.R;

public final class BizWordsStudyWidgetRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself, not the content it inflates. ViewStub.inflate() removes the stub from
   * the FrameLayout and puts the inflated view in its place, so a second inflate() on the same
   * field fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStubRootDisable;

  @NonNull
  public final ViewStub viewStubRootEnable;

  private BizWordsStudyWidgetRootBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubRootDisable, @NonNull ViewStub viewStubRootEnable) {
    this.rootView = rootView;
    this.viewStubRootDisable = viewStubRootDisable;
    this.viewStubRootEnable = viewStubRootEnable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_words_study_widget_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetRootBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    // The disable stub is looked up first, so when both stubs are absent the error names
    // view_stub_root_disable.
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

      // rootView must be a FrameLayout for this cast to succeed.
      return new BizWordsStudyWidgetRootBinding((FrameLayout) rootView, viewStubRootDisable,
          viewStubRootEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
