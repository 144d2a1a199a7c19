/*
 * Binds the AI detail dialog layout to fifteen typed child views: an input field, image buttons,
 * layout containers, a RecyclerView, two InterceptTouchLayout views and two text views. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves each child
 * by id in one fixed sequence and hands all of them, plus the LinearLayout root, to the private
 * constructor. If any lookup returns null, binding stops at that point and throws with the
 * resource name of the missing id. Callers use the public final fields after a successful bind.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyDialogAiDetailBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind once every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fifteen view fields are assigned once in the constructor and are non-null, since bind
   * never constructs with a missing view.
   */
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flSaveNote;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llNextQuestion;

  @NonNull
  public final LinearLayout llOtherQuestions;

  /**
   * Declared as FrameLayout, so bind casts the ll_title view to FrameLayout.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RecyclerView rvOtherQuestions;

  /**
   * The two InterceptTouchLayout fields are cast to that project class in bind, so their layout
   * views must be instances of it.
   */
  @NonNull
  public final InterceptTouchLayout shadowCreateQuestionIntercept;

  @NonNull
  public final InterceptTouchLayout shadowIntercept;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Parameter order is the order bind passes its locals; reordering one side without the other
   * would assign views to the wrong fields.
   */
  private BizWordsStudyDialogAiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flSaveNote,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSubmit, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llNextQuestion, @NonNull LinearLayout llOtherQuestions,
      @NonNull FrameLayout llTitle, @NonNull RecyclerView rvOtherQuestions,
      @NonNull InterceptTouchLayout shadowCreateQuestionIntercept,
      @NonNull InterceptTouchLayout shadowIntercept, @NonNull TextView tvQuestionContent,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flSaveNote = flSaveNote;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivRefresh = ivRefresh;
    this.ivSubmit = ivSubmit;
    this.llActions = llActions;
    this.llNextQuestion = llNextQuestion;
    this.llOtherQuestions = llOtherQuestions;
    this.llTitle = llTitle;
    this.rvOtherQuestions = rvOtherQuestions;
    this.shadowCreateQuestionIntercept = shadowCreateQuestionIntercept;
    this.shadowIntercept = shadowIntercept;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogAiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_ai_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogAiDetailBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Fifteen lookups run in the order below, and each overwrites id before searching. The first
    // null breaks out with id naming that view. For example, if ll_next_question is missing, the
    // six views before it are found, id equals ViewIds.ll_next_question at the break, and the
    // remaining seven are never checked.
    missingId: {
      id = ViewIds.et_input;
      // A view with this id that is not an AppCompatEditText throws ClassCastException instead of
      // reaching the missing-view path.
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.fl_save_note;
      FrameLayout flSaveNote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSaveNote == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      // ivClose, ivLoading, ivRefresh and ivSubmit are each cast to ImageView, so any ImageView
      // subclass in the layout is accepted.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_refresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = ViewIds.iv_submit;
      ImageView ivSubmit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = ViewIds.ll_actions;
      LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = ViewIds.ll_next_question;
      LinearLayout llNextQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNextQuestion == null) {
        break missingId;
      }

      id = ViewIds.ll_other_questions;
      LinearLayout llOtherQuestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.rv_other_questions;
      // Must be a RecyclerView or a subclass; only its presence is checked here, not its adapter.
      RecyclerView rvOtherQuestions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.shadow_create_question_intercept;
      // Both intercept views use the same find-and-check pattern as the others.
      InterceptTouchLayout shadowCreateQuestionIntercept = (InterceptTouchLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowCreateQuestionIntercept == null) {
        break missingId;
      }

      id = ViewIds.shadow_intercept;
      InterceptTouchLayout shadowIntercept = (InterceptTouchLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowIntercept == null) {
        break missingId;
      }

      id = ViewIds.tv_question_content;
      TextView tvQuestionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = ViewIds.tv_question_title;
      TextView tvQuestionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new BizWordsStudyDialogAiDetailBinding((LinearLayout) rootView, etInput, flSaveNote,
          ivClose, ivLoading, ivRefresh, ivSubmit, llActions, llNextQuestion, llOtherQuestions,
          llTitle, rvOtherQuestions, shadowCreateQuestionIntercept, shadowIntercept,
          tvQuestionContent, tvQuestionTitle);
    }
    // Resolves the id held at the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
