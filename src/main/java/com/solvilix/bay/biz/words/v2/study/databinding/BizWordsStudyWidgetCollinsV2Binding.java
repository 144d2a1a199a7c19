/*
 * Binds the collins_v2 layout, a FrameLayout root holding four ViewStub children, and exposes each
 * stub so calling code can choose which one to inflate. inflate loads the layout and hands it to
 * bind. bind finds every stub by id and builds the object only when all four exist; otherwise it
 * throws with the first missing name. An inflated stub removes itself from the hierarchy, so these
 * final fields keep pointing at the stub objects, not at the views they become.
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

public final class BizWordsStudyWidgetCollinsV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub viewStubCollinsDisable;

  @NonNull
  public final ViewStub viewStubCollinsEnable;

  @NonNull
  public final ViewStub viewStubCollinsNeedRetry;

  @NonNull
  public final ViewStub viewStubCollinsNotInclude;

  private BizWordsStudyWidgetCollinsV2Binding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubCollinsDisable, @NonNull ViewStub viewStubCollinsEnable,
      @NonNull ViewStub viewStubCollinsNeedRetry, @NonNull ViewStub viewStubCollinsNotInclude) {
    this.rootView = rootView;
    this.viewStubCollinsDisable = viewStubCollinsDisable;
    this.viewStubCollinsEnable = viewStubCollinsEnable;
    this.viewStubCollinsNeedRetry = viewStubCollinsNeedRetry;
    this.viewStubCollinsNotInclude = viewStubCollinsNotInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetCollinsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetCollinsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here. The add happens by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_collins_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetCollinsV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. With both the disable
      // and need-retry stubs absent, only view_stub_collins_disable is named, since the first
      // break ends the search.
      id = ViewIds.view_stub_collins_disable;
      ViewStub viewStubCollinsDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCollinsDisable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_collins_enable;
      ViewStub viewStubCollinsEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCollinsEnable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_collins_need_retry;
      ViewStub viewStubCollinsNeedRetry = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCollinsNeedRetry == null) {
        break missingId;
      }

      id = ViewIds.view_stub_collins_not_include;
      ViewStub viewStubCollinsNotInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCollinsNotInclude == null) {
        break missingId;
      }

      // The cast comes only after all four stubs are found, so a ViewGroup root of another class
      // passes the lookups and then throws ClassCastException.
      return new BizWordsStudyWidgetCollinsV2Binding((FrameLayout) rootView,
          viewStubCollinsDisable, viewStubCollinsEnable, viewStubCollinsNeedRetry,
          viewStubCollinsNotInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
