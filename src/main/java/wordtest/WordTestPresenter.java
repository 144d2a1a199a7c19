/*
 * Prepares a phase test: it loads the words, fetches their distractor options and starts the
 * session. Answers and position are kept per mode and book id. nextQuestion reads stored results
 * on the io thread and then calls loadWords whether that read succeeds or fails. loadWords uses
 * cached words when there are any and otherwise fetches them from the server. fetchDistractors
 * requests options in batches. bindWords merges them into the words and starts the session at the
 * stored index. The network chains cast the context to WgActivity and stop delivering on DESTROY.
 */
package wordtest;

import android.content.Context;

import app.phase.PhasePrefs;
import app.phase.PhaseResultStore;
import app.phase.VocabCache;
import app.rx.SimpleSubscriber;
import app.study.data.CollinsConverter;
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

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import settings.AppSettings;

public class WordTestPresenter extends BaseWordTestPresenter implements WordTestView {

    /**
     * All three stores are keyed by the test mode and book id from getTestParams.
     */
    private final VocabCache vocabCache;
    private final PhasePrefs progressStore;
    private final PhaseResultStore resultStore;

    public WordTestPresenter(Context context) {
        super(context);
        vocabCache = new VocabCache(context);
        progressStore = new PhasePrefs(context);
        resultStore = new PhaseResultStore(context);
    }

    private void fetchDistractors(final WordTestApi.PhaseWordsResp resp, List<String> targetVocabIds, String prileVikId) {

        // The ids are split into batches of at most 10: 23 ids give batches of 10, 10 and 3, so
        // three requests.
        List<List<String>> vocabPartition = Lists.partition(targetVocabIds, 10);
        List<Observable<WordTestApi.VocabDistractors>> observables = new ArrayList<>();
        for(List<String> partition : vocabPartition) {
            WordTestApi.DistractorBody distractorBody = new WordTestApi.DistractorBody();
            distractorBody.prileVikId = prileVikId;
            distractorBody.targetVocabIds = partition;
            observables.add(WordTestRepository.getInstance(getContext()).getWordsDistractors(distractorBody));
        }

        // concat runs the requests one after another and keeps their order. toList emits once,
        // after all have finished, so any failure goes to onFailure and nothing is bound.
        Observable.concat(Observable.from(observables)).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(((WgActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<List<WordTestApi.VocabDistractors>>() {
                    @Override
                    public void onSuccess(List<WordTestApi.VocabDistractors> vocabDistractorsList) {
                        List<WordTestApi.VocabDistractor> vocabDistractors = new ArrayList<>();
                        for (WordTestApi.VocabDistractors vocabDistractorPartition : vocabDistractorsList) {
                            // The batch results are flattened into one list for bindWords.
                            vocabDistractors.addAll(vocabDistractorPartition.objects);
                        }
                        bindWords(resp, vocabDistractors);
                        // notifyFinished comes after bindWords, so the session has already started
                        // when it is called.
                        notifyFinished();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        notifyError(throwable);
                    }
                }));
    }

    private void loadWords() {
        // Starting from just("") lets the cache read in call run on the io scheduler set by
        // subscribeOn.
        Observable.just("").flatMap(new Func1<String, Observable<WordTestApi.PhaseWordsResp>>() {
            @Override
            public Observable<WordTestApi.PhaseWordsResp> call(String s) {
                List<VocabApi.VocabData> needStudyVocabs = vocabCache.loadVocabData(getTestParams().mMode, getTestParams().mBookId);
                // An empty cache means a server fetch. Otherwise the cached words and their stored
                // date are used with no server call.
                if (needStudyVocabs.isEmpty()) {
                    return WordTestRepository.getInstance(getContext())
                            .getPhaseTestWords(getTestParams().mBookId, getTestParams().mMode, getTestParams().mCollinsEnable ? 1 : 0, getTestParams().mAudioMode)
                            .flatMap(new Func1<WordTestApi.PhaseWordsResp, Observable<WordTestApi.PhaseWordsResp>>() {
                                @Override
                                public Observable<WordTestApi.PhaseWordsResp> call(WordTestApi.PhaseWordsResp resp) {
                                    // A null list or fewer than 4 words becomes an error; its
                                    // message reaches onFailure and then notifyError.
                                    if (resp.objects == null || resp.objects.size() < 4) {
                                        return Observable.error(new Exception("学的词还有点少，无法出题哦～"));
                                    }
                                    // The words are saved before they are emitted, so the next
                                    // load finds them in the cache.
                                    vocabCache.saveVocabData(getTestParams().mMode, getTestParams().mBookId, resp.objects, resp.date);
                                    return Observable.just(resp);
                                }
                            });
                } else {
                    WordTestApi.PhaseWordsResp resp = new WordTestApi.PhaseWordsResp();
                    resp.objects = needStudyVocabs;
                    resp.date = vocabCache.getDataDate(getTestParams().mMode, getTestParams().mBookId);
                    return Observable.just(resp);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(((WgActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<WordTestApi.PhaseWordsResp>() {
                    @Override
                    public void onSuccess(WordTestApi.PhaseWordsResp resp) {
                        // The ids follow the order of resp.objects, so the batches do too.
                        List<String> ids = new ArrayList<>();
                        for (VocabApi.VocabData vocabData : resp.objects) {
                            ids.add(vocabData.id);
                        }
                        // The book id is sent as the prileVikId of each distractor request.
                        fetchDistractors(resp, ids, getTestParams().mBookId);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        notifyError(throwable);
                    }
                }));
    }

    private void bindWords(final WordTestApi.PhaseWordsResp resp, final List<WordTestApi.VocabDistractor> distractors) {
        // If a target id appears twice, the later entry replaces the earlier one in the map.
        Map<String, List<VocabApi.VocabData>> distractorsMap = new HashMap<>();
        for (WordTestApi.VocabDistractor distractor : distractors) {
            distractorsMap.put(distractor.targetVocabId, distractor.distractors);
        }
        for (VocabApi.VocabData vocab : resp.objects) {
            // The definition fallback runs for every word, whether or not it has distractors.
            CollinsConverter.applyDefinitionFallback(getContext(), vocab);
            // A word with no returned entry keeps whatever vocabDistractors it already had.
            if (distractorsMap.containsKey(vocab.id)) {
                vocab.vocabDistractors = distractorsMap.get(vocab.id);
            }
        }
        setAnswer(resp.date);
        // The answered list is cleared and then refilled with the loaded words, so it holds
        // exactly the words of this session.
        getAnsweredVocabs().clear();
        getAnsweredVocabs().addAll(resp.objects);
        // The session resumes at the index that selectOption last stored for this mode and book.
        startSession(resp.objects, progressStore.getPhaseIndex(getTestParams().mMode, getTestParams().mBookId), getTestParams().mCollinsEnable, AppSettings.isCollinsCnEnEnable(getContext()), getTestParams().mMode);
    }

    @Override
    public void showResults(List<WordTestApi.SingleTestResult> results) {
        // Both result callbacks overwrite the stored results for this mode and book in the same
        // way.
        resultStore.savePhaseResults(getTestParams().mMode, getTestParams().mBookId, results);
    }

    @Override
    public void updateResults(List<WordTestApi.SingleTestResult> results) {
        resultStore.savePhaseResults(getTestParams().mMode, getTestParams().mBookId, results);
    }

    @Override
    public void selectOption(int idx) {
        // The option index is stored as the phase index, which bindWords reads back as the
        // starting position.
        progressStore.setPhaseIndex(getTestParams().mMode, getTestParams().mBookId, idx);
    }

    @Override
    public void nextQuestion() {
        Observable.just("").flatMap(new Func1<String, Observable<List<WordTestApi.SingleTestResult>>>() {
            @Override
            public Observable<List<WordTestApi.SingleTestResult>> call(String s) {
                List<WordTestApi.SingleTestResult> history = resultStore.getPhaseResults(getTestParams().mMode, getTestParams().mBookId);
                // The stored history is handed to the base class before the words are loaded
                // again.
                setTestResults(history);
                return Observable.just(history);
            }
        }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new SimpleSubscriber<List<WordTestApi.SingleTestResult>>() {
            @Override
            public void handleError(Throwable e) {
                // Words are loaded even when reading the stored results fails, so the test can
                // still start.
                loadWords();
            }

            @Override
            public void handleValue(List<WordTestApi.SingleTestResult> data) {
                loadWords();
            }
        });
    }
}
