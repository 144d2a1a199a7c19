/*
 * Holds typed references to every view the ask-AI dialog layout needs, with a LinearLayout as its
 * root and one included sub-layout wrapped in its own binding. Both inflate overloads inflate the
 * layout and hand the result to bind, which can also take a view inflated elsewhere. bind finds
 * each child by ID in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. The private constructor is reached only after all lookups succeed, so every
 * public field is non-null once an instance exists.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ai.GradientTextView;
import com.solvilix.bay.biz.words.v2.study.ai.TypewriterTextViewV2;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyDialogAskAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flSaveNote;

  @NonNull
  public final HorizontalScrollView hsvQuickAsk;

  @NonNull
  public final ImageView ivAnswerLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpandAnswer;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSubmit;

  /**
   * Typed AppCompatImageView, unlike the plain ImageView fields above; the lookup in bind assigns
   * to this narrower type, so a layout that declares a plain ImageView with this ID makes bind
   * throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final AppCompatImageView ivThumbsDown;

  @NonNull
  public final AppCompatImageView ivThumbsUp;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llAnswerStatus;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llExpandAnswer;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final LinearLayout llNextQuestion;

  @NonNull
  public final LinearLayout llOtherQuestions;

  @NonNull
  public final LinearLayout llQuickAskCapsules;

  /**
   * Declared as a FrameLayout despite its name; the lookup in bind assigns to FrameLayout, so the
   * layout element with this ID must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout llTitle;

  /**
   * Holds a nested binding instead of a View; its root view is reached through that binding's
   * getRoot.
   */
  @NonNull
  public final BizWordsStudyLayoutAskAiVipIntroduceBinding llVipIntroduce;

  @NonNull
  public final LinearLayout llVipTip;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final NestedScrollView nsvEmpty;

  /**
   * Only the reference is held here; nothing in this file sets an adapter or layout manager on
   * either list.
   */
  @NonNull
  public final RecyclerView rvAskAi;

  @NonNull
  public final RecyclerView rvOtherQuestions;

  @NonNull
  public final InterceptTouchLayout shadowIntercept;

  @NonNull
  public final InterceptTouchLayout shadowInterceptUseless;

  @NonNull
  public final AppCompatTextView tvAiTip;

  @NonNull
  public final GradientTextView tvAnswerStatus;

  @NonNull
  public final TextView tvExpandAnswer;

  @NonNull
  public final TextView tvGotoVip;

  @NonNull
  public final AppCompatTextView tvInput;

  @NonNull
  public final TextView tvOtherQuestions;

  @NonNull
  public final TypewriterTextViewV2 tvQuestionContent;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has returned non-null. Many parameters share a type,
   * so the argument order in the call inside bind must follow this list exactly; swapping two
   * LinearLayouts or two ImageViews still compiles and silently wires the wrong view to a field.
   */
  private BizWordsStudyDialogAskAiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flSaveNote,
      @NonNull HorizontalScrollView hsvQuickAsk, @NonNull ImageView ivAnswerLoading,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpandAnswer, @NonNull ImageView ivLoading,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSubmit,
      @NonNull AppCompatImageView ivThumbsDown, @NonNull AppCompatImageView ivThumbsUp,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llAnswerStatus,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llExpandAnswer,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llInputArea,
      @NonNull LinearLayout llNextQuestion, @NonNull LinearLayout llOtherQuestions,
      @NonNull LinearLayout llQuickAskCapsules, @NonNull FrameLayout llTitle,
      @NonNull BizWordsStudyLayoutAskAiVipIntroduceBinding llVipIntroduce,
      @NonNull LinearLayout llVipTip, @NonNull NestedScrollView nsvContent,
      @NonNull NestedScrollView nsvEmpty, @NonNull RecyclerView rvAskAi,
      @NonNull RecyclerView rvOtherQuestions, @NonNull InterceptTouchLayout shadowIntercept,
      @NonNull InterceptTouchLayout shadowInterceptUseless, @NonNull AppCompatTextView tvAiTip,
      @NonNull GradientTextView tvAnswerStatus, @NonNull TextView tvExpandAnswer,
      @NonNull TextView tvGotoVip, @NonNull AppCompatTextView tvInput,
      @NonNull TextView tvOtherQuestions, @NonNull TypewriterTextViewV2 tvQuestionContent,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flSaveNote = flSaveNote;
    this.hsvQuickAsk = hsvQuickAsk;
    this.ivAnswerLoading = ivAnswerLoading;
    this.ivClose = ivClose;
    this.ivExpandAnswer = ivExpandAnswer;
    this.ivLoading = ivLoading;
    this.ivRefresh = ivRefresh;
    this.ivSubmit = ivSubmit;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsUp = ivThumbsUp;
    this.llActions = llActions;
    this.llAnswerStatus = llAnswerStatus;
    this.llBottom = llBottom;
    this.llExpandAnswer = llExpandAnswer;
    this.llFeedback = llFeedback;
    this.llInputArea = llInputArea;
    this.llNextQuestion = llNextQuestion;
    this.llOtherQuestions = llOtherQuestions;
    this.llQuickAskCapsules = llQuickAskCapsules;
    this.llTitle = llTitle;
    this.llVipIntroduce = llVipIntroduce;
    this.llVipTip = llVipTip;
    this.nsvContent = nsvContent;
    this.nsvEmpty = nsvEmpty;
    this.rvAskAi = rvAskAi;
    this.rvOtherQuestions = rvOtherQuestions;
    this.shadowIntercept = shadowIntercept;
    this.shadowInterceptUseless = shadowInterceptUseless;
    this.tvAiTip = tvAiTip;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvExpandAnswer = tvExpandAnswer;
    this.tvGotoVip = tvGotoVip;
    this.tvInput = tvInput;
    this.tvOtherQuestions = tvOtherQuestions;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogAskAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogAskAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, because with attaching LayoutInflater returns the parent
    // instead of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_ask_ai, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the return value pointing at the inflated root; a null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every field's view beneath rootView, in the order the fields are declared, and
   * returns a fully wired binding. The order decides which ID is reported when several are
   * missing: if both et_input and tv_title are absent, the break happens at et_input, so that is
   * the name in the exception.
   */
  @NonNull
  public static BizWordsStudyDialogAskAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id before testing the result, so a break leaves id holding
    // the first absent view and the code after the block can name it.
    missingId: {
      id = ViewIds.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ViewIds.fl_save_note;
      FrameLayout flSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (flSaveNote == null) {
        break missingId;
      }

      id = ViewIds.hsv_quick_ask;
      HorizontalScrollView hsvQuickAsk = ViewBindings.findChildViewById(rootView, id);
      if (hsvQuickAsk == null) {
        break missingId;
      }

      id = ViewIds.iv_answer_loading;
      ImageView ivAnswerLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_expand_answer;
      ImageView ivExpandAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandAnswer == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = ViewIds.iv_submit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbs_down;
      AppCompatImageView ivThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsDown == null) {
        break missingId;
      }

      id = ViewIds.iv_thumbs_up;
      AppCompatImageView ivThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = ViewIds.ll_answer_status;
      LinearLayout llAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerStatus == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_expand_answer;
      LinearLayout llExpandAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llExpandAnswer == null) {
        break missingId;
      }

      id = ViewIds.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = ViewIds.ll_input_area;
      LinearLayout llInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llInputArea == null) {
        break missingId;
      }

      id = ViewIds.ll_next_question;
      LinearLayout llNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNextQuestion == null) {
        break missingId;
      }

      id = ViewIds.ll_other_questions;
      LinearLayout llOtherQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.ll_quick_ask_capsules;
      LinearLayout llQuickAskCapsules = ViewBindings.findChildViewById(rootView, id);
      if (llQuickAskCapsules == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_introduce;
      // Found as a plain View because this ID marks an included sub-layout; its own children are
      // bound by the nested binding on the next line.
      View llVipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llVipIntroduce == null) {
        break missingId;
      }
      // Only the presence of the include's root is checked in this block; any exception thrown
      // inside the nested bind propagates straight out and does not pass through the missing-ID
      // message below.
      BizWordsStudyLayoutAskAiVipIntroduceBinding bindingLlVipIntroduce = BizWordsStudyLayoutAskAiVipIntroduceBinding.bind(llVipIntroduce);

      id = ViewIds.ll_vip_tip;
      LinearLayout llVipTip = ViewBindings.findChildViewById(rootView, id);
      if (llVipTip == null) {
        break missingId;
      }

      id = ViewIds.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = ViewIds.nsv_empty;
      NestedScrollView nsvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (nsvEmpty == null) {
        break missingId;
      }

      id = ViewIds.rv_ask_ai;
      RecyclerView rvAskAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAskAi == null) {
        break missingId;
      }

      id = ViewIds.rv_other_questions;
      RecyclerView rvOtherQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.shadow_intercept;
      InterceptTouchLayout shadowIntercept = ViewBindings.findChildViewById(rootView, id);
      if (shadowIntercept == null) {
        break missingId;
      }

      id = ViewIds.shadow_intercept_useless;
      InterceptTouchLayout shadowInterceptUseless = ViewBindings.findChildViewById(rootView, id);
      if (shadowInterceptUseless == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_tip;
      AppCompatTextView tvAiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTip == null) {
        break missingId;
      }

      id = ViewIds.tv_answer_status;
      GradientTextView tvAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_expand_answer;
      TextView tvExpandAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_vip;
      TextView tvGotoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoVip == null) {
        break missingId;
      }

      id = ViewIds.tv_input;
      AppCompatTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = ViewIds.tv_other_questions;
      TextView tvOtherQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.tv_question_content;
      TypewriterTextViewV2 tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = ViewIds.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; binding any other view
      // type throws ClassCastException even if all child IDs are present.
      return new BizWordsStudyDialogAskAiBinding((LinearLayout) rootView, etInput, flSaveNote,
          hsvQuickAsk, ivAnswerLoading, ivClose, ivExpandAnswer, ivLoading, ivRefresh, ivSubmit,
          ivThumbsDown, ivThumbsUp, llActions, llAnswerStatus, llBottom, llExpandAnswer, llFeedback,
          llInputArea, llNextQuestion, llOtherQuestions, llQuickAskCapsules, llTitle,
          bindingLlVipIntroduce, llVipTip, nsvContent, nsvEmpty, rvAskAi, rvOtherQuestions,
          shadowIntercept, shadowInterceptUseless, tvAiTip, tvAnswerStatus, tvExpandAnswer,
          tvGotoVip, tvInput, tvOtherQuestions, tvQuestionContent, tvQuestionTitle, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
