/*
 * Collects a user's error report about a word or phrase from up to seven forms and submits it.
 * onCreate reads the "order" extra, shows either the word forms or the phrase forms, and starts
 * loading the word's senses into a text block. Pressing submit validates the forms and asks the
 * review helper for a review request; when there is none, or the user insists after review,
 * sendErrorInfo sends the report. That sends vocabulary issues, a smart-sort feedback and an
 * inappropriate-content report in parallel, zips their results and shows a success or failure
 * dialog that closes the activity.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.api.issue.model.VocabularyIssue;
import com.solvilix.api.issue.model.WSDFeedback;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.misc.issue.CancelableRadioButton;
import com.solvilix.biz.misc.issue.IssueForm;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.dialog.WgBottomDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

import app.resources.DimenRes;
import app.ui.text.FontHelper;
import issueapi.IssueClient;
import logging.Logger;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import tracking.analytics.Tracker;
import words.widget.res.WordsWidgetDrawables;

import rx.functions.Func1;
import rx.functions.Func3;

public class WordIssueActivityV2 extends WgActivity implements View.OnClickListener, IssueForm.Listener {

    /**
     * Built in onCreate from their container views, these seven forms all share this activity as
     * listener; onValidityChanged, resetOtherForms and sendErrorInfo treat them as one group.
     */
    private WordIssueForm relatedPhraseForm;
    private ExampleIssueForm extExampleForm;
    private SenseIssueForm vocabularyForm;
    private PhraseIssueForm relatedPhraseExampleForm;
    private ReasonIssueForm reportForm;
    private RadioIssueForm exampleForm;
    private DescriptionIssueForm smartSortForm;

    private View submitView;
    private WgBottomDialog successDialog;
    private WgBottomDialog failureDialog;
    /**
     * Parsed from the required "order" extra; its id, dictId and word feed loading, tracking and
     * every submission.
     */
    private WordIssueActivity.WordIssueOrder order;
    /**
     * Set only when the intent carries an "info" extra; it controls whether the smart-sort
     * container is shown and whether a smart-sort feedback is sent.
     */
    private WordIssueActivity.WsdInfo wsdInfo;

    /**
     * Created near the end of onCreate, so it stays null when onCreate finishes early for a
     * missing order.
     */
    private AIReviewHelper reviewHelper;
    /**
     * These three issues are filled by submitReport's validation step and then passed into the
     * review request.
     */
    private IssueForm.Issue vocabularyIssue;
    private IssueForm.Issue exampleIssue;
    private IssueForm.Issue extExampleIssue;

    /**
     * 释义（包含词性和中文释义）
     */
    private String senses = "";

    //例句
    private String dictSentence = "";

    //埋点上报的错误类型
    String errorType ="";

    @Override
    protected Toolbar findToolbarById() {
        // Points the base activity at the white toolbar in this layout.
        return findViewById(ViewIds.toolbar_white);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the submit view triggers a report; the tracking helper still records every click
        // passed here.
        if (this.submitView == v) {
            submitReport();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 加载词义
     */
    private void loadVocabulary() {
        // Both ids come from the deserialized order; if either is empty no request is made and
        // senses stays "".
        String vocabularyId = order.id;
        String dictionaryId = order.dictId;

        if (TextUtils.isEmpty(vocabularyId) || TextUtils.isEmpty(dictionaryId)) {
            return;
        }

        // Loads on the io scheduler, delivers on the main thread and unsubscribes at DESTROY; a
        // submit pressed before this completes sends an empty senses string to review.
        VocabRepository.getInstance(this)
                .getVocabSenses(dictionaryId, vocabularyId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        this::applyVocabData,
                        WordIssueActivityV2::logSenseLoadError
                );
    }

    private void applyVocabData(VocabApi.GetVocabData data) {
        // Only the first returned object's senses are used; an empty or missing result leaves
        // senses unchanged.
        if (data == null || data.objects == null || data.objects.isEmpty()) {
            return;
        }
        senses = formatSenses(data.objects.get(0).senses);
    }

    private static void logSenseLoadError(Throwable e) {
        // Load failures are only logged, so the screen still works without the senses text.
        Logger.error("WordIssueTagV2", "load senses failed", e);
    }

    private static void logDebug(String msg) {
        Logger.debug("WordIssueTagV2", msg);
    }


    /**
     * 提交报错（AI 审查 -> 发送错误信息）
     */
    private void submitReport() {
        // 1. 校验各表单
        try {
            // getIssue and buildResult signal invalid input by throwing IllegalStateException; its
            // message becomes the toast and nothing is submitted.
            exampleIssue = exampleForm.getIssue();
            extExampleIssue = extExampleForm.buildResult();
            vocabularyIssue = vocabularyForm.buildResult();
        } catch (IllegalStateException e) {
            showToast(e.getMessage());
            return;
        }

        // 2. 构建AI审查请求
        AIFeedbackReviewerApi.CreateTaskRequest request = reviewHelper.buildReviewRequest(
                vocabularyIssue,
                exampleIssue,
                extExampleIssue,
                order.word,
                order.dictId != null ? order.dictId : "",
                senses,
                dictSentence,
                dictSentenceWithTranslation,
                extSenses
        );

        // 3. 提交审查或直接发送错误信息
        if (request != null) {
            // The helper's ReviewCallback, set in onCreate, decides later whether sendErrorInfo
            // runs (onAccept) or the activity closes (onReject).
            reviewHelper.submitReview(request);
        } else {
            sendErrorInfo();
        }
    }

    @Override
    public void onExpandChanged(IssueForm form, boolean checked) {
        // Expanding any form collapses all the others, so only one form is open at a time.
        resetOtherForms(form);
    }

    @Override
    public void onValidityChanged(IssueForm form, boolean valid) {
        // Recomputed over all seven forms whatever form fired, including hidden ones; submit is
        // enabled when at least one has usable input, for example a reason selected only in
        // reportForm.
        boolean enable = vocabularyForm.hasValidInput()
                || exampleForm.isValid()
                || extExampleForm.isInputValid()
                || smartSortForm.hasSelection()
                || reportForm.hasSelection()
                || relatedPhraseForm.hasContent()
                || relatedPhraseExampleForm.hasContent();
        submitView.setEnabled(enable);
    }

    private void applyTypefaces() {

        // These casts assume the layout's views are these exact types; a mismatch fails with
        // ClassCastException at creation.
        TextView smartSortErrorText = (TextView) findViewById(ViewIds.tv_smart_sort_error);
        CancelableRadioButton smartSortAdaptRadio = (CancelableRadioButton) findViewById(ViewIds.smart_translation_sort_issue);
        CancelableRadioButton spellRadio = (CancelableRadioButton) findViewById(ViewIds.spelling_or_grammar_issue);
        CancelableRadioButton soundRadio = (CancelableRadioButton) findViewById(ViewIds.pronunciation_issue);
        CancelableRadioButton sampleRadio = (CancelableRadioButton) findViewById(ViewIds.transition_issue);
        CancelableRadioButton otherRadio = (CancelableRadioButton) findViewById(ViewIds.other);

        smartSortErrorText.setTypeface(FontHelper.getTypeface(this, FontHelper.INTER_BOLD));
        smartSortAdaptRadio.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        spellRadio.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        soundRadio.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        sampleRadio.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));
        otherRadio.setTypeface(FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR));

    }

    private Observable<JsonElement> buildVocabularyIssue(List<String> dictId, IssueForm.Issue issue) {
        // A null issue still emits one null item, so the flatMap in sendErrorInfo always gets one
        // result per issue.
        if (null == issue) {
            logDebug("no vocabulary issue");
            return Observable.just(null);
        }

        VocabularyIssue vi = new VocabularyIssue();
        vi.comment = issue.content;
        vi.vocabularyId = order.id;
        // dictId holds the order's dictionary id, or is empty when that id was empty.
        vi.dictionaryIds = dictId;

        // Maps the form's numeric issue type to the server reason string, e.g. type 1001 gives
        // "SYLLABLE" and 112 gives "RELATED_PHRASE_EXAMPLE_ERROR"; a type not listed leaves reason
        // as VocabularyIssue was constructed. These codes match those in reasonToText.
        if (issue.type == 1) {
            vi.reason = "DEFINITION_CN";
        } else if (issue.type == 2) {
            vi.reason = "DEFINITION_EN";
        } else if (issue.type == 3) {
            vi.reason = "SPELLING";
        } else if (issue.type == 4) {
            vi.reason = "SOUND";
        } else if (issue.type == 1001) {
            vi.reason = "SYLLABLE";
        } else if (issue.type == 5) {
            vi.reason = "OTHERS";
        } else if (issue.type == 8) {
            vi.reason = "EXAMPLE_PRONUNCIATION";
        } else if (issue.type == 6) {
            vi.reason = "EXAMPLE_SPELLING_OR_GRAMMAR";
        } else if (issue.type == 7) {
            vi.reason = "EXAMPLE_TRANSLATION";
        } else if (issue.type == 9) {
            vi.reason = "EXAMPLE_OTHERS";
        } else if (issue.type == 10) {
            vi.reason = "EXT_EXAMPLE_SENSE";
        } else if (issue.type == 11) {
            vi.reason = "EXT_EXAMPLE_EN";
        } else if (issue.type == 12) {
            vi.reason = "EXT_EXAMPLE_TRANSLATION";
        } else if (issue.type == 13) {
            vi.reason = "EXT_EXAMPLE_AUDIO";
        } else if (issue.type == 14) {
            vi.reason = "EXT_EXAMPLE_OTHERS";
        } else if (issue.type == 100) {
            vi.reason = "RELATED_PHRASE_SENSE";
        } else if (issue.type == 101) {
            vi.reason = "RELATED_PHRASE_SPELLING";
        } else if (issue.type == 102) {
            vi.reason = "RELATED_PHRASE_OTHERS";
        } else if (issue.type == 110) {
            vi.reason = "RELATED_PHRASE_EXAMPLE_SPELLING_OR_GRAMMAR";
        } else if (issue.type == 111) {
            vi.reason = "RELATED_PHRASE_EXAMPLE_TRANSLATION";
        } else if (issue.type == 112) {
            vi.reason = "RELATED_PHRASE_EXAMPLE_ERROR";
        } else if (issue.type == 113) {
            vi.reason = "RELATED_PHRASE_EXAMPLE_OTHERS";
        } else if (issue.type == 1002) {
            vi.reason = "SENSE_LOST";
        } else if (issue.type == 1003) {
            vi.reason = "AUDIO_MEDIA_LOST";
        } else if (issue.type == 1010) {
            vi.reason = "EXAMPLE_AUDIO_MEDIA_LOST";
        }

        return IssueClient.getInstance(this).submitVocabularyIssue(vi);
    }


    /**
     * Called only when wsdInfo is non-null; the four context fields come from the intent's "info"
     * extra and the result is the smart-sort form's input text.
     */
    private Observable<JsonElement> buildSmartSortIssue(WordIssueActivity.WsdInfo wsdInfo, String reason) {

        WSDFeedback wsdFeedback = new WSDFeedback();

        wsdFeedback.businessName = wsdInfo.businessName;
        wsdFeedback.businessContentId = wsdInfo.businessContentId;
        wsdFeedback.wordContent = wsdInfo.wordContent;
        wsdFeedback.sentenceContentEn = wsdInfo.sentenceContentEn;
        wsdFeedback.result = reason;

        return IssueClient.getInstance(this).submitWsdFeedback(wsdFeedback);
    }

    /**
     * @param order   被报错的单词
     * @param example 是否显示真题例句报错
     */
    public static Intent newIntent(Context context, WordIssueActivity.WordIssueOrder order, boolean example) {
        // The order travels as JSON under "order", which onCreate requires; "ext_example" decides
        // whether the real-exam example container is visible.
        Intent intent = new Intent(context, WordIssueActivityV2.class);
        intent.putExtra("order", Model.toJson(order));
        intent.putExtra("ext_example", example);
        return intent;
    }

    /**
     * 含词典名的入口
     */
    public static Intent newIntentWithDictName(Context context, WordIssueActivity.WordIssueOrder order, boolean example, @Nullable String dictName) {
        // "dict_name" is later handed to the vocabulary form through setWord.
        Intent intent = newIntent(context, order, example);
        intent.putExtra("dict_name", dictName);
        return intent;
    }

    /**
     * 含词典名、例句及其翻译、真题例句的入口
     */
    public static Intent newIntentWithDictSentences(Context context, WordIssueActivity.WordIssueOrder order, boolean example, @Nullable String dictName, @Nullable String dictSentence, @Nullable String dictSentenceWithTranslation, @Nullable String extExamplesJson) {
        // These three extras become dictSentence, dictSentenceWithTranslation and extSenses in
        // onCreate; null sentences turn into "".
        Intent intent = newIntentWithDictName(context, order, example, dictName);
        intent.putExtra("dict_sentence", dictSentence);
        intent.putExtra("dict_sentence_cn", dictSentenceWithTranslation);
        intent.putExtra("ext_examples_json", extExamplesJson);
        return intent;
    }

    public static Intent newPhraseIntent(Context context, WordIssueActivity.WordIssueOrder order, boolean example) {
        // "from_phrase" switches onCreate to the PHRASE render strategy and the tracking label to
        // the phrase label.
        Intent intent = newIntent(context, order, example);
        intent.putExtra("from_phrase", true);
        return intent;
    }

    private void sendErrorInfo() {
        // Forms are read again here rather than reusing submitReport's fields, because this also
        // runs from the review helper's onAccept.
        List<IssueForm.Issue> inputDataList = new ArrayList<>();

        Observable<List<JsonElement>> result;
        Observable<JsonElement> report;
        Observable<JsonElement> registImgNdRebuildVoc;
        // type and errorType end up describing the last non-null issue in this order: example, ext
        // example, vocabulary, related phrase, related phrase example. Later, smart sort and then
        // report overwrite type. E.g. with both an example and a vocabulary issue, the tracked
        // type is the vocabulary label.
        String type = "";
        try {
            IssueForm.Issue example = exampleForm.getIssue();
            if (example != null) {
                inputDataList.add(example);
                type = "例句错误";

               errorType = reasonToText(example.type);
            }
            IssueForm.Issue ext = extExampleForm.buildResult();
            if (ext != null) {
                inputDataList.add(ext);
                type = "真题例句错误";

                errorType = reasonToText(ext.type);
            }

            IssueForm.Issue voc = vocabularyForm.buildResult();
            if (voc != null) {
                inputDataList.add(voc);
                type = "单词&释义错误";

                errorType = reasonToText(voc.type);
            }

            IssueForm.Issue relatedPhrase = relatedPhraseForm.buildIssue();
            if (relatedPhrase != null) {
                inputDataList.add(relatedPhrase);
                type = "关联短语错误";

                errorType = reasonToText(relatedPhrase.type);
            }

            IssueForm.Issue relatedPhraseExample = relatedPhraseExampleForm.buildIssue();
            if (relatedPhraseExample != null) {
                inputDataList.add(relatedPhraseExample);
                type = "关联短语例句错误";

                errorType = reasonToText(relatedPhraseExample.type);
            }


        } catch (IllegalStateException e) {
            showToast(e.getMessage());
            return;
        }

        // The progress dialog stays up until the zip below ends in onSuccess or onFailure.
        showProgressDialog();

        final List<String> dictId = new ArrayList<>();

        if (!TextUtils.isEmpty(order.dictId)) {
            dictId.add(order.dictId);
        }

        // An empty list still emits one null item, so zip below is never left waiting on this
        // source.
        if (inputDataList.isEmpty()) {
            result = Observable.just(null);
        } else {
            // Each issue becomes its own vocabulary submission, and toList gathers the responses;
            // two issues give a list of two JSON elements.
            result = Observable.from(inputDataList)
                    .flatMap(new Func1<IssueForm.Issue, Observable<JsonElement>>() {
                        @Override
                        public Observable<JsonElement> call(IssueForm.Issue data) {
                            return buildVocabularyIssue(dictId, data);
                        }
                    })
                    .toList();
        }

        // Sent only when both the intent supplied wsdInfo and the smart-sort form returns non-null
        // text; otherwise a single null item stands in so zip can complete.
        if (wsdInfo != null && smartSortForm.getInputText() != null) {
            registImgNdRebuildVoc = buildSmartSortIssue(wsdInfo, smartSortForm.getInputText());
            logDebug("inputDataList: mSmartSortIssueForm");
            type = "释义智能排序错误";
        } else {
            registImgNdRebuildVoc = Observable.just(null);
        }

        // -1 from the report form means no reason was chosen, so no report request is made.
        if (reportForm.getSelectedReasonType() == -1) {
            report = Observable.just(null);
        } else {
            report = requestReportReason(reportForm.getSelectedReasonType());
            type = "释义或例句包含不适宜内容";
        }

        // The tracking label depends only on the "from_phrase" extra, not on which forms were
        // filled.
        boolean fromPhrase = getIntent().getBooleanExtra("from_phrase", false);
        String fromLabel = "";
        if (!fromPhrase){
            fromLabel = "主流程";
        }else {
            fromLabel="关联短语";
        }
        // The event is sent before the requests finish, so it records submit attempts, failed ones
        // included.
        Tracker.getDefault().newEvent("wordsapp_ErrorReportCommit")
                .put("word", order.word)
                .put("dictionary_id", order.dictId)
                .put("from",fromLabel)
                .put("type",type)
                .put("error_type",errorType)
                .send();
        Log.d("WordIssueTagV2", "doSendErrorInfo: ");
        // All three sources run on io in parallel; zip waits for one item from each and keeps only
        // the smart-sort response, dropping the others. An error from any source ends the stream
        // in the handler's failure path.
        Observable.zip(
                result.subscribeOn(Schedulers.io()),
                registImgNdRebuildVoc.subscribeOn(Schedulers.io()),
                report.subscribeOn(Schedulers.io()),
                new Func3<List<JsonElement>, JsonElement, JsonElement, JsonElement>() {
                    @Override
                    public JsonElement call(List<JsonElement> t1, JsonElement t2, JsonElement t3) {
                        return t2;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<JsonElement>() {
                    @Override
                    public void onSuccess(@Nullable JsonElement jsonElement) {
                        // Both dialogs are non-cancelable and their buttons finish the activity,
                        // so either outcome ends this screen.
                        dismissProgressDialog();
                        successDialog.show();
                    }

                    @Override
                    public void onFailure(RespException e) {
                        dismissProgressDialog();
                        failureDialog.show();
                    }
                });
    }

    private String formatSenses(List<VocabApi.SenseData> senses) {
        // Groups definitions by part of speech in first-seen order. E.g. [(n., A), (n., B), (v.,
        // C), (null, D)] gives "n. A；B", a newline, "v. C", a newline, then "D".
        if (senses == null || senses.isEmpty()) return "";

        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();

        for (VocabApi.SenseData sense : senses) {
            // A null pos is grouped under "", which prints with no prefix.
            String pos = sense.pos == null ? "" : sense.pos;
            List<String> list = map.get(pos);
            if (list == null) {
                list = new ArrayList<>();
                map.put(pos, list);
            }

            // An empty definition is skipped, but its pos is still kept, so a pos with no
            // definitions prints alone on its line.
            if (!TextUtils.isEmpty(sense.definitionCn)) {
                list.add(sense.definitionCn);
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        boolean first = true;

        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // A newline goes before every group except the first, so the text never ends with a
            // newline.
            if (!first) {
                stringBuilder.append("\n");
            }

            String pos = entry.getKey();
            if (pos.length() > 0) {
                stringBuilder.append(pos).append(" ");
            }

            List<String> meanings = entry.getValue();

            for (int i = 0 ; i < meanings.size(); i++) {
                stringBuilder.append(meanings.get(i));
                // Full-width semicolons go only between definitions, never after the last.
                if (i < meanings.size() - 1) {
                    stringBuilder.append("；");
                }
            }

            first = false;
        }

        return stringBuilder.toString();
    }

    private static String reasonToText(int reason) {
        // Turns an issue type into the Chinese label sent as error_type; codes 5, 9, 14, 102 and
        // 113 all give "其他", 4, 8 and 13 share one audio label, and any unlisted code gives "".
        if (reason == 1) {
            return "中文释义错误";
        }
        if (reason == 2) {
            return "英文释义错误";
        }
        if (reason == 3) {
            return "拼写错误";
        }
        if (reason == 4) {
            return "发音错误、音频卡顿、不完整";
        }
        if (reason == 5) {
            return "其他";
        }
        if (reason == 1001) {
            return "音节错误";
        }
        if (reason == 1003) {
            return "单词音频缺失";
        }
        if (reason == 1002) {
            return "中文释义不全";
        }
        if (reason == 6) {
            return "拼写/语法错误";
        }
        if (reason == 8) {
            return "发音错误、音频卡顿、不完整";
        }
        if (reason == 7) {
            return "翻译错误";
        }
        if (reason == 9) {
            return "其他";
        }

        if (reason == 1010) {
            return "例句音频缺失";
        }
        if (reason == 10) {
            return "单词真题释义错误";
        }
        if (reason == 11) {
            return "例句原文错误";
        }
        if (reason == 12) {
            return "例句翻译错误";
        }
        if (reason == 13) {
            return "发音错误、音频卡顿、不完整";
        }
        if (reason == 14) {
            return "其他";
        }

        if (reason == 100) {
            return "释义错误";
        }

        if (reason == 101) {
            return "拼写错误";
        }

        if (reason == 102) {
            return "其他";
        }

        if (reason == 110) {
            return "拼写/语法错误";
        }

        if (reason == 111) {
            return "翻译错误";
        }

        if (reason == 112) {
            return "关联短语例句错误";
        }

        if (reason == 113) {
            return "其他";
        }

        return "";
    }

    /**
     * 选中某一表单时，清除其他表单的选择
     */
    private void resetOtherForms(IssueForm form) {
        // All seven forms are collapsed except the one passed in, compared by reference; a form
        // counts even when its container is hidden.
        List<IssueForm> formList = Arrays.asList(vocabularyForm, exampleForm, extExampleForm, smartSortForm, reportForm,relatedPhraseForm,relatedPhraseExampleForm);
        List<IssueForm> collForms = new ArrayList<>(formList);
        for (IssueForm form2 : collForms) {
            if (form2 != form) {
                // Detaching the listener first means unchecking a form cannot call back into
                // onExpandChanged or onValidityChanged while this loop is still running.
                form2.setListener(null);
                form2.setExpanded(false);
                form2.setListener(this);
            }
        }


    }

    /**
     * 提交不适宜内容举报
     */
    private Observable<JsonElement> requestReportReason(int reason) {
        // Builds the inappropriate-content report from the order's ids and the chosen reason code.
        ReportApi.ReportData data = new ReportApi.ReportData();
        data.vocabId = order.id;
        data.reason = reason;
        data.dictionaryId = order.dictId;
        return ReportRepository.getInstance(this).submitReport(data);
    }

    private void setBackgroundImage() {
        final ViewGroup container = findViewById(ViewIds.ll_wrapper);
        // Picks the dark or light background by the current theme when the screen is created; it
        // is not re-applied if the theme changes later.
        Glide.with(this).load(ThemeUtils.isDarkMode() ?
                WordsWidgetDrawables.biz_words_widget_bg_main_dark :
                WordsWidgetDrawables.biz_words_widget_bg_main).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // Applied whenever Glide delivers the drawable; onLoadCleared does nothing, so the
                // container keeps the last background.
                container.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Parsed from "ext_examples_json" in onCreate; null when that extra is absent, empty or fails
     * to parse.
     */
    private List<AIFeedbackReviewerApi.CreateTaskRequest.ExtSense> extSenses;

    //例句翻译
    private String dictSentenceWithTranslation = "";


    @Nullable
    private static List<AIFeedbackReviewerApi.CreateTaskRequest.ExtSense> parseExtSenses(@Nullable String rawJson) {
        // Returns null instead of throwing, so bad JSON only costs the review request this
        // context.
        if (TextUtils.isEmpty(rawJson)) return null;
        try {
            Type type = new TypeToken<List<AIFeedbackReviewerApi.CreateTaskRequest.ExtSense>>() {
            }.getType();
            return new Gson().fromJson(rawJson, type);
        } catch (Exception e) {
            Logger.error("WordIssueTagV2", "parse ext examples failed", e);
            return null;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover onCreate returning early for a missing order, before these fields
        // were assigned.
        if (reviewHelper != null) {
            reviewHelper.hide();
        }
        if (vocabularyForm != null) {
            vocabularyForm.cancelRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the background load and every findViewById below.
        setContentView(WordStudyLayoutIds.biz_words_study_activity_word_issue_v2);

        setImmersive(ThemeUtils.isDarkMode(),false);

        setBackgroundImage();

        Intent intent = getIntent();
        // Without an order nothing can be shown or submitted, so the activity closes at once.
        if (intent == null || !intent.hasExtra("order")) {
            finish();
            return;
        }

        RenderStrategy renderStrategy =
                intent.getBooleanExtra("from_phrase", false) ? RenderStrategy.PHRASE : RenderStrategy.WORDS;

        // order must be set before the logging below, which reads order.id and order.word.
        order = Model.fromJson(intent.getStringExtra("order"), WordIssueActivity.WordIssueOrder.class);
        wsdInfo = intent.hasExtra("info")
                ? Model.fromJson(intent.getStringExtra("info"), WordIssueActivity.WsdInfo.class)
                : null;

        logDebug("create issue order, id: " + order.id + " word: " + order.word);

        boolean requestExampleIssue = intent.getBooleanExtra("ext_example", false);

        View extraContainer = findViewById(ViewIds.submit_container);
        ViewCompat.setElevation(extraContainer, getResources().getDimensionPixelOffset(DimenRes.height10));

        // The vocabulary form gets the dictionary name through setWord and the vocabulary id for
        // its own requests, which onDestroy cancels.
        vocabularyForm = new SenseIssueForm(findViewById(ViewIds.vocabulary_container));
        vocabularyForm.setWord(intent.getStringExtra("dict_name"));
        vocabularyForm.setVocabId(order.id);
        relatedPhraseForm = new WordIssueForm(findViewById(ViewIds.related_phrase_container));
        exampleForm = new RadioIssueForm(findViewById(ViewIds.example_container));
        relatedPhraseExampleForm = new PhraseIssueForm(findViewById(ViewIds.related_phrase_example_container));

        // PHRASE shows the two related-phrase forms and hides the word and example forms; WORDS
        // does the reverse.
        if (renderStrategy == RenderStrategy.PHRASE){
            relatedPhraseForm.setRootVisibility(View.VISIBLE);
            relatedPhraseExampleForm.setRootVisibility(View.VISIBLE);
            vocabularyForm.setRootVisibility(View.GONE);
            exampleForm.setRootVisibility(View.GONE);
        }else {
            relatedPhraseForm.setRootVisibility(View.GONE);
            relatedPhraseExampleForm.setRootVisibility(View.GONE);
            vocabularyForm.setRootVisibility(View.VISIBLE);
            exampleForm.setRootVisibility(View.VISIBLE);
        }

        extExampleForm = new ExampleIssueForm(findViewById(ViewIds.ext_example_container));
        extExampleForm.applyRenderStrategy(renderStrategy);

        reportForm = new ReasonIssueForm(findViewById(ViewIds.report_container));
        smartSortForm = new DescriptionIssueForm(findViewById(ViewIds.smart_translation_sort_container));

        // Listeners are attached only after all seven forms exist, because onValidityChanged and
        // resetOtherForms read every form field.
        vocabularyForm.setListener(this);
        relatedPhraseForm.setListener(this);
        exampleForm.setListener(this);
        relatedPhraseExampleForm.setListener(this);
        extExampleForm.setListener(this);
        smartSortForm.setListener(this);
        reportForm.setListener(this);

        // This visibility comes from the "ext_example" extra and is set after applyRenderStrategy,
        // so for this container the extra decides.
        if (requestExampleIssue) {
            findViewById(ViewIds.ext_example_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.ext_example_container).setVisibility(View.GONE);
        }

        submitView = findViewById(ViewIds.submit);
        submitView.setOnClickListener(this);

        successDialog = new WgBottomDialog.BottomDialogBuilder(this)
                .setTitle("提交成功")
                .setMessage("感谢你对青木内容质量的监督\n我们将尽快核实并处理～")
                .setNormalMode()
                .setActionButton("我知道了", Color.WHITE, Color.parseColor("#28BEA0"),null,null, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        successDialog.dismiss();
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).build();
        // Neither dialog can be dismissed by back or an outside tap; only its button closes it and
        // finishes the activity.
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);

        failureDialog = new WgBottomDialog.BottomDialogBuilder(this)
                .setTitle("提交失败")
                .setMessage("服务器开小差啦，请稍后再提交报错。")
                .setNormalMode()
                .setActionButton("稍后再试", Color.WHITE, Color.parseColor("#28BEA0"),null,null, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        failureDialog.dismiss();
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).build();
        failureDialog.setCancelable(false);
        failureDialog.setCanceledOnTouchOutside(false);

        TextView word = (TextView) findViewById(ViewIds.word);
        word.setTypeface(FontHelper.getTypeface(this, FontHelper.INTER_BOLD));
        word.setText(order.word);

        // The smart-sort form is shown only when the intent supplied "info".
        findViewById(ViewIds.smart_translation_sort_container).setVisibility(wsdInfo == null ? View.GONE : View.VISIBLE);

        applyTypefaces();

        reviewHelper = new AIReviewHelper(this, new AIReviewHelper.ReviewCallback() {
            @Override
            public void onAccept() {
                // onAccept means the user insists after review, so the report is sent and that
                // choice is tracked with the errorType sendErrorInfo has just set.
                sendErrorInfo();
                reviewHelper.trackRefuseClick("坚持报错", order.word, order.dictId, errorType ,"");
            }

            @Override
            public void onReject() {
                // Recomputes errorType with the same last-non-null-wins order as sendErrorInfo, so
                // the abandon event carries the same label a submission would have had.
                try {
                    IssueForm.Issue example = exampleForm.getIssue();
                    if (example != null) {
                        errorType = reasonToText(example.type);
                    }
                    IssueForm.Issue ext = extExampleForm.buildResult();
                    if (ext != null) {
                        errorType = reasonToText(ext.type);
                    }
                    IssueForm.Issue voc = vocabularyForm.buildResult();
                    if (voc != null) {
                        errorType = reasonToText(voc.type);
                    }
                    IssueForm.Issue relatedPhrase = relatedPhraseForm.buildIssue();
                    if (relatedPhrase != null) {
                        errorType = reasonToText(relatedPhrase.type);
                    }
                    IssueForm.Issue relatedPhraseExample = relatedPhraseExampleForm.buildIssue();
                    if (relatedPhraseExample != null) {
                        errorType = reasonToText(relatedPhraseExample.type);
                    }
                } catch (IllegalStateException e) {
                    showToast(e.getMessage());
                    return;
                }
                reviewHelper.trackRefuseClick("放弃报错", order.word, order.dictId, errorType ,"");
                dismissProgressDialog();
                // Abandoning closes the screen without sending anything.
                finish();
            }
        });

        // 接收例句、例句翻译及真题例句
        dictSentence = intent.getStringExtra("dict_sentence") != null ? intent.getStringExtra("dict_sentence") : "";
        dictSentenceWithTranslation = intent.getStringExtra("dict_sentence_cn") != null ? intent.getStringExtra("dict_sentence_cn") : "";
        // These fields must be read before any submit, since submitReport passes them to the
        // review request.
        extSenses = parseExtSenses(intent.getStringExtra("ext_examples_json"));

        // Started last, after order is known to be non-null.
        loadVocabulary();
    }

}
