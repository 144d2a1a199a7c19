/*
 * Gives typed access to the dictionary wrapper layout's root and its thirteen required child
 * views, so callers use fields instead of repeated id lookups. A caller either inflates the layout
 * through one of the two inflate overloads, which both end in bind, or calls bind on a view tree
 * it already holds. bind resolves each child by id in a fixed order. It builds an instance only
 * when every lookup succeeds, and otherwise throws naming the first missing id. All fields are
 * final, so a binding keeps the same view references for its whole life.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetDictWrapperV2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to LinearLayout;
   * bind casts the passed root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View collinsSelected;

  @NonNull
  public final FrameLayout collinsWrapper;

  @NonNull
  public final FrameLayout feedbackHotArea;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final FrameLayout layoutSenseExampleDetail;

  @NonNull
  public final View pastExamSelected;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView tvCollins;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPastExam;

  /**
   * Holds the stub as found during bind; once a caller inflates the stub, it replaces itself in
   * its parent, so this field no longer reaches the inflated content and the view returned by
   * ViewStub.inflate must be kept instead.
   */
  @NonNull
  public final ViewStub viewStubCollinsDict;

  @NonNull
  public final ViewStub viewStubDefaultDict;

  /**
   * Private so that instances come only from bind, which has already rejected any null child
   * before calling here.
   */
  private BizWordsStudyWidgetDictWrapperV2Binding(@NonNull LinearLayout rootView,
      @NonNull View collinsSelected, @NonNull FrameLayout collinsWrapper,
      @NonNull FrameLayout feedbackHotArea, @NonNull AppCompatImageView ivMusic,
      @NonNull LinearLayout layoutControl, @NonNull FrameLayout layoutSenseExampleDetail,
      @NonNull View pastExamSelected, @NonNull FrameLayout pastExamWrapper,
      @NonNull TextView tvCollins, @NonNull TextView tvFeedback, @NonNull TextView tvPastExam,
      @NonNull ViewStub viewStubCollinsDict, @NonNull ViewStub viewStubDefaultDict) {
    this.rootView = rootView;
    this.collinsSelected = collinsSelected;
    this.collinsWrapper = collinsWrapper;
    this.feedbackHotArea = feedbackHotArea;
    this.ivMusic = ivMusic;
    this.layoutControl = layoutControl;
    this.layoutSenseExampleDetail = layoutSenseExampleDetail;
    this.pastExamSelected = pastExamSelected;
    this.pastExamWrapper = pastExamWrapper;
    this.tvCollins = tvCollins;
    this.tvFeedback = tvFeedback;
    this.tvPastExam = tvPastExam;
    this.viewStubCollinsDict = viewStubCollinsDict;
    this.viewStubDefaultDict = viewStubDefaultDict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetDictWrapperV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetDictWrapperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // the parent's layout params while still returning the layout root itself; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_dict_wrapper_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetDictWrapperV2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in this order and stop at the first null, so when several views are absent only
    // the earliest one in this sequence is reported; for example, with collins_selected found but
    // collins_wrapper absent, id still holds collins_wrapper when the block is left.
    missingId: {
      id = ViewIds.collins_selected;
      View collinsSelected = ViewBindings.findChildViewById(rootView, id);
      if (collinsSelected == null) {
        break missingId;
      }

      id = ViewIds.collins_wrapper;
      FrameLayout collinsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (collinsWrapper == null) {
        break missingId;
      }

      id = ViewIds.feedback_hot_area;
      FrameLayout feedbackHotArea = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHotArea == null) {
        break missingId;
      }

      id = ViewIds.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = ViewIds.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = ViewIds.layout_sense_example_detail;
      FrameLayout layoutSenseExampleDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSenseExampleDetail == null) {
        break missingId;
      }

      id = ViewIds.past_exam_selected;
      View pastExamSelected = ViewBindings.findChildViewById(rootView, id);
      if (pastExamSelected == null) {
        break missingId;
      }

      id = ViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_collins;
      TextView tvCollins = ViewBindings.findChildViewById(rootView, id);
      if (tvCollins == null) {
        break missingId;
      }

      id = ViewIds.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_past_exam;
      TextView tvPastExam = ViewBindings.findChildViewById(rootView, id);
      if (tvPastExam == null) {
        break missingId;
      }

      id = ViewIds.view_stub_collins_dict;
      ViewStub viewStubCollinsDict = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCollinsDict == null) {
        break missingId;
      }

      id = ViewIds.view_stub_default_dict;
      ViewStub viewStubDefaultDict = ViewBindings.findChildViewById(rootView, id);
      if (viewStubDefaultDict == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new BizWordsStudyWidgetDictWrapperV2Binding((LinearLayout) rootView, collinsSelected,
          collinsWrapper, feedbackHotArea, ivMusic, layoutControl, layoutSenseExampleDetail,
          pastExamSelected, pastExamWrapper, tvCollins, tvFeedback, tvPastExam, viewStubCollinsDict,
          viewStubDefaultDict);
    }
    // getResourceName turns the last assigned id into its full package:type/entry name, so the
    // message for the case above ends in id/collins_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
