/*
 * Controls the test screen's widgets on behalf of the presenter. It finds them once in the
 * activity's layout, shows the reading or listening widget for the mode, and exposes setters for
 * the word, choices, count, tips, errors and navigation. Answer taps, the finish text and the
 * retry icon all report to one Listener, and nothing is reported until setListener is called. The
 * screen switches between content and one of two error panels, and between a count tip and a
 * finish action. Wobble animations on the two tip icons start at construction and run until
 * stopTipAnimations.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import view.animation.WobbleAnimator;
import app.vocab.answer.AnswerAdapter;
import app.audio3.AudioSource;

import java.util.List;

public class VocabSizeTestView {
    /**
     * Selects which of the three tip blocks showTip reveals.
     */
    public enum TipType {
        SENSE,
        GUESS,
        HONEST,
    }

    public interface Listener {
        void onAnswer(int position);

        void onRetry();

        void onFinish();
    }

    /**
     * Every widget is looked up from this activity, so its content view must already be set. The
     * activity does this before constructing the view.
     */
    private final WgActivity activity;
    private NestedScrollView scrollView;
    private AnswerView answerView;
    private ReadWidget readWidget;
    private ListenWidget listenWidget;

    private View tipsLayout;
    private TextView senseText;
    private LinearLayout guessLayout;
    private ImageView guessIcon;
    private LinearLayout honestLayout;
    private ImageView honestIcon;
    private TextView testCountText;
    private TextView tipTestCountText;
    private TextView finishText;

    private View errorLayout;
    private View networkErrorLayout;
    private View apiErrorLayout;
    private TextView errorCodeText;
    private ImageView retryIcon;

    private WobbleAnimator guessTip;
    private WobbleAnimator honestTip;

    private Listener listener;

    public VocabSizeTestView(WgActivity activity, int mode) {
        this.activity = activity;
        // findViews must run first, because setupMode and setListeners use the fields it fills.
        findViews();
        setupMode(mode);
        setListeners();
    }

    private void findViews() {
        scrollView = activity.findViewById(WordsViewIds.scroll_view);
        answerView = activity.findViewById(WordsViewIds.answer_view);
        readWidget = activity.findViewById(WordsViewIds.read_widget);
        listenWidget = activity.findViewById(WordsViewIds.listen_widget);
        tipsLayout = activity.findViewById(WordsViewIds.layout_tips);
        senseText = activity.findViewById(WordsViewIds.tv_sense);
        guessLayout = activity.findViewById(WordsViewIds.layout_tip_guess);
        guessIcon = activity.findViewById(WordsViewIds.iv_tip_guess);
        honestLayout = activity.findViewById(WordsViewIds.layout_tip_honest);
        honestIcon = activity.findViewById(WordsViewIds.iv_tip_honest);
        testCountText = activity.findViewById(WordsViewIds.tv_test_count);
        tipTestCountText = activity.findViewById(WordsViewIds.tv_tip_test_count);
        finishText = activity.findViewById(WordsViewIds.tv_finish);

        errorLayout = activity.findViewById(WordsViewIds.layout_error);
        networkErrorLayout = activity.findViewById(WordsViewIds.layout_network_error);
        apiErrorLayout = activity.findViewById(WordsViewIds.layout_api_error);
        errorCodeText = activity.findViewById(WordsViewIds.tv_error_code);
        retryIcon = activity.findViewById(WordsViewIds.iv_retry);
    }

    private void setListeners() {
        answerView.setListener(new AnswerView.ClickListener() {
            @Override
            public void onAnswerClick(int position) {
                // Taps made before setListener are dropped rather than failing.
                if (listener != null) {
                    listener.onAnswer(position);
                }
            }
        });
        finishText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFinish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        retryIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRetry();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setupMode(int mode) {
        // Any mode other than 1 or 2 leaves the title and both widgets as the layout defines them.
        if (mode == 1) {
            activity.getSupportActionBar().setTitle("阅读词汇量");
            readWidget.setVisibility(View.VISIBLE);
            listenWidget.setVisibility(View.GONE);
        } else if (mode == 2) {
            activity.getSupportActionBar().setTitle("听力词汇量");
            readWidget.setVisibility(View.GONE);
            listenWidget.setVisibility(View.VISIBLE);
        }

        // The animators start for every mode and are kept in fields so stopTipAnimations can
        // release them.
        guessTip = WobbleAnimator.Factory.create(guessIcon);
        honestTip = WobbleAnimator.Factory.create(honestIcon);
        guessTip.start();
        honestTip.start();
    }

    private void hideTips() {
        // INVISIBLE keeps each block's space, so the tips area doesn't shift when one block is
        // swapped for another.
        senseText.setVisibility(View.INVISIBLE);
        guessLayout.setVisibility(View.INVISIBLE);
        honestLayout.setVisibility(View.INVISIBLE);
    }

    public void playAudio(AudioSource audioSource) {
        // Plays immediately even if the listen widget is hidden, because ListenWidget doesn't
        // check its visibility.
        listenWidget.setAudioData(audioSource);
        listenWidget.play("VocabSizeTestView.autoPlay");
    }

    public void dismissProgress() {
        activity.dismissProgressDialog();
    }

    public void finish() {
        activity.finish();
    }

    public void openResultPage(int testType, String testId) {
        // For example, testType 2 and testId "t1" give ...?test_type=2&test_id=t1#/result.
        String url = "https://web.learning.example/bdc/vocabtest?test_type=" + testType + "&test_id=" + testId + "#/result";
        Intent intent = new WebIntentBuilder(activity)
                .url(url)
                .listener(DefaultWebViewListener.class)
                .build();
        activity.startActivity(intent);
    }

    public void hideTipLayout() {
        // Hides the whole tips container. showTip makes it visible again.
        tipsLayout.setVisibility(View.INVISIBLE);
    }

    public void stopTipAnimations() {
        // The animators are created only in setupMode, so nothing in this class restarts them
        // after this.
        guessTip.release();
        honestTip.release();
    }

    public void setData(List<AnswerAdapter.Choice2> choices) {
        answerView.setData(choices);
    }

    public void setTestCount(int count) {
        // For example, a count of 12 gives "已测试12个单词".
        testCountText.setText("已测试" + count + "个单词");
    }

    public void setVocab(String vocab) {
        readWidget.setVocab(vocab);
    }

    public void scrollToTop() {
        // Scrolls back to the top.
        scrollView.scrollTo(0, 0);
    }

    public void setAnswerClickable(boolean clickable) {
        answerView.setAnswerClickable(clickable);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSenseText(String text) {
        senseText.setText(text);
    }

    public void showNetworkError() {
        // Hides the content and shows the shared error container with only the network panel.
        // showContent brings the content back.
        scrollView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        apiErrorLayout.setVisibility(View.GONE);
    }

    public void showApiError(int code) {
        scrollView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        apiErrorLayout.setVisibility(View.VISIBLE);
        // For example, code 500 is shown as "错误代码：500".
        errorCodeText.setText("错误代码：" + code);
    }

    public void setFinishVisible(boolean visible) {
        // The count tip and the finish text replace each other. INVISIBLE keeps both slots' space,
        // so the row doesn't reflow.
        if (visible) {
            tipTestCountText.setVisibility(View.INVISIBLE);
            finishText.setVisibility(View.VISIBLE);
        } else {
            tipTestCountText.setVisibility(View.VISIBLE);
            finishText.setVisibility(View.INVISIBLE);
        }
    }

    public void showProgress() {
        activity.showProgressDialog();
    }

    public void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showTip(TipType type) {
        // All three blocks are hidden first, so exactly one of them is visible afterwards, along
        // with the container.
        hideTips();
        tipsLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case SENSE:
                senseText.setVisibility(View.VISIBLE);
                break;
            case GUESS:
                guessLayout.setVisibility(View.VISIBLE);
                break;
            case HONEST:
                honestLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
