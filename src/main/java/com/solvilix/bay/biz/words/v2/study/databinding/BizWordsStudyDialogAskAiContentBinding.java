/*
 * Binds the layout resource biz_words_study_dialog_ask_ai_content to forty-two public fields, one
 * per required child view, plus the LinearLayout root. Callers either call inflate, which inflates
 * that layout and passes the result to bind, or call bind directly on a view tree they already
 * hold. bind looks up each required id in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which stores each reference in a final field. The views are looked up once,
 * so the fields keep pointing at the views that existed at bind time.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.study.ai.GradientTextView;
import com.solvilix.bay.biz.words.v2.study.ai.TypewriterTextViewV2;
import com.solvilix.bay.biz.words.v2.widget.ui.InterceptTouchLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. Every field of a returned instance
 * is therefore non-null and of its declared type. The class holds no mutable state of its own and
 * neither observes nor changes the views.
 */
public final class BizWordsStudyDialogAskAiContentBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, kept private and exposed through getRoot. bind casts the
   * passed view to LinearLayout, so a tree whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flSaveNote;

  @NonNull
  public final ImageView ivAnswerLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCloseVipIntroduce;

  @NonNull
  public final ImageView ivContentRefArrow;

  @NonNull
  public final ImageView ivExpandAnswer;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSubmit;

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
  public final LinearLayout llContentRef;

  @NonNull
  public final LinearLayout llContentRefBody;

  @NonNull
  public final LinearLayout llContentRefHeader;

  @NonNull
  public final LinearLayout llExpandAnswer;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final LinearLayout llOtherQuestions;

  /**
   * It is declared as a FrameLayout despite the ll prefix, because the type follows the view found
   * under ll_title. If that view is a different class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final LinearLayout llVipIntroduce;

  @NonNull
  public final LinearLayout llVipTip;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * It is stored as found: no adapter or layout manager is set here, so it shows no items until
   * the code using this binding configures it.
   */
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
  public final TextView tvContentList;

  @NonNull
  public final TextView tvContentSource;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvContentTextCn;

  @NonNull
  public final TextView tvExpandAnswer;

  @NonNull
  public final TextView tvGotoVip;

  @NonNull
  public final TextView tvGotoVipV2;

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
   * It receives views that bind has already checked for null and only assigns them, with no checks
   * of its own. That is why it is private and reached only from bind.
   */
  private BizWordsStudyDialogAskAiContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flSaveNote,
      @NonNull ImageView ivAnswerLoading, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivCloseVipIntroduce, @NonNull ImageView ivContentRefArrow,
      @NonNull ImageView ivExpandAnswer, @NonNull ImageView ivLoading, @NonNull ImageView ivSubmit,
      @NonNull AppCompatImageView ivThumbsDown, @NonNull AppCompatImageView ivThumbsUp,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llAnswerStatus,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llContentRef,
      @NonNull LinearLayout llContentRefBody, @NonNull LinearLayout llContentRefHeader,
      @NonNull LinearLayout llExpandAnswer, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llInputArea, @NonNull LinearLayout llOtherQuestions,
      @NonNull FrameLayout llTitle, @NonNull LinearLayout llVipIntroduce,
      @NonNull LinearLayout llVipTip, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView rvOtherQuestions, @NonNull InterceptTouchLayout shadowIntercept,
      @NonNull InterceptTouchLayout shadowInterceptUseless, @NonNull AppCompatTextView tvAiTip,
      @NonNull GradientTextView tvAnswerStatus, @NonNull TextView tvContentList,
      @NonNull TextView tvContentSource, @NonNull TextView tvContentText,
      @NonNull TextView tvContentTextCn, @NonNull TextView tvExpandAnswer,
      @NonNull TextView tvGotoVip, @NonNull TextView tvGotoVipV2,
      @NonNull AppCompatTextView tvInput, @NonNull TextView tvOtherQuestions,
      @NonNull TypewriterTextViewV2 tvQuestionContent, @NonNull TextView tvQuestionTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flSaveNote = flSaveNote;
    this.ivAnswerLoading = ivAnswerLoading;
    this.ivClose = ivClose;
    this.ivCloseVipIntroduce = ivCloseVipIntroduce;
    this.ivContentRefArrow = ivContentRefArrow;
    this.ivExpandAnswer = ivExpandAnswer;
    this.ivLoading = ivLoading;
    this.ivSubmit = ivSubmit;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsUp = ivThumbsUp;
    this.llActions = llActions;
    this.llAnswerStatus = llAnswerStatus;
    this.llBottom = llBottom;
    this.llContentRef = llContentRef;
    this.llContentRefBody = llContentRefBody;
    this.llContentRefHeader = llContentRefHeader;
    this.llExpandAnswer = llExpandAnswer;
    this.llFeedback = llFeedback;
    this.llInputArea = llInputArea;
    this.llOtherQuestions = llOtherQuestions;
    this.llTitle = llTitle;
    this.llVipIntroduce = llVipIntroduce;
    this.llVipTip = llVipTip;
    this.nsvContent = nsvContent;
    this.rvOtherQuestions = rvOtherQuestions;
    this.shadowIntercept = shadowIntercept;
    this.shadowInterceptUseless = shadowInterceptUseless;
    this.tvAiTip = tvAiTip;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvContentList = tvContentList;
    this.tvContentSource = tvContentSource;
    this.tvContentText = tvContentText;
    this.tvContentTextCn = tvContentTextCn;
    this.tvExpandAnswer = tvExpandAnswer;
    this.tvGotoVip = tvGotoVip;
    this.tvGotoVipV2 = tvGotoVipV2;
    this.tvInput = tvInput;
    this.tvOtherQuestions = tvOtherQuestions;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * It returns the same LinearLayout that bind received, or that inflate produced, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the no-parent form and is equivalent to inflate(inflater, null, false). The root gets
   * no LayoutParams from a parent and is not attached anywhere.
   */
  @NonNull
  public static BizWordsStudyDialogAskAiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater, but attaching is forced off, so the parent can supply
   * LayoutParams for the root while this method decides whether to attach. If attachToParent is
   * true, parent must be non-null, since addView is called on it directly. Because bind runs right
   * after inflation, a layout missing any required id fails here rather than on first use of a
   * field.
   */
  @NonNull
  public static BizWordsStudyDialogAskAiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand means inflate returns the layout's own root rather than
    // the parent. bind needs that root as its starting point.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_ask_ai_content, parent, false);
    // Attaching happens before bind, so if bind then throws, the inflated tree stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * It accepts any view tree, whether it comes from inflate or was inflated elsewhere. Each id is
   * searched with ViewBindings.findChildViewById, which walks only the descendants of rootView,
   * never rootView itself, and returns null when nothing matches. If rootView is not a ViewGroup,
   * every lookup returns null, so the first id, et_input, is the one reported missing.
   */
  @NonNull
  public static BizWordsStudyDialogAskAiContentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block gives one shared failure exit: each failed lookup breaks out to the throw
    // below. Only the path where all forty-two lookups succeed reaches the return inside.
    missingId: {
      id = ViewIds.et_input;
      // If several descendants share an id, the first match found while searching rootView's
      // children in order is the one kept. A match of the wrong class makes the assignment throw
      // ClassCastException rather than being reported as missing.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // For example, if et_input is found but fl_save_note is not, id is left at
      // ViewIds.fl_save_note and the block is exited. The exception message then names
      // fl_save_note, and none of the later ids are checked.
      id = ViewIds.fl_save_note;
      FrameLayout flSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (flSaveNote == null) {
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

      id = ViewIds.iv_close_vip_introduce;
      AppCompatImageView ivCloseVipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVipIntroduce == null) {
        break missingId;
      }

      id = ViewIds.iv_content_ref_arrow;
      ImageView ivContentRefArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContentRefArrow == null) {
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

      id = ViewIds.ll_content_ref;
      LinearLayout llContentRef = ViewBindings.findChildViewById(rootView, id);
      if (llContentRef == null) {
        break missingId;
      }

      id = ViewIds.ll_content_ref_body;
      LinearLayout llContentRefBody = ViewBindings.findChildViewById(rootView, id);
      if (llContentRefBody == null) {
        break missingId;
      }

      id = ViewIds.ll_content_ref_header;
      LinearLayout llContentRefHeader = ViewBindings.findChildViewById(rootView, id);
      if (llContentRefHeader == null) {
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

      id = ViewIds.ll_other_questions;
      LinearLayout llOtherQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llOtherQuestions == null) {
        break missingId;
      }

      id = ViewIds.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_vip_introduce;
      LinearLayout llVipIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llVipIntroduce == null) {
        break missingId;
      }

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

      id = ViewIds.tv_content_list;
      TextView tvContentList = ViewBindings.findChildViewById(rootView, id);
      if (tvContentList == null) {
        break missingId;
      }

      id = ViewIds.tv_content_source;
      TextView tvContentSource = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSource == null) {
        break missingId;
      }

      id = ViewIds.tv_content_text;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = ViewIds.tv_content_text_cn;
      TextView tvContentTextCn = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTextCn == null) {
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

      id = ViewIds.tv_goto_vip_v2;
      TextView tvGotoVipV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoVipV2 == null) {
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

      // The cast to LinearLayout runs only after all lookups succeed, so a missing id is reported
      // even when the root has the wrong type. The arguments must follow the constructor's
      // parameter order exactly. Many parameters share a type such as LinearLayout or TextView, so
      // a swap would still compile but wire views to the wrong fields.
      return new BizWordsStudyDialogAskAiContentBinding((LinearLayout) rootView, etInput, flSaveNote,
          ivAnswerLoading, ivClose, ivCloseVipIntroduce, ivContentRefArrow, ivExpandAnswer,
          ivLoading, ivSubmit, ivThumbsDown, ivThumbsUp, llActions, llAnswerStatus, llBottom,
          llContentRef, llContentRefBody, llContentRefHeader, llExpandAnswer, llFeedback,
          llInputArea, llOtherQuestions, llTitle, llVipIntroduce, llVipTip, nsvContent,
          rvOtherQuestions, shadowIntercept, shadowInterceptUseless, tvAiTip, tvAnswerStatus,
          tvContentList, tvContentSource, tvContentText, tvContentTextCn, tvExpandAnswer,
          tvGotoVip, tvGotoVipV2, tvInput, tvOtherQuestions, tvQuestionContent, tvQuestionTitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, such
    // as <package>:id/fl_save_note in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // It throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
