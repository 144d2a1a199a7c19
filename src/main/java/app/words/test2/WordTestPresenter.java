/*
 * Drives a word test: nextQuestion restores staged results, then loads today's words, then their
 * distractors, then starts the session. The staged read runs on the io scheduler and leads to
 * loadTodayWords whether it succeeds or fails; that request needs at least four words, caches them
 * by mode, book and page, and passes their ids to loadDistractors, whose merged replies feed
 * startSession at the stored index. Progress, staged and final results are all kept per mode and
 * book. Network chains are bound to the activity's DESTROY event, so the context must be a
 * WgActivity.
 */
package app.words.test2;

import app.nornemex.StagingResultCache;
import app.nornemex.TestResultCache;

import android.content.Context;

import app.words.test.BaseWordTestPresenter;
import app.words.test.WordTestView;

import com.google.common.collect.Lists;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.bay.biz.words.v2.test.api.WordTestRepository;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rx.SimpleSubscriber;
import app.study.data.CollinsConverter;
import app.nornemex.StudyProgressStore;
import app.nornemex.VocabCache;
import rx.functions.Func1;
import logging.Logger;
import rx.Observable;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import settings.AppSettings;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

public class WordTestPresenter extends BaseWordTestPresenter implements WordTestView {

    private final VocabCache vocabCache;
    private final TestResultCache resultRecorder;
    private final StagingResultCache resultStore;
    private final StudyProgressStore progressStore;

    public WordTestPresenter(Context context) {
        super(context);
        vocabCache  = new VocabCache(context);
        progressStore = new StudyProgressStore(context);
        resultStore = new StagingResultCache(context);
        resultRecorder = new TestResultCache(context);
    }

    /**
     * Splits the ids into batches of ten, one distractor request each, e.g. 23 ids give batches of
     * 10, 10 and 3, and every batch is sent with the same dictionary book id.
     */
    private void loadDistractors(final WordTestApi.TodayWordsResp resp, List<String> vocabIds, String dictBookId) {
        // 根据ID加载干扰项
        List<List<String>> lists = Lists.partition(vocabIds, 10);
        List<Observable<WordTestApi.VocabDistractors>> observables = new ArrayList<>();
        for (List<String> list : lists) {
            WordTestApi.DistractorBody body = new WordTestApi.DistractorBody();
            body.prileVikId = dictBookId;
            body.targetVocabIds = list;
            observables.add(WordTestRepository.getInstance(getContext()).getWordsDistractors(body));
        }
        // concat runs the batch requests in order and toList emits once after all complete, so one
        // failed batch routes the whole load to onFailure. The chain is cut at the activity's
        // DESTROY, so callbacks do not run after teardown.
        Observable.concat(Observable.from(observables))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(((WgActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.<List<WordTestApi.VocabDistractors>>create(getContext(), new ResultCallback<List<WordTestApi.VocabDistractors>>() {
                    @Override
                    public void onSuccess(List<WordTestApi.VocabDistractors> result) {
                        List<WordTestApi.VocabDistractor> distractors = new ArrayList<>();
                        // Each reply row carries a list of per-word distractors; they are
                        // flattened into one list in batch order.
                        for (WordTestApi.VocabDistractors row : result) {
                            distractors.addAll(row.objects);
                        }
                        applyDistractors(resp, distractors);
                        // Reported only after applyDistractors has started the session.
                        notifyFinished();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        notifyError(error);
                    }
                }));
    }


    private void loadTodayWords() {
        // The page is read once and captured, so the request and the cache write below use the
        // same page even if the store changes meanwhile.
        final int page = progressStore.getPage(
                getTestParams().mMode,
                getTestParams().mBookId);
        WordTestRepository.getInstance(getContext()).
                getTodayTestWords(
                        getTestParams().mBookId,
                        getTestParams().mMode,
                        getTestParams().mCollinsEnable ? 1 : 0,
                        page,
                        getTestParams().mAudioMode
                ).flatMap(new Func1<WordTestApi.TodayWordsResp, Observable<WordTestApi.TodayWordsResp>>() {
                               @Override
                               public Observable<WordTestApi.TodayWordsResp> call(
                                       final WordTestApi.TodayWordsResp result
                               ) {
                                   List<VocabApi.VocabData> vocabs = result.vocabs;
                                   // A null list or fewer than four words becomes an error with a
                                   // message for the user, e.g. three words fail and nothing is
                                   // cached; words go to vocabCache only once accepted.
                                   if (vocabs != null && vocabs.size() >= 4) {
                                       vocabCache.saveVocabs(
                                               getTestParams().mMode,
                                               getTestParams().mBookId,
                                               result.vocabs,
                                               page);
                                       return Observable.just(result);
                                   }
                                   return Observable.error(new Exception("学的词还有点少，无法出题哦～"));
                               }
                           }
        ).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(((WgActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.<WordTestApi.TodayWordsResp>create(getContext(), new ResultCallback<WordTestApi.TodayWordsResp>() {
                    @Override
                    public void onSuccess(WordTestApi.TodayWordsResp result) {
                        // 根据ID加载干扰项
                        List<String> vocabIds = new ArrayList<>();
                        // result.vocabs is non-null here because the flatMap above rejects a null
                        // list.
                        for (VocabApi.VocabData vocab : result.vocabs) {
                            vocabIds.add(vocab.id);
                        }
                        loadDistractors(result, vocabIds, getTestParams().mBookId);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        notifyError(error);
                    }
                }));
    }

    private void applyDistractors(WordTestApi.TodayWordsResp resp, List<WordTestApi.VocabDistractor> distractors) {
        // Maps each targetVocabId to its distractors; a repeated id keeps the last one seen, and a
        // word with no entry keeps whatever vocabDistractors it already had.
        Map map = new HashMap<>();
        for (WordTestApi.VocabDistractor row : distractors) {
            map.put(row.targetVocabId, row.distractors);
        }
        for (VocabApi.VocabData vocab : resp.vocabs) {
            // The definition fallback is applied to every word, whether or not distractors were
            // found for it.
            CollinsConverter.applyDefinitionFallback(getContext(), vocab);
            if (map.containsKey(vocab.id))
                vocab.vocabDistractors = (List) map.get(vocab.id);
        }

        setAnswer(resp.date);
        // The answered list is replaced, not appended to, so it holds exactly this response's
        // words.
        getAnsweredVocabs().clear();
        getAnsweredVocabs().addAll(resp.vocabs);

        // Resumes at the index saved by selectOption for this mode and book.
        startSession(
                resp.vocabs, progressStore.getIndex(
                        getTestParams().mMode,
                        getTestParams().mBookId),
                getTestParams().mCollinsEnable,
                AppSettings.isCollinsCnEnEnable(getContext()),
                getTestParams().mMode
        );
    }

    @Override
    public void showResults(List<WordTestApi.SingleTestResult> results) {
        // Staged results are what nextQuestion reads back before the next load.
        resultStore.saveStaging(getTestParams().mMode,
                getTestParams().mBookId, results);
    }

    @Override
    public void updateResults(List<WordTestApi.SingleTestResult> data) {
        // Final results are keyed by the current page as well as by mode and book.
        resultRecorder.saveResult(getTestParams().mMode, getTestParams().mBookId,
                progressStore.getPage(getTestParams().mMode, getTestParams().mBookId),
                data);
    }

    @Override
    public void selectOption(int index) {
        progressStore.setIndex(getTestParams().mMode,
                getTestParams().mBookId, index);
    }

    @Override
    public void nextQuestion() {
        // The empty string only starts the chain so that the staging read runs on the io
        // scheduler; its value is not used.
        Observable.just("").flatMap(new Func1<String, Observable<List<WordTestApi.SingleTestResult>>>() {
            @Override
            public Observable<List<WordTestApi.SingleTestResult>> call(
                    String lastDate
            ) {
                List<WordTestApi.SingleTestResult> resultList = resultStore.getStaging(
                        getTestParams().mMode, getTestParams().mBookId);
                // The staged list becomes the presenter's test results before any words load; if
                // the read or the log below throws, the error path still loads today's words.
                setTestResults(resultList);

                Logger.log(
                        "WORD_TEST",
                        "on loadData, book_id: " + getTestParams().mBookId + "resultList size: " + resultList.size()
                );

                return Observable.just(getTestResults());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                // 无论暂存结果是否读取成功，都继续加载今日单词
                .subscribe(new SimpleSubscriber<List<WordTestApi.SingleTestResult>>() {
                    @Override
                    public void handleError(Throwable error) {
                        loadTodayWords();
                    }

                    @Override
                    public void handleValue(
                            List<WordTestApi.SingleTestResult> testResults
                    ) {
                        loadTodayWords();
                    }
                });
    }
}
