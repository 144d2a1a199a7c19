/*
 * Gives typed access to the phrase layout, a FrameLayout root holding four required ViewStubs.
 * Both inflate overloads inflate the layout and hand the root to bind. bind checks each stub by id
 * in order and throws with the first missing id's resource name. The stubs stay uninflated here;
 * inflating any of them is left to the caller.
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

public final class BizWordsStudyWidgetPhraseV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other three stub fields, this keeps pointing at the stub itself; after the stub is
   * inflated it leaves the hierarchy, so the inflated view must be taken from ViewStub.inflate
   * instead.
   */
  @NonNull
  public final ViewStub viewStubPhraseDisable;

  @NonNull
  public final ViewStub viewStubPhraseEnable;

  @NonNull
  public final ViewStub viewStubPhraseNewBayerUse;

  @NonNull
  public final ViewStub viewStubPhrasePartUse;

  private BizWordsStudyWidgetPhraseV2Binding(@NonNull FrameLayout rootView,
      @NonNull ViewStub viewStubPhraseDisable, @NonNull ViewStub viewStubPhraseEnable,
      @NonNull ViewStub viewStubPhraseNewBayerUse, @NonNull ViewStub viewStubPhrasePartUse) {
    this.rootView = rootView;
    this.viewStubPhraseDisable = viewStubPhraseDisable;
    this.viewStubPhraseEnable = viewStubPhraseEnable;
    this.viewStubPhraseNewBayerUse = viewStubPhraseNewBayerUse;
    this.viewStubPhrasePartUse = viewStubPhrasePartUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetPhraseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetPhraseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; when attachToParent is true it is
    // added next, which needs a non-null parent.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_phrase_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetPhraseV2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The id is set before each lookup, so a break leaves it naming the first stub not found, and
    // later stubs are skipped.
    missingId: {
      id = ViewIds.view_stub_phrase_disable;
      ViewStub viewStubPhraseDisable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPhraseDisable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_phrase_enable;
      ViewStub viewStubPhraseEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPhraseEnable == null) {
        break missingId;
      }

      id = ViewIds.view_stub_phrase_new_bayer_use;
      ViewStub viewStubPhraseNewBayerUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPhraseNewBayerUse == null) {
        break missingId;
      }

      id = ViewIds.view_stub_phrase_part_use;
      ViewStub viewStubPhrasePartUse = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPhrasePartUse == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // type.
      return new BizWordsStudyWidgetPhraseV2Binding((FrameLayout) rootView,
          viewStubPhraseDisable, viewStubPhraseEnable, viewStubPhraseNewBayerUse,
          viewStubPhrasePartUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
