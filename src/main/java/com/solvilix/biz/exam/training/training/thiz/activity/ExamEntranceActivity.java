/*
 * Shows an exam's entrance screen: it loads the exam's parts and the exam details together, draws
 * one row per part with its icon, intro, progress and status, and places the exam's advice text
 * above or below the rows depending on whether every part is finished. Tapping a row either starts
 * the part or, for a finished part that is not reading or listening, chains the section list, the
 * first section and its questionnaire to open the analysis screen. The partMetaData field is
 * shared state, written by whichever of those two flows ran last just before it launches the next
 * screen. The screen reloads on a failure retry and on two bus events; bus registration in
 * onCreate is paired with unregistration in onDestroy, and every request is bound to the DESTROY
 * event.
 */
package com.solvilix.biz.exam.training.training.thiz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.event.ExamDataEvent;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.exam.training.common.api.QuestionnaireApi;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.sdk.Exam;
import com.solvilix.biz.exam.training.sdk.ExamPart;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisActivity;
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisWebViewListener;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.kit.DimenUtils;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Entry screen for one exam, identified by the id passed through newIntent.
 */
public class ExamEntranceActivity extends BizActivity {
    /**
     * Switches the screen among loading, content and failure states; its retry button calls
     * loadExam again with the current examId.
     */
    private IndicatorWrapper indicatorWrapper;

    private LinearLayout examPartsLayout;
    private FrameLayout advicesTopLayout;
    private TextView advicesTopText;
    private TextView advicesBottomText;

    /**
     * Read once in onCreate from the "key_exam_id" extra and then used by every request and every
     * reload; it is null when the intent carries no such extra.
     */
    private String examId;
    /**
     * Overwritten by openAnalysis and startPart right before they start the next screen, so it
     * always describes the part tapped most recently.
     */
    private PartMetaData partMetaData;

    public ExamEntranceActivity() {
        MethodTrace.enter(8525);
        MethodTrace.exit(8525);
    }

    @Override
    protected Toolbar findToolbarById() {
        MethodTrace.enter(8526);
        // Gives the base activity the toolbar with the toolbar_white id from this layout.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_white);
        MethodTrace.exit(8526);
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(8527);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_exam_training_activity_exam_detail);

        // examId is stored in a field before the retry listener is attached, because onTryAgain
        // reads the field at tap time rather than capturing a value.
        examId = getIntent().getStringExtra("key_exam_id");

        indicatorWrapper = (IndicatorWrapper) findViewById(R.id.indicator_wrapper);
        indicatorWrapper.setOnHandleFailureListener(new IndicatorWrapper.OnHandleFailureListener() {
            {
                MethodTrace.enter(8497);
                MethodTrace.exit(8497);
            }

            @Override
            public void onTryAgain() {
                MethodTrace.enter(8498);
                loadExam(examId);
                MethodTrace.exit(8498);
            }
        });

        examPartsLayout = (LinearLayout) findViewById(R.id.exam_assistant_layout_exam_parts);
        advicesTopLayout = (FrameLayout) findViewById(R.id.exam_assistant_layout_advice_top);
        advicesTopText = (TextView) findViewById(R.id.exam_assistant_tv_advices_top);
        advicesBottomText = (TextView) findViewById(R.id.exam_assistant_tv_advices_bottom);

        // The first load starts immediately, putting the indicator into its loading state before
        // any data arrives.
        loadExam(examId);
        // Needed for the two onEventMainThread handlers to receive events; it is matched by
        // EventBus.unregister in onDestroy.
        EventBus.register(this);
        MethodTrace.exit(8527);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MethodTrace.enter(8528);
        // The home (up) button closes the screen; the menu-item analytics call is made on both
        // return paths so every selection is tracked.
        if (item.getItemId() == android.R.id.home) {
            finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            MethodTrace.exit(8528);
            return true;
        }
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        MethodTrace.exit(8528);
        return ret;
    }

    @Override
    protected void onDestroy() {
        MethodTrace.enter(8529);
        super.onDestroy();
        EventBus.unregister(this);
        MethodTrace.exit(8529);
    }

    /**
     * 加载试卷
     *
     * @param examId 试卷 ID
     */
    private void loadExam(String examId) {
        MethodTrace.enter(8530);
        // The loading state stays until handleResult calls showContent or onFailure calls
        // showError.
        showLoading();
        // zip waits for both the part list and the exam details and emits a single pair; if either
        // request fails, the whole load goes to onFailure and the failure view with its retry
        // button is shown.
        Observable.zip(
                SectionApi.getInstance(this).fetchExamParts(examId), SectionApi.getInstance(this).fetchExam(examId),
                new Func2<List<ExamPart>, Exam, Pair<List<ExamPart>, Exam>>() {
                    {
                        MethodTrace.enter(8503);
                        MethodTrace.exit(8503);
                    }

                    @Override
                    public Pair<List<ExamPart>, Exam> call(List<ExamPart> examParts, Exam exam) {
                        MethodTrace.enter(8505);
                        Pair<List<ExamPart>, Exam> pair = toPair(examParts, exam);
                        MethodTrace.exit(8505);
                        return pair;
                    }

                    public Pair<List<ExamPart>, Exam> toPair(List<ExamPart> examParts, Exam exam) {
                        MethodTrace.enter(8504);
                        Pair<List<ExamPart>, Exam> pair = new Pair<>(examParts, exam);
                        MethodTrace.exit(8504);
                        return pair;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<Pair<List<ExamPart>, Exam>>() {
                    {
                        MethodTrace.enter(8499);
                        MethodTrace.exit(8499);
                    }

                    @Override
                    public void onSuccess(Pair<List<ExamPart>, Exam> result) {
                        MethodTrace.enter(8502);
                        handleResult(result);
                        MethodTrace.exit(8502);
                    }

                    public void handleResult(Pair<List<ExamPart>, Exam> result) {
                        MethodTrace.enter(8500);
                        // showContent runs before the null check, so even a null pair takes the
                        // indicator out of its loading state.
                        showContent();
                        if (result == null) {
                            MethodTrace.exit(8500);
                            return;
                        }
                        // The title and the advice are set only when the exam is present. Otherwise
                        // the toolbar keeps its current title and the parts show with no advice.
                        if (result.second != null) {
                            setTitle(result.second.name);
                        }
                        // When the exam is missing an empty list is passed, which yields an empty
                        // builder and makes showAdvice hide both advice views.
                        showParts(result.first, buildSuggestionText(result.second != null
                                ? result.second.suggestions : new ArrayList<Exam.Suggestion>()));
                        MethodTrace.exit(8500);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(8501);
                        showError();
                        MethodTrace.exit(8501);
                    }
                });
        MethodTrace.exit(8530);
    }

    /**
     * Builds styled advice text with each suggestion as a bold title line followed by its content.
     * For titles "A" and "B" with contents "x" and "y" the text is "A\nx\n\nB\ny\n", with only "A"
     * and "B" bold and enlarged. A null title becomes an empty first line with no spans, and a
     * suggestion whose content is blank is skipped entirely.
     */
    private SpannableStringBuilder buildSuggestionText(List<Exam.Suggestion> suggestions) {
        MethodTrace.enter(8531);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < suggestions.size(); i++) {
            Exam.Suggestion suggestion = suggestions.get(i);
            // hasNext is decided by position in the input list, so a blank-content suggestion that
            // is skipped still counts when deciding whether the one before it gets the blank-line
            // separator.
            boolean hasNext = i < suggestions.size() - 1;
            String suggestionTitle = suggestion.title == null ? "" : suggestion.title;
            String suggestionContent = suggestionTitle + "\n" + suggestion.content + (hasNext ? "\n\n"
                    : "\n");
            SpannableString ss = new SpannableString(suggestionContent);
            if (suggestion.title != null) {
                // Both spans cover only the characters [0, title.length), leaving the content at
                // the TextView's own size and weight; the size comes from
                // DimenUtils.toPixels(this, 16.0F).
                ss.setSpan(new AbsoluteSizeSpan(DimenUtils.toPixels(this, 16.0F)), 0, suggestion.title.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, suggestion.title.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (StringUtils.isNotBlank(suggestion.content)) {
                ssb.append(ss);
            }
        }
        MethodTrace.exit(8531);
        return ssb;
    }

    /**
     * 展示试卷
     *
     * @param parts 试卷 part 列表
     * @param suggestionText 备注
     */
    private void showParts(List<ExamPart> parts, SpannableStringBuilder suggestionText) {
        MethodTrace.enter(8532);
        // With a null list nothing is cleared and the advice views are not touched, so any
        // previously drawn rows stay on screen.
        if (parts == null) {
            MethodTrace.exit(8532);
            return;
        }
        // Old rows are removed first so that a reload after an event replaces the list instead of
        // appending to it.
        this.examPartsLayout.removeAllViews();
        int doneCount = 0;
        for (final ExamPart part : parts) {
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.biz_exam_training_item_exam_parts, this.examPartsLayout, false);
            TextView tvName = (TextView) view.findViewById(R.id.biz_exam_part_tv_name);
            TextView tvStatus = (TextView) view.findViewById(R.id.biz_exam_part_tv_status);
            TextView tvIntro = (TextView) view.findViewById(R.id.biz_exam_part_tv_intro);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.biz_exam_part_iv_icon);
            ImageView ivStatus = (ImageView) view.findViewById(R.id.biz_exam_part_iv_status);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.biz_exam_part_progress);
            tvName.getPaint().setFakeBoldText(true);
            tvStatus.getPaint().setFakeBoldText(true);
            view.setOnClickListener(new View.OnClickListener() {
                {
                    MethodTrace.enter(8506);
                    MethodTrace.exit(8506);
                }

                @Override
                public void onClick(View v) {
                    MethodTrace.enter(8507);
                    // Reading and listening parts always go through startPart; other parts go to
                    // startPart while progress is below 1.0 and to openAnalysis once complete. For
                    // example, a writing part at 1.0 opens the analysis chain, while a reading
                    // part at 1.0 reaches startPart, which then opens the web page.
                    if (part.isTypeReading() || part.isTypeListening() || part.progress < 1.0f) {
                        startPart(part);
                    } else {
                        openAnalysis(part);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodTrace.exit(8507);
                }
            });
            // Only partType values 1 to 4 set an icon and intro text; any other value leaves
            // whatever the item layout defines.
            switch (part.partType) {
                case 1: {
                    ivIcon.setImageResource(R.drawable.biz_exam_training_icon_part_listening);
                    tvIntro.setText("Listening Comprehension");
                    break;
                }
                case 2: {
                    ivIcon.setImageResource(R.drawable.biz_exam_training_icon_part_reading);
                    tvIntro.setText("Reading Comprehension");
                    break;
                }
                case 3: {
                    ivIcon.setImageResource(R.drawable.biz_exam_training_icon_part_writing);
                    tvIntro.setText("Writing");
                    break;
                }
                case 4: {
                    ivIcon.setImageResource(R.drawable.biz_exam_training_icon_part_translation);
                    tvIntro.setText("Translation");
                    break;
                }
            }
            tvName.setText(part.name);
            // The status area has three cases: exactly 0.0 hides both status views, exactly 1.0
            // shows the icon and the status text and counts the part as done, and every other
            // value shows the status text alone.
            if (part.progress == 0.0f) {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            } else if (part.progress == 1.0f) {
                ivStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("试卷解析");
                doneCount++;
            } else {
                ivStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("继续");
            }
            // The fraction is scaled to 0–100 and truncated by the int cast, so 0.35 gives 35 and
            // 0.999 gives 99.
            progressBar.setProgress((int) (part.progress * 100));
            this.examPartsLayout.addView(view);
        }

        // With three parts of which two are done, isDone is false and the advice goes below the
        // list; an empty list gives 0 >= 0, so the advice goes on top.
        showAdvice(doneCount >= parts.size(), suggestionText);

        MethodTrace.exit(8532);
    }

    private void showAdvice(boolean isDone, SpannableStringBuilder suggestionText) {
        MethodTrace.enter(8533);
        // Blank advice hides both containers; the top text lives inside advicesTopLayout, so
        // hiding the layout is enough there.
        if (StringUtils.isBlank(suggestionText.toString())) {
            this.advicesTopLayout.setVisibility(View.GONE);
            this.advicesBottomText.setVisibility(View.GONE);
            MethodTrace.exit(8533);
            return;
        }

        // Exactly one of the two advice locations is visible at a time: on top once every part is
        // done, below the list otherwise.
        if (isDone) {
            this.advicesTopLayout.setVisibility(View.VISIBLE);
            this.advicesBottomText.setVisibility(View.GONE);
            this.advicesTopText.setText(suggestionText);
        } else {
            this.advicesTopLayout.setVisibility(View.GONE);
            this.advicesBottomText.setVisibility(View.VISIBLE);
            this.advicesBottomText.setText(suggestionText);
        }
        MethodTrace.exit(8533);
    }

    /**
     * 打开解析页面
     *
     * @param part 试卷 part
     */
    private void openAnalysis(final ExamPart part) {
        MethodTrace.enter(8534);
        // The progress dialog is dismissed in both onSuccess and onFailure, so every outcome of
        // the chain closes it.
        showProgressDialog();
        // The chain runs as section briefs, then the first section, then its questionnaire;
        // concatMap runs each step only after the previous one has emitted, and any failing step
        // ends in onFailure.
        SectionApi.getInstance(this).fetchSections(examId, part.id)
                .concatMap(new Func1<List<SectionBrief>, Observable<Section>>() {
                    {
                        MethodTrace.enter(8518);
                        MethodTrace.exit(8518);
                    }

                    @Override
                    public Observable<Section> call(List<SectionBrief> sectionMetas) {
                        MethodTrace.enter(8520);
                        Observable<Section> firstSectionObservable = loadFirstSection(sectionMetas);
                        MethodTrace.exit(8520);
                        return firstSectionObservable;
                    }

                    public Observable<Section> loadFirstSection(List<SectionBrief> sectionMetaList) {
                        MethodTrace.enter(8519);
                        // partMetaData is set inside the chain before the first section is
                        // fetched, so it is already filled in when onSuccess passes it to the
                        // analysis screen.
                        partMetaData = PartMetaData.convertData(examId, part, sectionMetaList);

                        Observable<Section> firstSectionObservable = SectionApi.getInstance(ExamEntranceActivity.this)
                                .fetchSection(sectionMetaList.get(0).id);
                        MethodTrace.exit(8519);
                        return firstSectionObservable;
                    }
                })
                .concatMap(new Func1<Section, Observable<SectionMetaData>>() {
                    {
                        MethodTrace.enter(8515);
                        MethodTrace.exit(8515);
                    }

                    @Override
                    public Observable<SectionMetaData> call(Section s) {
                        MethodTrace.enter(8517);
                        Observable<SectionMetaData> sectionMetaDataObservable = buildSectionMetaData(s);
                        MethodTrace.exit(8517);
                        return sectionMetaDataObservable;
                    }

                    public Observable<SectionMetaData> buildSectionMetaData(Section firstSection) {
                        MethodTrace.enter(8516);
                        // A missing section, or one without articles, emits a null value instead
                        // of an error, so onSuccess still opens the analysis screen, with null
                        // section metadata.
                        if (firstSection == null ||
                                firstSection.sectionArticles == null ||
                                firstSection.sectionArticles.isEmpty()) {

                            Observable<SectionMetaData> emptySectionsObservable = Observable.just((SectionMetaData) null);
                            MethodTrace.exit(8516);
                            return emptySectionsObservable;
                        }

                        // The questionnaire is fetched for the first article's projectId and
                        // paired with the same section through Observable.just, so SectionMetaData
                        // receives both together.
                        Observable<SectionMetaData> metaDataObservable = Observable.zip(
                                QuestionnaireApi.getInstance(ExamEntranceActivity.this)
                                        .fetchQuestionnaire(firstSection.sectionArticles.get(0).projectId),
                                Observable.just(firstSection),
                                new Func2<Questionnaire, Section, SectionMetaData>() {
                                    {
                                        MethodTrace.enter(8512);
                                        MethodTrace.exit(8512);
                                    }

                                    @Override
                                    public SectionMetaData call(Questionnaire questionnaire, Section section) {
                                        MethodTrace.enter(8514);
                                        SectionMetaData metaData = combineSection(questionnaire, section);
                                        MethodTrace.exit(8514);
                                        return metaData;
                                    }

                                    public SectionMetaData combineSection(Questionnaire questionnaire,
                                                                          Section section) {
                                        MethodTrace.enter(8513);
                                        SectionMetaData sectionMetaData = new SectionMetaData(questionnaire, section);
                                        MethodTrace.exit(8513);
                                        return sectionMetaData;
                                    }
                                });

                        MethodTrace.exit(8516);
                        return metaDataObservable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<SectionMetaData>() {
                    {
                        MethodTrace.enter(8508);
                        MethodTrace.exit(8508);
                    }

                    @Override
                    public void onSuccess(SectionMetaData sectionMetaData) {
                        MethodTrace.enter(8511);
                        handleSectionMetaData(sectionMetaData);
                        MethodTrace.exit(8511);
                    }

                    public void handleSectionMetaData(SectionMetaData sectionMetaData) {
                        MethodTrace.enter(8509);
                        // The dialog is dismissed before the analysis screen is started, so it
                        // does not stay behind when the user returns.
                        dismissProgressDialog();
                        startActivity(ExamAnalysisActivity.newIntent(ExamEntranceActivity.this, partMetaData,
                                sectionMetaData));
                        MethodTrace.exit(8509);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(8510);
                        dismissProgressDialog();
                        // The error goes to the shared ErrorHandler; the list screen itself stays
                        // in its content state.
                        ErrorHandler.handle(error);
                        MethodTrace.exit(8510);
                    }
                });
        MethodTrace.exit(8534);
    }

    private void startPart(final ExamPart part) {
        MethodTrace.enter(8535);
        showProgressDialog();
        // This flow fetches only the section briefs; the section content is loaded by the screen
        // started next.
        SectionApi.getInstance(this).fetchSections(examId, part.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SBRespHandler<List<SectionBrief>>() {
                    {
                        MethodTrace.enter(8521);
                        MethodTrace.exit(8521);
                    }

                    @Override
                    public void onSuccess(List<SectionBrief> sectionMetas) {
                        MethodTrace.enter(8524);
                        handleSections(sectionMetas);
                        MethodTrace.exit(8524);
                    }

                    public void handleSections(List<SectionBrief> sectionMetas) {
                        MethodTrace.enter(8522);
                        dismissProgressDialog();
                        // partMetaData is built on the main thread in the success callback, before
                        // either branch reads it.
                        partMetaData = PartMetaData.convertData(examId, part, sectionMetas);

                        // Parts still in progress open the intro screen. Finished parts reach this
                        // method only when they are reading or listening, and open a web page
                        // instead.
                        if (part.progress < 1.0f) {
                            startActivity(ExamIntroActivity.newIntent(ExamEntranceActivity.this, partMetaData));
                        } else {
                            // The page address is filled in with examId, partId and partType from
                            // partMetaData, using Locale.US so the %d part type is formatted with
                            // plain digits; the same metadata is also passed along as JSON under
                            // "key_part_metadata".
                            Intent intent = new WebIntentBuilder(ExamEntranceActivity.this)
                                    .setUrl(String.format(Locale.US,
                                            "https://www.wordstudy.example/web/assistant/exams/%s/examParts/%s/part-page?part_type" +
                                                    "=%d",
                                            partMetaData.examId, partMetaData.partId, partMetaData.partType))
                                    .setLayout(R.layout.biz_exam_training_activity_reading_analysis)
                                    .setWebViewListener(ExamAnalysisWebViewListener.class)
                                    .extra("key_part_metadata", Model.toJson(partMetaData))
                                    .build();
                            startActivity(intent);
                        }
                        MethodTrace.exit(8522);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(8523);
                        dismissProgressDialog();
                        ErrorHandler.handle(error);
                        MethodTrace.exit(8523);
                    }
                });
        MethodTrace.exit(8535);
    }

    private void showLoading() {
        MethodTrace.enter(8536);
        // Null checks keep the three state helpers harmless if they are called before onCreate has
        // found the view.
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.showLoading();
        }
        MethodTrace.exit(8536);
    }

    private void showContent() {
        MethodTrace.enter(8537);
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.showContent();
        }
        MethodTrace.exit(8537);
    }

    private void showError() {
        MethodTrace.enter(8538);
        if (this.indicatorWrapper != null) {
            this.indicatorWrapper.showFailure();
        }
        MethodTrace.exit(8538);
    }

    /**
     * Any ExamDataEvent reloads the whole screen, which redraws part progress and advice
     * placement.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ExamDataEvent event) {
        MethodTrace.enter(8539);
        loadExam(examId);
        MethodTrace.exit(8539);
    }

    /**
     * Finishing sections also triggers a full reload, so a finished part moves to its done state
     * and the advice can move to the top.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SectionsDoneEvent event) {
        MethodTrace.enter(8540);
        loadExam(examId);
        MethodTrace.exit(8540);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP means that an instance already in the task is brought to the
     * front, with the activities above it removed, instead of a new instance being stacked on top.
     */
    public static Intent newIntent(Context context, String examId) {
        MethodTrace.enter(8541);
        Intent intent = new Intent(context, ExamEntranceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_exam_id", examId);
        MethodTrace.exit(8541);
        return intent;
    }
}
