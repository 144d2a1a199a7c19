/*
 * Drives a vocabulary-size test screen. It fetches one item at a time through
 * VocabSizeTestFetcher, shows the word and its choices, submits the answer and shows a tip. After
 * one second it either fetches the next item or, at 100 answers, submits the result. After 35
 * answers the user can finish early through a confirm dialog that submits the calculation and
 * opens the result page. resumeTest starts the flow, and release cancels pending handler work and
 * stops the fetcher.
 */
package vocab.sizetest.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestApiService;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi.VocabSizeTestCalculateBody;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi.VocabSizeTestCalculateData;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi.VocabSizeTestChoiceData;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi.VocabSizeTestItemAnswerBody;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi.VocabSizeTestItemData;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.VocabSizeTestView;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.VocabSizeTestView.TipType;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.audio3.DualAccentAudioSource;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import app.res.ViewIds;
import app.vocabsize.VocabSizeTestConverter;
import app.vocabsize2.VocabSizeTestFetcher;
import scheduler.MainThreadScheduler;
import ui.dialog.BookDialogViews;
import ui.dialog.ConfirmDialog;
import words.audio.AudioFactory;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.schedulers.Schedulers;

import java.util.List;

public class VocabSizeTestPresenter {

    private final int testType;
    private final Context context;
    private final VocabSizeTestView view;
    private final VocabSizeTestFetcher api;

    /**
     * Created on the first finish request and reused afterwards. contentView is its body text,
     * refreshed on each show.
     */
    private ConfirmDialog dialog;
    private TextView contentView;
    /**
     * Set in onItem. onAnswer, showQuestion and submitResult all read it and assume it is
     * non-null.
     */
    private VocabSizeTestInnerApi.VocabSizeTestItemData currentItem;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final VocabSizeTestFetcher.DataListener apiCallback = new VocabSizeTestFetcher.DataListener() {

        @Override
        public void onError(Throwable err) {
            loading = false;

            stopLoading();

            // With no answers yet there is no question to fall back to, so a full-screen error is
            // shown. Later, a toast is shown and the current question is redisplayed so it can be
            // answered again.
            if (api.getAnswerCount() == 0) {
                if (ErrorChecker.isNetworkError(err)) {
                    view.showNetworkError();
                } else {
                    view.showApiError(ErrorChecker.getErrorCode(err));
                }
            } else {
                ErrorMessages.showErrorToast(context, err);

                showQuestion();
            }
        }

        @Override
        public void onItem(VocabSizeTestItemData res) {

            view.showContent();

            loading = false;

            stopLoading();

            view.scrollToTop();

            currentItem = prepareItem(res);

            showQuestion();

            // The shown count is the fetcher's count minus one, so a count of 36 shows 35 and
            // reveals the finish button.
            int answerCount = api.getAnswerCount() - 1;
            view.setTestCount(answerCount);
            view.setFinishVisible(answerCount >= 35);

            // The audio key is built per vocab id. A null source means no audio is played for this
            // word.
            DualAccentAudioSource source = AudioFactory.fromVocabSizeTest(context, res.vocab, "vocab_size_test_" + res.vocab.vocabId);
            if (source != null) {
                view.playAudio(source);
            }
        }
    };

    /**
     * Posted 100 ms after a fetch starts. It shows the spinner only if loading is still true, so
     * fast responses never flash it.
     */
    private final Runnable loadingCheck = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                view.showProgress();
            }
        }
    };

    private boolean loading;

    public VocabSizeTestPresenter(Context context, int testType, VocabSizeTestView view) {

        this.context = context;
        this.testType = testType;

        api = new VocabSizeTestFetcher(context);

        this.view = view;
        this.view.setListener(new VocabSizeTestView.Listener() {
            @Override
            public void onAnswer(int position) {
                // position indexes the same choices list that showQuestion converted for the view.
                VocabSizeTestChoiceData selected = currentItem.vocab.choices.get(position);

                // Answers stay disabled until showQuestion re-enables them, which blocks double
                // submission.
                view.setAnswerClickable(false);
                VocabSizeTestItemAnswerBody body = new VocabSizeTestItemAnswerBody();
                // The score is the chosen option's isAnswer flag: 1 when correct, 0 otherwise.
                body.score = selected.isAnswer;
                body.vocabId = currentItem.vocab.vocabId;
                body.vocabtestid = currentItem.vocabtestid;
                api.submitAnswer(body);

                // Finds the correct option's definition. If prepareItem relabeled that slot as
                // "none of the above", the real sense is shown.
                String lastDef = null;
                for (VocabSizeTestChoiceData choice : currentItem.vocab.choices) {
                    if (choice.isAnswer == 1) {
                        lastDef = choice.definition;
                        break;
                    }
                }

                if ("以上三个都不对".equals(lastDef)) {
                    view.setSenseText(currentItem.vocab.definition);
                    view.showTip(TipType.SENSE);
                } else {
                    // A wrong "not sure" pick gets the HONEST tip, and any other wrong pick gets
                    // GUESS. A correct pick shows no tip.
                    if (selected.isAnswer == 0) {
                        if ("不确定".equals(selected.definition)) {
                            view.showTip(TipType.HONEST);
                        } else {
                            view.showTip(TipType.GUESS);
                        }
                    }
                }
                scheduleNext();
            }

            @Override
            public void onRetry() {
                resumeTest();
            }

            @Override
            public void onFinish() {
                if (dialog == null) {
                    showFinishDialog();
                }

                // The text shows the fetcher's count minus one; for example, a count of 41 reads
                // 40 words.
                contentView.setText("已测试" + (api.getAnswerCount() - 1) + "个单词\n测试越多结果越准确");
                dialog.show();
            }
        });
    }

    private void stopLoading() {
        handler.removeCallbacks(loadingCheck);
        view.dismissProgress();
    }

    /**
     * context must be a WgActivity for the lifecycle binding. On success the result page is opened
     * and the screen closes. On failure the current question is shown again for retry.
     */
    private void submitResult() {
        final VocabSizeTestCalculateBody calculate = new VocabSizeTestCalculateBody();

        calculate.testType = testType;
        calculate.vocabtestid = currentItem.vocabtestid;

        VocabSizeTestApiService.getInstance(context).calculateVocabSize(calculate)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(((WgActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(context, new ResultCallback<VocabSizeTestCalculateData>() {
                    @Override
                    public boolean shouldShowError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(VocabSizeTestCalculateData result) {
                        view.openResultPage(testType, result.id);

                        view.finish();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        showQuestion();
                    }
                }));
    }

    /**
     * Mutates the item in place. Original definitions are saved in definitionCopy before the last
     * two choices are relabeled. At least two choices are required, or the index lookup throws.
     */
    private VocabSizeTestItemData prepareItem(VocabSizeTestItemData res) {

        List<VocabSizeTestChoiceData> choices = res.vocab.choices;

        for (VocabSizeTestChoiceData choice : choices) {
            choice.definitionCopy = choice.definition;
        }

        // the last two choices become the "not sure" and "none of the above" options
        int size = choices.size();
        choices.get(size - 1).definition = "不确定";
        choices.get(size - 2).definition = "以上三个都不对";

        return res;
    }

    /**
     * The right button submits the result. The left button only dismisses, keeping the dialog for
     * reuse.
     */
    private void showFinishDialog() {
        View inflate = BookDialogViews.inflateBookContentWithStrings(context, null, "确认完成测试？", "已测试35个单词\n测试越多结果越准确");

        contentView = (TextView) inflate.findViewById(ViewIds.book_dialog_content);

        dialog = new ConfirmDialog(context, inflate, "继续测试", "确认完成");

        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                submitResult();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    private void fetchNext() {
        // loading is set before the fetch starts so loadingCheck sees the pending state.
        loading = true;

        api.startFetcher(apiCallback);

        scheduleLoadingCheck();
    }

    /**
     * The one-second delay leaves the tip visible. At 100 answers the test is submitted instead of
     * fetching more.
     */
    private void scheduleNext() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (api.getAnswerCount() >= 100) {
                    submitResult();
                } else {
                    fetchNext();
                }
            }
        }, 1000);
    }

    /**
     * Also used after errors to restore the current question and re-enable answering.
     */
    private void showQuestion() {
        view.setVocab(currentItem.vocab.word);
        view.hideTipLayout();
        view.setData(VocabSizeTestConverter.toChoices(currentItem.vocab.choices));
        view.setAnswerClickable(true);
    }

    private void scheduleLoadingCheck() {
        handler.postDelayed(loadingCheck, 100);
    }

    /**
     * Serves both the first start and the retry after a full-screen error.
     */
    public void resumeTest() {
        api.start();
        fetchNext();
    }

    public void release() {
        // Passing null clears every pending runnable, including loadingCheck and any scheduled
        // next step.
        handler.removeCallbacksAndMessages(null);
        api.stop();
        view.stopTipAnimations();
    }
}
