/*
 * Drives the AI pre-review of a word-error report inside a bottom dialog that cannot be cancelled.
 * buildReviewRequest turns exactly one reviewable form into a request. submitReview then shows the
 * dialog in its loading state, creates the task on an IO thread and polls the result once a second
 * until the status leaves 0 and 10. handleReviewResult either switches the dialog screen or, on
 * accept, closes it and calls onAccept at once; the button handlers end the other paths with
 * onAccept or onReject. The dialog views and the single live subscription are shared state,
 * rebuilt by each submitReview.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.wg.base.dialog.WgBottomDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import markdown.MarkdownRenderer;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import app.res5.StudyColorIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import tracking.analytics.Tracker;

class AIReviewHelper {

    /**
     * LOADING shows only the animation and a wait notice. AUDIT_RESULT shows a fixed manual-review
     * notice with one button. AI_JUDGE shows the rendered refusal reason with a give-up button and
     * an insist button.
     */
    enum State {
        /**
         * 正在初审, 加载中
         */
        LOADING,
        /**
         * 审核结果
         */
        AUDIT_RESULT,
        /**
         * AI 评议官说（AI 驳回后展示）
         */
        AI_JUDGE
    }

    interface ReviewCallback {
        /**
         * 继续提交报错（AI 认可、转人工复审或用户坚持报错）
         */
        void onAccept();

        /**
         * 用户认同 AI 意见，放弃报错
         */
        void onReject();
    }

    /**
     * Form types eligible for AI review, one set per form kind. Each code has a label in the
     * matching get...Label method, and any other type makes buildReviewRequest return null.
     */
    private static final Set<Integer> meaningErrorCodes = new HashSet<>(
            Arrays.asList(1, 3, 5)
    );
    private static final Set<Integer> exampleErrorCodes = new HashSet<>(
            Arrays.asList(6, 7, 9)
    );
    private static final Set<Integer> questionErrorCodes = new HashSet<>(
            Arrays.asList(10, 12, 14)
    );

    private MarkdownRenderer textRenderer;
    private final WordIssueActivityV2 activity;
    private final ReviewCallback callback;

    /**
     * The one in-flight create-and-poll chain, cancelled on dismiss, on hide or when a new review
     * is submitted.
     */
    private Subscription subscription;
    /**
     * Holds the reason from the last refuse result, for trackRefuseClick; it stays empty until a
     * refuse result arrives.
     */
    private String refuseReason = "";

    private WgBottomDialog dialog;
    private View contentView;
    private State state = State.LOADING;

    private LottieAnimationView loadingView;
    private TextView titleView;
    private TextView messageView;
    private Button primaryButton;
    private Button secondaryButton;

    AIReviewHelper(@NonNull WordIssueActivityV2 activity, @NonNull ReviewCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.textRenderer = MarkdownRenderer.create(activity);
    }

    /**
     * Does nothing until showDialog has inflated contentView. Only AI_JUDGE uses content,
     * rendering it as Markdown; the other states show fixed text.
     */
    private void renderState(State newState, @Nullable String content) {
        if (contentView == null) {
            return;
        }
        switch (newState) {
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                loadingView.playAnimation();
                titleView.setText("正在初审中");
                messageView.setTextColor(ContextCompat.getColor(activity, StudyColorIds.biz_words_study_color_66000000_66FFFFFF));
                messageView.setText("请不要离开，约等待30秒...");
                messageView.setTextSize(12f);
                messageView.setGravity(Gravity.CENTER);
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                break;
            case AUDIT_RESULT:
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimation();
                titleView.setText("审核结果");
                messageView.setTextColor(ContextCompat.getColor(activity, StudyColorIds.biz_words_study_color_E0000000_E5FFFFFF));
                messageView.setText("该问题 AI 无法判定，将提交人工复审。\n如审核通过，会及时改正，但可能不会向你发送通知。感谢你的反馈！");
                messageView.setTextSize(15f);
                messageView.setGravity(Gravity.CENTER);
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("我知道了");
                secondaryButton.setVisibility(View.GONE);
                break;
            case AI_JUDGE:
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimation();
                titleView.setText("AI评议官说");
                messageView.setTextColor(ContextCompat.getColor(activity, StudyColorIds.biz_words_study_color_E0000000_E5FFFFFF));
                textRenderer.render(messageView, content);
                messageView.setTextSize(15f);
                messageView.setGravity(Gravity.START);
                primaryButton.setVisibility(View.VISIBLE);
                // handlePrimaryAction tells the two primary-button meanings apart by comparing
                // this text with 我知道了, so changing either label changes which callback fires.
                primaryButton.setText("有道理，放弃报错");
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText("不合理，坚持报错");
                break;
        }
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Nulls the dialog after dismissing, so a second call does nothing. The subscription is always
     * cancelled, so a late result cannot redraw the views or fire callbacks.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        unsubscribe();
    }

    /**
     * 仅当恰好填写了一个表单且其错误类型支持 AI 审核时构建审核请求，否则返回 null
     */
    @Nullable
    AIFeedbackReviewerApi.CreateTaskRequest buildReviewRequest(
            @Nullable IssueForm.Issue meaningForm,
            @Nullable IssueForm.Issue exampleForm,
            @Nullable IssueForm.Issue questionForm,
            @NonNull String vocab, @NonNull String dictId,
            @NonNull String dictSense, @NonNull String dictSentence, @NonNull String dictSentenceCn,
            @Nullable List<AIFeedbackReviewerApi.CreateTaskRequest.ExtSense> extSense) {

        // Counting filled forms first means that several forms at once, or none, skip AI review
        // entirely, even if one of them is reviewable.
        int formCount = 0;
        if (meaningForm != null) formCount++;
        if (exampleForm != null) formCount++;
        if (questionForm != null) formCount++;

        if (formCount != 1) {
            return null;
        }

        String bugReason;
        String bugType;
        String errorType;
        boolean useExam = false;

        // Checks run in the order meaning, example, question. With exactly one form set, only that
        // form's branch can match, and a type outside its code set falls through to the null
        // return. Example: only an example form of type 7 gives bugType 翻译错误 and errorType 例句错误.
        if (meaningForm != null && meaningErrorCodes.contains(meaningForm.type)) {
            bugReason = meaningForm.content;
            bugType = getMeaningErrorLabel(meaningForm.type);
            errorType = "单词&释义错误";
        } else if (exampleForm != null && exampleErrorCodes.contains(exampleForm.type)) {
            bugReason = exampleForm.content;
            bugType = getSentenceErrorLabel(exampleForm.type);
            errorType = "例句错误";
        } else if (questionForm != null && questionErrorCodes.contains(questionForm.type)) {
            bugReason = questionForm.content;
            bugType = getQuestionErrorLabel(questionForm.type);
            errorType = "真题例句错误";
            useExam = true;
        } else {
            return null;
        }

        AIFeedbackReviewerApi.CreateTaskRequest request = new AIFeedbackReviewerApi.CreateTaskRequest();
        request.bugReason = bugReason;
        request.bugType = bugType;
        request.errorType = errorType;

        AIFeedbackReviewerApi.CreateTaskRequest.Content content =
                new AIFeedbackReviewerApi.CreateTaskRequest.Content();
        content.vocab = vocab;
        content.dictId = dictId;

        // 真题例句错误附带真题例句，其余附带词典例句
        if (useExam) {
            // dictSense is sent in both branches; only the sentence fields and extSense differ.
            content.dictSense = dictSense;
            content.dictSentence = "";
            content.dictSentenceCn = "";
            content.extSense = extSense;
        } else {
            content.dictSense = dictSense;
            content.dictSentence = dictSentence;
            content.dictSentenceCn = dictSentenceCn;
            content.extSense = null;
        }

        request.content = content;
        return request;
    }

    /**
     * Unknown codes give an empty label, but buildReviewRequest calls these only with codes
     * already in the matching set.
     */
    private String getSentenceErrorLabel(int type) {
        if (type == 6) return "拼写/语法错误";
        if (type == 7) return "翻译错误";
        if (type == 9) return "其他";
        return "";
    }

    private String getQuestionErrorLabel(int type) {
        if (type == 10) return "单词真题释义错误";
        if (type == 12) return "例句翻译错误";
        if (type == 14) return "其他";
        return "";
    }
    private String getMeaningErrorLabel(int type) {
        if (type == 1) return "中文释义错误";
        if (type == 3) return "拼写错误";
        if (type == 5) return "其他";
        return "";
    }

    /**
     * Performs one fetch of the task result on an IO thread and delivers it on the main thread.
     * The 30-second timeout sits before flatMap, so it covers only this single fetch. Each later
     * poll gets its own timeout, which means the total polling time is not bounded here. A timeout
     * or network error ends the chain in onReviewError.
     */
    private Observable<AIFeedbackReviewerApi.ReviewResultResponse> requestResult(String taskId) {
        return AIFeedbackReviewerClient.getInstance(activity)
                .fetchResult(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .timeout(30L, TimeUnit.SECONDS, MainThreadScheduler.get())
                .flatMap(response -> pollIfPending(taskId, response));
    }

    /**
     * submitReview chains this after task creation, and it starts the first result fetch with the
     * returned task id.
     */
    private Observable<AIFeedbackReviewerApi.ReviewResultResponse> onTaskCreated(
            AIFeedbackReviewerApi.CreateTaskResponse response) {
        return requestResult(response.taskId);
    }

    private void onTaskResult(AIFeedbackReviewerApi.CreateTaskRequest request,
                              AIFeedbackReviewerApi.ReviewResultResponse response) {
        handleReviewResult(response, request);
    }

    /**
     * Any failure in creation, fetching or timeout falls back to the manual-review notice, whose
     * button still continues the report through onAccept.
     */
    private void onReviewError(Throwable throwable) {
        Logger.error("AIReviewHelper", "AI review failed", throwable);
        renderState(State.AUDIT_RESULT, null);
    }


    /**
     * Statuses 0 and 10 wait one second and fetch again through pollResult, which recurses into
     * requestResult. Any other status is passed on, so the subscriber only ever receives a status
     * outside 0 and 10.
     */
    private Observable<AIFeedbackReviewerApi.ReviewResultResponse> pollIfPending(
            String taskId, AIFeedbackReviewerApi.ReviewResultResponse result) {
        if (result.status == 0 || result.status == 10) {
            return Observable.timer(1L, TimeUnit.SECONDS)
                    .flatMap(unused -> pollResult(taskId, unused));
        }
        return Observable.just(result);
    }


    /**
     * Ignores the timer tick and starts the next fetch.
     */
    private Observable<AIFeedbackReviewerApi.ReviewResultResponse> pollResult(
            String taskId, Long unused) {
        return requestResult(taskId);
    }

    /**
     * Only statuses 0, 10 and 20 are interpreted; any other shows the manual-review notice.
     * Example: status 20 with result refuse and a non-empty reason shows AI_JUDGE with that
     * reason. The same response with an empty or null reason shows AUDIT_RESULT. A null result
     * counts as empty and so lands in default.
     */
    private void handleReviewResult(
            AIFeedbackReviewerApi.ReviewResultResponse response,
            AIFeedbackReviewerApi.CreateTaskRequest request) {

        int status = response.status;
        if (status != 0 && status != 10 && status != 20) {
            renderState(State.AUDIT_RESULT, null);
            return;
        }
        String result = response.result != null ? response.result : "";
        switch (result) {
            case "refuse":
                refuseReason = response.reason != null ? response.reason : "";
                if (TextUtils.isEmpty(refuseReason)
                        || response.status == 0
                        || response.status == 10) {
                    renderState(State.AUDIT_RESULT, null);
                } else {
                    renderState(State.AI_JUDGE, refuseReason);
                }
                break;
            // Accept bypasses the buttons: the dialog closes and the report continues at once.
            case "accept":
                dismissDialog();
                callback.onAccept();
                break;
            case "unknown":
            default:
                renderState(State.AUDIT_RESULT, null);
                break;
        }
    }

    /**
     * Both click handlers run the action first, then report the click to Sensors Data
     * auto-tracking.
     */
    @SensorsDataInstrumented
    private void onPrimaryClick(View v) {
        handlePrimaryAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSecondaryClick(View v) {
        handleSecondaryAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The text 我知道了 comes from AUDIT_RESULT and continues the report. The only other primary text,
     * from AI_JUDGE, abandons it. Both paths dismiss first, so the callback runs after the dialog
     * is gone and the subscription is cancelled.
     */
    private void handlePrimaryAction() {
        CharSequence text = primaryButton.getText();
        if (text.toString().contains("我知道了")) {
            dismissDialog();
            callback.onAccept();
        } else {
            dismissDialog();
            callback.onReject();
        }
    }

    /**
     * The secondary button is visible only in AI_JUDGE, where it means insisting on the report.
     */
    private void handleSecondaryAction() {
        dismissDialog();
        callback.onAccept();
    }

    /**
     * Inflates fresh views on each call and rebinds the fields that renderState reads. Back
     * presses and outside touches cannot cancel the dialog, so it closes only through a button, an
     * accept result or hide.
     */
    private void showDialog() {
        contentView = LayoutInflater.from(activity)
                .inflate(WordStudyLayoutIds.biz_words_study_layout_ai_review_content, null);
        loadingView = contentView.findViewById(ViewIds.lottie_loading);
        titleView = contentView.findViewById(ViewIds.tv_title);
        messageView = contentView.findViewById(ViewIds.tv_message);
        primaryButton = contentView.findViewById(ViewIds.btn_primary);
        secondaryButton = contentView.findViewById(ViewIds.btn_secondary);

        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);

        dialog = new WgBottomDialog.BottomDialogBuilder(activity)
                .setCustomView(contentView)
                .setNormalMode()
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * showDialog must run before renderState, because renderState does nothing while contentView
     * is null. Any earlier chain is cancelled before the new one is stored, so only one chain can
     * reach handleReviewResult.
     */
    void submitReview(@NonNull AIFeedbackReviewerApi.CreateTaskRequest request) {
        showDialog();
        renderState(State.LOADING, null);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = AIFeedbackReviewerClient.getInstance(activity)
                .createTask(request)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .flatMap(this::onTaskCreated)
                .subscribe(response -> onTaskResult(request, response),
                        this::onReviewError);
    }

    /**
     * Sends the refusal-action event with the current refuseReason. bugType goes under error_type
     * and errorType under type, matching the request body.
     */
    void trackRefuseClick(String btnName,
                          String word,
                          String dictId,
                          String bugType,
                          String errorType) {
        Tracker.getDefault()
                .newEvent("wordsapp_AIErrorRefuseUserAction")
                .put("word", word)
                .put("dictionary_id", dictId)
                .put("btn_name", btnName)
                .put("error_type", bugType)
                .put("type", errorType)
                .put("refuse_reason", refuseReason)
                .send();
    }

    /**
     * Cancels the chain and closes a showing dialog without calling either callback, unlike the
     * button paths.
     */
    void hide() {
        unsubscribe();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
