/*
 * Binds the second error summary layout, which has the switch button, head, switch row and
 * vocabulary list of the first and adds a FrameLayout wrapper. inflate creates the tree and passes
 * its root to bind. bind finds the five children by id in order and either returns a binding
 * holding all of them or throws on the first one missing. Unlike the other bindings here, the root
 * is kept as a plain View and never cast, so any root type works as long as the children are
 * present.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.test.view.WordsSwitchV2;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewErrorSummaryV2Binding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers no methods specific to a layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WordsSwitchV2 idSwitchBtn;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final RecyclerView rvVocab;

  private BizWordsTestViewErrorSummaryV2Binding(@NonNull View rootView,
      @NonNull WordsSwitchV2 idSwitchBtn, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutSwitch, @NonNull FrameLayout pastExamWrapper,
      @NonNull RecyclerView rvVocab) {
    this.rootView = rootView;
    this.idSwitchBtn = idSwitchBtn;
    this.layoutHead = layoutHead;
    this.layoutSwitch = layoutSwitch;
    this.pastExamWrapper = pastExamWrapper;
    this.rvVocab = rvVocab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the root when asked, and
    // it needs a non-null parent in that case.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_error_summary_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewErrorSummaryV2Binding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. For example, a missing past_exam_wrapper after
    // three successful lookups reports past_exam_wrapper, and rv_vocab is never searched.
    missingId: {
      id = ViewIds.id_switch_btn;
      WordsSwitchV2 idSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSwitchBtn == null) {
        break missingId;
      }

      id = ViewIds.layout_head;
      RelativeLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = ViewIds.layout_switch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.rv_vocab;
      RecyclerView rvVocab = ViewBindings.findChildViewById(rootView, id);
      if (rvVocab == null) {
        break missingId;
      }

      return new BizWordsTestViewErrorSummaryV2Binding(rootView, idSwitchBtn, layoutHead,
          layoutSwitch, pastExamWrapper, rvVocab);
    }
    // The id is turned into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
