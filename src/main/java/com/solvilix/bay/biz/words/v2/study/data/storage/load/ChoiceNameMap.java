/*
 * A single shared instance loads study or favorite details for a list of word ids, then downloads
 * each word's audio and reports progress to one LoadListener. Each load call resets every loader
 * singleton. It then keeps only the ids that WordDataCache does not already hold for the
 * dictionary and registers each loader that still has work. If offline audio is allowed or Wi-Fi
 * is active, loaderListener is attached, and the last loader's onFinish starts dispatchAudioLoads,
 * which counts one step per word. Otherwise checkProgress polls the loaders every 500 ms instead.
 * When progress equals total, the progress is written to the book's cache directory on an IO
 * thread.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import app.wordcache.WordDataCache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.renamedgson.stream.ChunkString;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;

import app.audio3.DualAccentAudioSource;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.prilevik.cache.PrileVikCache;
import app.rx.SimpleSubscriber;
import app.text2.HyphenUtil;
import applet.AppletStatusUtils;
import abtest4.RjasaAbTest;
import abtest4.SbegnAbTest;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import settings.AppSettings;
import logging.Logger;
import words.audiosource.BatchAudioDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * getInstance hands out the instance held by Holder; all load state lives in instance fields and
 * is overwritten by each load call.
 */
public class ChoiceNameMap {
    /**
     * The caller's list is stored as given; its size is the total for both the audio counter and
     * the polling progress.
     */
    private List<String> wordIds;
    /**
     * Static and keyed by word id; it is cleared at the start of each load, filled through
     * mergeAudioMap and read when audio dispatch runs.
     */
    private static final Map<String, List<DualAccentAudioSource>> audioDataMap = new HashMap<>();

    private BatchAudioDownloader audioDownloader;
    /**
     * Counts words whose audio step is done; a fresh counter is created per load, and it is
     * incremented both in the dispatch loop and inside download callbacks.
     */
    private AtomicInteger loadingProgress;
    private LoadListener listener;
    /**
     * Only a non-empty argument overwrites this, so a load called with a null or empty bookId
     * keeps the previous load's book directory.
     */
    private String bookId = "";
    private final List<BaseLoader> loaders = new ArrayList<>();
    private boolean isFavoriteMode = false;
    /**
     * Counts onFinish calls since the last load start and is compared against the number of
     * registered loaders.
     */
    private int loadedCount = 0;
    private final BaseLoader.LoadListener loaderListener = new BaseLoader.LoadListener() {
        @Override
        public void onFinish() {
            // With three registered loaders, the third onFinish makes the count 3 and triggers
            // dispatch; the listener is then detached from every loader, so no further finish is
            // counted for this run.
            loadedCount++;
            if (loadedCount == loaders.size()) {
                dispatchAudioLoads();
                cancelLoading();
            }
        }

        @Override
        public void onStart() {
        }
    };
    /**
     * Set after reset in each load method, because reset nulls it; saveProgressAndComplete reads
     * it when the save runs.
     */
    private Context appContext;

    public interface LoadListener {
        /**
         * Receives both the polled loader progress and the per-word audio progress; a report where
         * progress equals total also triggers the save.
         */
        void onProgress(int progress, int total);
        /**
         * Called only in favorite mode, when no audio was collected by the time all loaders
         * finished.
         */
        void onEmpty();
    }

    /**
     * The holder idiom defers creating the instance until the first call, and class initialization
     * makes that creation happen once.
     */
    public static ChoiceNameMap getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns the live static map, so whatever callers put in it is what dispatchAudioLoads reads.
     */
    public static Map<String, List<DualAccentAudioSource>> audioDataMap() {
        return audioDataMap;
    }

    /**
     * 开始下载该指定词典的词本词的详情
     *
     * @param context       上下文，比如 Activity等
     * @param bookId        用于计算缓存文件目录
     * @param listener       载入进度
     */
    public void loadStudyData(@NonNull Context context, @Nullable String dictionaryId, @Nullable String bookId, @NonNull ArrayList<String> wordIds,
                              boolean isExtExampleVocabPastExam, boolean isOriginalSentence, String collinsSenseApplet, String affixApplet,
                              String rootDerivativeApplet, String phraseApplet, String synonymApplet, boolean isScene, LoadListener listener) {

        // In study mode, dispatchAudioLoads never calls onEmpty; it goes straight to counting
        // words.
        this.isFavoriteMode = false;
        // Read before any loader is registered; it decides whether exam-frequency data is
        // requested below.
        boolean isPrileVik = PrileVikCache.getUserPrileVik(context) != null;
        // reset runs while loaders still holds the previous run, so it detaches loaderListener
        // from those loaders before they are cleared; it also nulls listener and appContext, which
        // is why both are assigned after it.
        reset(context.getApplicationContext());
        this.appContext = context.getApplicationContext();
        // Cleared before any loader is started, so audio collected for a previous word list is not
        // downloaded or counted again.
        audioDataMap().clear();
        loadingProgress = new AtomicInteger(0);
        loadedCount = 0;
        loaders.clear();
        this.listener = listener;

        // A missing dictionary id falls back to "default_dict", which is the prefix the filters
        // then compare cache keys against.
        dictionaryId = TextUtils.isEmpty(dictionaryId) ? "default_dict" : dictionaryId;
        if (!TextUtils.isEmpty(bookId)) {
            this.bookId = bookId;
        }
        this.wordIds = wordIds;

        // word-data
        List<String> filteredVocabs = filterVocabs(dictionaryId, wordIds);
        // Every data kind follows one pattern: drop ids already cached for this dictionary, and if
        // any remain, request them and register that loader. A kind with nothing left is never
        // registered, so it does not count toward the finish total.
        List<String> filteredSyllables = filterSyllables(dictionaryId, this.wordIds);
        if (!filteredSyllables.isEmpty()) {
            SyllableLoader.Companion.getInstance(appContext).requestMore(dictionaryId, filteredSyllables);
            loaders.add(SyllableLoader.Companion.getInstance(appContext));
        }
        if (!filteredVocabs.isEmpty()) {
            VocabLoader.getInstance(appContext).requestMore(dictionaryId, filteredVocabs);
            loaders.add(VocabLoader.getInstance(appContext));
        }

        // 例句
        List<String> filteredExamples = filterExampleVocabs(dictionaryId, this.wordIds);
        if (!filteredExamples.isEmpty()) {
            ExampleLoader.getInstance(appContext).requestMore(dictionaryId, filteredExamples);
            loaders.add(ExampleLoader.getInstance(appContext));
        }

        // 笔记 NoteData
        List<String> noteVocabsV2 = filterNotesV2(dictionaryId, this.wordIds);
        if (!noteVocabsV2.isEmpty()) {
            NoteLoaderV2.getInstance(appContext).requestMore(dictionaryId, noteVocabsV2);
            loaders.add(NoteLoaderV2.getInstance(appContext));
        }

        // 真题例句
        if (isExtExampleVocabPastExam) {
            // filterPastExams may filter against a substituted dictionary id, but the request
            // below still passes the unsubstituted dictionaryId.
            List<String> filteredPasts = filterPastExams(dictionaryId, this.wordIds);
            if (!filteredPasts.isEmpty()) {
                PastExamExampleLoader.getInstance(appContext).requestMore(dictionaryId, filteredPasts);
                loaders.add(PastExamExampleLoader.getInstance(appContext));
            }
        }

        // Exam-frequency data is requested only when PrileVikCache returned a user for the passed
        // context.
        if (isPrileVik) {
            // 高频考题
            List<String> examFrequencies = filterExamFrequencies(dictionaryId, this.wordIds);
            if (!examFrequencies.isEmpty()) {
                ExamFrequencyLoader.getInstance(appContext).requestMore(dictionaryId, examFrequencies);
                loaders.add(ExamFrequencyLoader.getInstance(appContext));
            }
        }

        // 助记
        List<String> mnemonicVocabs = filterMnemonics(dictionaryId, this.wordIds);
        if (!mnemonicVocabs.isEmpty()) {
            MnemonicLoader.getInstance(appContext).requestMore(dictionaryId, mnemonicVocabs);
            loaders.add(MnemonicLoader.getInstance(appContext));
        }

        // Related words are filtered and prepared by StudyActivity.solveNix.mBookId rather than
        // dictionaryId, and only when mExtExampleType is 2.
        if (isExtExampleVocabPastExam && StudyActivity.solveNix.mExtExampleType == 2) {
            // 相关词
            List<String> extRelatedVocabs = filterExtRelated(StudyActivity.solveNix.mBookId, this.wordIds);
            if (!extRelatedVocabs.isEmpty()) {
                ExtRelatedVocabLoader.getInstance(appContext).requestMore(StudyActivity.solveNix.mBookId, extRelatedVocabs);
                loaders.add(ExtRelatedVocabLoader.getInstance(appContext));
            }
        }

        // 原句
        if (isOriginalSentence) {
            List<String> filtered = filterOriginalExamples(dictionaryId, this.wordIds);
            if (!filtered.isEmpty()) {
                OriginalExampleLoader.getInstance(appContext).requestMore(dictionaryId, filtered);
                loaders.add(OriginalExampleLoader.getInstance(appContext));
            }
        }

        // 英汉释义
        // 例句
        // 词频
        if (AppletStatusUtils.isEnabled(collinsSenseApplet)) {
            // One applet status gates all three Collins kinds; each kind is still registered only
            // if its own filter leaves ids.
            List<String> collinsSenseVocabs = filterCollinsSenses(dictionaryId, this.wordIds);
            if (!collinsSenseVocabs.isEmpty()) {
                CollinsSenseLoader.getInstance(appContext).requestMore(dictionaryId, collinsSenseVocabs);
                loaders.add(CollinsSenseLoader.getInstance(appContext));
            }

            List<String> collinsExampleVocabs = filterCollinsExamples(dictionaryId, this.wordIds);
            if (!collinsExampleVocabs.isEmpty()) {
                CollinsExampleLoader.getInstance(appContext).requestMore(dictionaryId, collinsExampleVocabs);
                loaders.add(CollinsExampleLoader.getInstance(appContext));
            }

            List<String> collinsFreqVocabs = filterCollinsFreqs(dictionaryId, this.wordIds);
            if (!collinsFreqVocabs.isEmpty()) {
                CollinsFreqLoader.getInstance(appContext).requestMore(dictionaryId, collinsFreqVocabs);
                loaders.add(CollinsFreqLoader.getInstance(appContext));
            }
        }

        // Both A/B flags are read once and shared by the affix, root and phrase checks below.
        boolean isRjasaEligible = RjasaAbTest.isEligible(appContext);
        boolean isSbegnNew = SbegnAbTest.isNewGroup(appContext);

        // For example, if the applet is neither enabled nor unused, the affix kind is loaded only
        // when the Rjasa test is eligible; being in the new Sbegn group alone does not help then.
        if (AppletStatusUtils.isEnabled(affixApplet) || isRjasaEligible || (isSbegnNew && AppletStatusUtils.isUnused(affixApplet))) {
            // 词缀
            List<String> affixVocabs = filterAffixes(dictionaryId, this.wordIds);
            if (!affixVocabs.isEmpty()) {
                AffixLoader.getInstance(appContext).requestMore(dictionaryId, affixVocabs);
                loaders.add(AffixLoader.getInstance(appContext));
            }
        }

        if (AppletStatusUtils.isEnabled(rootDerivativeApplet) || isRjasaEligible || (isSbegnNew && AppletStatusUtils.isUnused(rootDerivativeApplet))) {
            // 词根
            List<String> rootVocabs = filterRoots(dictionaryId, this.wordIds);
            if (!rootVocabs.isEmpty()) {
                RootLoader.getInstance(appContext).requestMore(dictionaryId, rootVocabs);
                loaders.add(RootLoader.getInstance(appContext));
            }
        }

        if (AppletStatusUtils.isEnabled(phraseApplet) || isRjasaEligible || (isSbegnNew && AppletStatusUtils.isUnused(phraseApplet))) {
            // 短语
            List<String> phraseVocabs = filterPhrases(dictionaryId, this.wordIds);
            if (!phraseVocabs.isEmpty()) {
                PhraseLoader.getInstance(appContext).requestMore(dictionaryId, phraseVocabs);
                loaders.add(PhraseLoader.getInstance(appContext));
            }
        }

        // Unlike the three kinds above, synonyms depend only on the applet status, with no A/B
        // override.
        if (AppletStatusUtils.isEnabled(synonymApplet)) {
            // 近义词
            List<String> synonymVocabs = filterSynonyms(dictionaryId, this.wordIds);
            if (!synonymVocabs.isEmpty()) {
                SynonymLoader.getInstance(appContext).requestMore(dictionaryId, synonymVocabs);
                loaders.add(SynonymLoader.getInstance(appContext));
            }
        }

        if (isScene) {
            // 情景
            List<String> sceneVocabs = filterWordLogAggs(dictionaryId, this.wordIds);
            if (!sceneVocabs.isEmpty()) {
                SceneLoader.getInstance(appContext).requestMore(dictionaryId, sceneVocabs);
                loaders.add(SceneLoader.getInstance(appContext));
            }
        }

        Logger.log("StudyDataLoadService", new ChunkString()
            .append("允许下载音频：")
            .append(AppSettings.isEnableAudioOffline(appContext))
            .burnAfterReading());

        // This branch is the only path that attaches loaderListener, and so the only one that can
        // reach audio dispatch.
        if (AppSettings.isEnableAudioOffline(appContext) || isWifiConnected(appContext)) {
            startLoaders();
        } else {
            // Without offline audio or Wi-Fi, no listener is attached; progress is polled instead,
            // first after 500 ms.
            mainHandler.postDelayed(progressChecker, 500);
        }
    }

    public void loadFavoriteData(@NonNull Context context, @Nullable String dictionaryId, @Nullable String bookId, @NonNull ArrayList<String> wordIds,
                                 LoadListener listener) {
        // Favorite mode makes dispatchAudioLoads report onEmpty when no audio was collected.
        this.isFavoriteMode = true;
        // Same order as in loadStudyData: reset first, because it clears listener and appContext.
        reset(context.getApplicationContext());
        this.appContext = context.getApplicationContext();
        audioDataMap().clear();
        loadingProgress = new AtomicInteger(0);
        loadedCount = 0;
        loaders.clear();
        this.listener = listener;
        dictionaryId = TextUtils.isEmpty(dictionaryId) ? "default_dict" : dictionaryId;
        if (!TextUtils.isEmpty(bookId)) {
            this.bookId = bookId;
        }
        this.wordIds = wordIds;

        List<String> filteredVocabs = filterVocabs(dictionaryId, wordIds);
        if (!filteredVocabs.isEmpty()) {
            VocabLoader.getInstance(appContext).requestMore(dictionaryId, filteredVocabs);
            loaders.add(VocabLoader.getInstance(appContext));
        }
        // The favorite loader gets the full, unfiltered word list and is always registered, so
        // loaders is never empty here and startLoaders never reports 0/0 in this mode.
        IsFavoriteLoader.getInstance(this.appContext).requestMore(dictionaryId, this.wordIds);
        loaders.add(IsFavoriteLoader.getInstance(this.appContext));

        Logger.log("StudyDataLoadService", new ChunkString()
            .append("允许下载音频：")
            .append(AppSettings.isEnableAudioOffline(appContext))
            .burnAfterReading());

        if (AppSettings.isEnableAudioOffline(appContext) || isWifiConnected(appContext)) {
            startLoaders();
        } else {
            mainHandler.postDelayed(progressChecker, 500);
        }
    }

    /**
     * Releases every loader singleton, whether or not it was registered, so no request from an
     * earlier run stays queued.
     */
    public void reset(Context context) {
        VocabLoader.getInstance(context).release();
        SyllableLoader.Companion.getInstance(context).release();
        ExampleLoader.getInstance(context).release();
        PastExamExampleLoader.getInstance(context).release();
        ExamFrequencyLoader.getInstance(context).release();
        MnemonicLoader.getInstance(context).release();
        OriginalExampleLoader.getInstance(context).release();
        CollinsSenseLoader.getInstance(context).release();
        CollinsExampleLoader.getInstance(context).release();
        CollinsFreqLoader.getInstance(context).release();
        AffixLoader.getInstance(context).release();
        RootLoader.getInstance(context).release();
        PhraseLoader.getInstance(context).release();
        SynonymLoader.getInstance(context).release();
        ExtRelatedVocabLoader.getInstance(context).release();
        NoteLoader.getInstance(context).release();
        NoteLoaderV2.getInstance(context).release();
        SceneLoader.getInstance(context).release();
        IsFavoriteLoader.getInstance(context).release();
        // Removes a pending poll so an earlier run cannot report into the next one.
        mainHandler.removeCallbacks(progressChecker);
        // Iterates the current loaders list, which still holds the earlier run until the caller
        // clears it.
        cancelLoading();
        if (audioDownloader != null) {
            audioDownloader.cancel();
        }
        // Clearing the listener means later callbacks from a previous run still update counters
        // but notify no one.
        this.listener = null;
        this.appContext = null;
    }

    private static class Holder {
        private static final ChoiceNameMap INSTANCE = new ChoiceNameMap();
    }

    private void dispatchAudioLoads() {
        // A new downloader is made per dispatch; reset cancels whichever one is stored at that
        // time.
        audioDownloader = new BatchAudioDownloader();
        // Every word in wordIds bumps the counter once, so the total is wordIds.size().
        final int total = wordIds.size();
        Logger.log("StudyDataLoadService", new ChunkString().append("onReceive:")
                                                          .append(loadedCount)
                                                          .append("---audioDataList size:")
                                                          .append(total).burnAfterReading());

        // In favorite mode with no audio at all, this returns before any progress report, so
        // onEmpty replaces the completion report and no progress is saved.
        if (audioDataMap().isEmpty() && isFavoriteMode) {
            if (listener != null) {
                listener.onEmpty();
            }
            return;
        }

        // Each occurrence in wordIds advances the counter once. A word without audio advances it
        // immediately, and a word with audio advances it when its download succeeds or fails. For
        // example, with [a, b] and no audio for a, 1/2 is reported at once, and 2/2 arrives from
        // b's callback. Duplicate ids are counted, and downloaded, once per occurrence.
        for (String wordId : wordIds) {
            List<DualAccentAudioSource> audioDatas = audioDataMap().get(wordId);
            if (audioDatas == null || audioDatas.isEmpty()) {
                reportProgress(loadingProgress.incrementAndGet(), total);
                Logger.log("StudyDataLoadService", new ChunkString().append("if (audioDatas == null || audioDatas.isEmpty()) loadAudioFromNetwork,mLoadingProgress:")
                                                                  .append(loadingProgress.get()).burnAfterReading());
                continue;
            }
            audioDownloader.downloadAll(audioDatas, new BatchAudioDownloader.DownloadCallback() {
                @Override
                public void onFailure() {
                    reportProgress(loadingProgress.incrementAndGet(), total);
                    Logger.log("StudyDataLoadService", new ChunkString().append("onFailure loadAudioFromNetwork,mLoadingProgress:")
                                                                      .append(loadingProgress.get()).burnAfterReading());
                }

                @Override
                public void onSuccess() {
                    reportProgress(loadingProgress.incrementAndGet(), total);
                    Logger.log("StudyDataLoadService", new ChunkString().append("onSuccess loadAudioFromNetwork,mLoadingProgress:")
                                                                      .append(loadingProgress.get()).burnAfterReading());
                }
            });
        }
    }

    private void startLoaders() {
        // With no registered loader, nothing could ever call onFinish, so completion is reported
        // at once as 0/0; this saves progress 0 and skips audio dispatch.
        if (loaders.isEmpty()) {
            reportProgress(0, 0);
        } else {
            startLoading();
        }
    }

    private void reportProgress(int progress, int total) {
        Logger.log("StudyDataLoadService", new ChunkString().append("onCacheProgress, progress: ")
                                                          .append(progress)
                                                          .append(", total: ")
                                                          .append(total).burnAfterReading());
        // Every report reaches the listener, even after completion.
        if (listener != null) {
            listener.onProgress(progress, total);
        }
        // Completion is exact equality. 0/0 counts as complete, but a poll whose progress exceeds
        // total stops polling without saving.
        if (progress == total) {
            // The save runs on an RxJava IO thread so the file write stays off the calling thread;
            // the emitted empty string only signals completion.
            Observable.create(subscriber -> saveProgressAndComplete(progress, subscriber))
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<>());
        }
    }

    private void saveProgressAndComplete(int progress, Subscriber<? super String> sub) {
        // appContext and bookId are read when this runs on the IO thread, not when the completion
        // was reported.
        String bookDir = CachePaths.getBookDir(appContext.getApplicationContext(), bookId);
        CacheStore.saveProgress(bookDir, progress);
        sub.onNext("");
        sub.onCompleted();
    }

    private List<String> filterNotesV2(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getAggNoteV2Keys());
    }

    @NonNull
    private List<String> filterOriginalExamples(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getOriginalExampleKeys());
    }

    @NonNull
    private List<String> filterCollinsSenses(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getCollinsSenseKeys());
    }

    @NonNull
    private List<String> filterCollinsExamples(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getCollinsExampleKeys());
    }

    @NonNull
    private List<String> filterCollinsFreqs(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getCollinsWordFreqKeys());
    }

    @NonNull
    private List<String> filterAffixes(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getAffixKeys());
    }

    @NonNull
    private List<String> filterRoots(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getRootKeys());
    }

    @NonNull
    private List<String> filterSyllables(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getSyllableKeys());
    }

    @NonNull
    private List<String> filterPhrases(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getPhraseWordKeys());
    }

    @NonNull
    private List<String> filterExamFrequencies(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getExamFrequencyKeys());
    }

    @NonNull
    private List<String> filterMnemonics(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getMnemonicCardKeys());
    }

    @NonNull
    private List<String> filterExampleVocabs(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getVocabExampleKeys());
    }

    @NonNull
    private List<String> filterPastExams(String dictionaryId, List<String> filteredVocabs) {
        // Only the default fallback id is swapped for the stored dictionary id, and only when that
        // id is non-empty; an explicit dictionaryId is filtered as given.
        if ("default_dict".equals(dictionaryId) && !TextUtils.isEmpty(PrileVikCache.getDictionaryId(appContext))) {
            dictionaryId = PrileVikCache.getDictionaryId(appContext);
        }
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getExtExampleKeys());
    }

    @NonNull
    private List<String> filterVocabs(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getVocabKeys());
    }

    @NonNull
    private List<String> filterSynonyms(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getSynonymKeys());
    }

    @NonNull
    private List<String> filterWordLogAggs(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getWordLogAggKeys());
    }

    @NonNull
    private List<String> filterExtRelated(String dictionaryId, List<String> filteredVocabs) {
        return filterByHyphen(dictionaryId, filteredVocabs, WordDataCache.getInstance().getExampleRelatedVocabKeys());
    }

    @NonNull
    private List<String> filterByHyphen(String dictionaryId, List<String> filteredVocabs, List<String> wordDataKeys) {
        // Copies the ids, so the caller's list is never modified. Each cache key is split by
        // HyphenUtil into a dictionary prefix and a word, and a key whose prefix matches removes
        // that word. For example, with dictionaryId d1 and keys splitting to (d1, apple) and (d2,
        // pear), the ids [apple, pear] become [pear].
        List<String> ret = new ArrayList<>(filteredVocabs);
        for (int i = 0; i < wordDataKeys.size(); i++) {
            String key = wordDataKeys.get(i);
            String prev = HyphenUtil.beforeHyphen(key);
            String word = HyphenUtil.afterHyphen(key);
            if (dictionaryId.equals(prev)) {
                // List.remove(Object) drops only the first occurrence, so a duplicated id survives
                // unless a matching key appears once per copy.
                ret.remove(word);
            }
        }
        return ret;
    }

    /**
     * A new key stores the caller's list object itself, and later merges for that key addAll into
     * it, so the first list passed for a word is mutated and must support addAll.
     */
    public static void mergeAudioMap(Map<String, List<DualAccentAudioSource>> other) {
        for (Map.Entry<String, List<DualAccentAudioSource>> entry : other.entrySet()) {
            if (!audioDataMap.containsKey(entry.getKey())) {
                audioDataMap.put(entry.getKey(), entry.getValue());
            } else {
                audioDataMap.get(entry.getKey()).addAll(entry.getValue());
            }
        }
    }

    private void startLoading() {
        for (BaseLoader loader : loaders) {
            // Attaching the listener is what starts counting finishes; loaders registered without
            // it are only ever observed by polling.
            loader.addListener(loaderListener);
        }
    }

    private void cancelLoading() {
        for (BaseLoader loader : loaders) {
            loader.removeListener(loaderListener);
        }
    }

    /**
     * Runs on the main looper every 500 ms until progress reaches the total. It never dispatches
     * audio or detaches listeners.
     */
    private void checkProgress() {
        int total, progress;
        // Polling measures against the word count, as audio progress does.
        total = wordIds.size();

        // No loader means nothing is pending, so the run reports total/total and stops polling.
        if (loaders.isEmpty()) {
            reportProgress(total, total);
            mainHandler.removeCallbacks(progressChecker);
            return;
        }

        // Progress is the smallest pendingCount across the registered loaders, measured against
        // the word count. For example, with 10 words and pending counts 4 and 7, 4/10 is reported
        // and another poll is scheduled.
        progress = loaders.get(0).pendingCount();
        for (int i = 1; i < loaders.size(); i++) {
            BaseLoader loader = loaders.get(i);
            if (loader.pendingCount() < progress) {
                progress = loader.pendingCount();
            }
        }
        Logger.log("StudyDataLoadService", new ChunkString().append("checkProgress--- total:")
                                                          .append(total)
                                                          .append(", progress:")
                                                          .append(progress).burnAfterReading());

        reportProgress(progress, total);

        if (progress < total) {
            mainHandler.postDelayed(progressChecker, 500);
        } else {
            mainHandler.removeCallbacks(progressChecker);
        }
    }

    /**
     * Bound to the main looper, so checkProgress and its listener calls run on the main thread
     * whichever thread started the load.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressChecker = new Runnable() {
        @Override
        public void run() {
            checkProgress();
        }
    };

    public boolean isWifiConnected(Context context) {
        boolean bIsWifi = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, as with no connection, yields false; any non-Wi-Fi type yields
        // false as well.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            bIsWifi = true;
        }
        return bIsWifi;
    }
}
