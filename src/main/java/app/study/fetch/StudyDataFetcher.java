/*
 * Assembles one StudyData for a study item by running a batch of per-field fetch tasks, each
 * backed by its own loader, and reports the outcome to a single StudyDataCallback. startFetch
 * resets the shared StudyData, bumps the generation, builds tasks from the flags and calls refresh
 * on each; every loader callback updates that task's status and calls onLoadComplete. Once no task
 * is undecided, the batch is delivered as a result when all are OK or as an error when any FAILED,
 * then cleared. While some task still reports loading, a 100-second timeout posted to the main
 * looper guards the batch. Tasks whose non-core load came back empty are kept in activeTasks,
 * reloaded with retryFetch after the result, and their later answers are delivered again through
 * the callback.
 */
package app.study.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.BaseLoader;
import app.flags.StudyFlags;
import app.prilevik.cache.PrileVikCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fetcher of {@link StudyData}
 */
final class StudyDataFetcher {

    /**
     * Replaced with a fresh instance on each startFetch; the task subclasses write into it
     * directly through this package-visible field, so it must be reset before tasks are built.
     */
    StudyData studyData = new StudyData();
    final Context context;
    /**
     * Fixed at construction from whether PrileVikCache holds a user record; unlike the other
     * flags, setFlags never changes it.
     */
    private final boolean examFreqEnabled;
    /**
     * These flags stay false until setFlags copies them; each gates one optional task or, for
     * Collins, a group of three in buildTasks.
     */
    private boolean phraseEnabled;
    private boolean affixEnabled;
    private boolean collinsEnabled;
    private boolean synonymEnabled;
    private boolean rootEnabled;
    private boolean originalExampleEnabled;
    private boolean extExampleEnabled;
    /**
     * Set by every startFetch call, not by setFlags, and read only to decide whether the scene
     * task is built.
     */
    private boolean reviewMode;

    /**
     * The context is kept for the task subclasses, which pass it to their loaders' getInstance.
     */
    public StudyDataFetcher(Context applicationContext) {
        context = applicationContext;
        examFreqEnabled = PrileVikCache.getUserPrileVik(context) != null;
    }

    /**
     * New flags take effect at the next buildTasks, that is, the next startFetch; a batch already
     * running keeps the tasks it has.
     */
    public void setFlags(StudyFlags studyFlags){
        this.extExampleEnabled = studyFlags.extExampleEnabled;
        this.originalExampleEnabled = studyFlags.originalExampleEnabled;
        this.collinsEnabled = studyFlags.collinsEnabled;
        this.affixEnabled = studyFlags.affixEnabled;
        this.rootEnabled = studyFlags.rootEnabled;
        this.phraseEnabled = studyFlags.phraseEnabled;
        this.synonymEnabled = studyFlags.synonymEnabled;
    }

    private StudyDataCallback callback;

    /**
     * STATE_LOADING makes startFetch a no-op until the batch finishes, fails or times out, each of
     * which sets STATE_IDLE again.
     */
    private int state = STATE_IDLE;
    private static final int STATE_IDLE = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Bumped on every startFetch and on timeout. Each task records the value when it is built, and callbacks from
     * tasks of an older fetch are ignored.
     */
    private int generation;
    /**
     * When set, a successful batch is reported through onItemChanged even if every result was a
     * first pass.
     */
    private boolean forceRefresh;
    /**
     * Last error stored by a failed core task or by the timeout; notifyError passes it on and
     * startFetch clears it.
     */
    private Throwable error;

    /**
     * Tasks start at -1, which is neither pending nor done, so a task that has not called back yet
     * keeps allTasksDone false without arming the timeout.
     */
    private static final int TASK_STATUS_PENDING = 0; // task still waiting for data
    private static final int TASK_STATUS_OK = 1; // task success
    private static final int TASK_STATUS_FAILED = 2; // task fails

    /**
     * Holds every task of the current batch whatever its status; all three status scans walk this
     * list.
     */
    private final List<FetchTask<?>> pendingTasks = new ArrayList<>();
    /**
     * Subset of tasks whose non-core load came back empty; subclasses add themselves in onEmpty,
     * and reloadActive retries them after the result is delivered.
     */
    final List<FetchTask<?>> activeTasks = new ArrayList<>();

    /**
     * Keeps onLoadComplete from re-posting the timeout and re-sending notifyStart on each loading
     * callback of the same batch.
     */
    private boolean timeoutScheduled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 100 s after the first loading callback; removed when the batch finishes first.
     */
    private final Runnable timeoutRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Set before notifyError so the callback receives the timeout error.
                    error = new Exception("timeout exception");
                    notifyError();
                    // Bumping generation makes every outstanding callback of this batch stale, so
                    // a late answer cannot touch the next batch's lists or state.
                    generation += 1;
                    clearTasks();
                    clearTimeoutFlag();
                    state = STATE_IDLE;
                }
            };

    /**
     * 初始化所有需要获取存储的字段
     */
    private void buildTasks(final String uid, final LearnApi.ItemData itemData) {

        // The syllable, vocab, example and note tasks are added on every fetch, as is the mnemonic
        // task at the end.
        addTask(createSyllableTask(uid, itemData.itemId));
        addTask(createVocabTask(uid, itemData.itemId));
        addTask(createExampleTask(uid, itemData.itemId));
        addTask(createNoteTask(uid, itemData.itemId));

        if (extExampleEnabled) {
            addTask(createPastExamExampleTask(uid, itemData.itemId));
        }

        // Needs both extExampleEnabled and mExtExampleType equal to 2; this task is keyed by
        // StudyActivity.solveNix.mBookId in place of uid.
        if (extExampleEnabled && StudyActivity.solveNix.mExtExampleType == 2) {
            addTask(createExtRelatedVocabTask(StudyActivity.solveNix.mBookId, itemData.itemId));
        }

        if (originalExampleEnabled){
            addTask(createOriginalExampleTask(uid, itemData.itemId));
        }

        if (collinsEnabled) {
            addTask(createCollinsSenseTask(uid,itemData.itemId));
            addTask(createCollinsExampleTask(uid,itemData.itemId));
            addTask(createCollinsFreqTask(uid,itemData.itemId));
        }

        if (affixEnabled) {
            addTask(createAffixTask(uid,itemData.itemId));
        }

        if (rootEnabled) {
            addTask(createRootTask(uid,itemData.itemId));
        }

        if (phraseEnabled) {
            addTask(createPhraseTask(uid,itemData.itemId));
        }
        // Depends on the user record found at construction, not on setFlags.
        if (examFreqEnabled) {
            addTask(createExamFreqTask(uid,itemData.itemId));
        }

        if(synonymEnabled) {
            addTask(createSynonymTask(uid,itemData.itemId));
        }
        // reviewMode was assigned by startFetch just before buildTasks runs.
        if (reviewMode) {
            addTask(createSceneTask(uid, itemData.itemId));
        }

        addTask(createMnemonicTask(uid, itemData.itemId));
    }

    /**
     * Only one callback is held; replacing it mid-batch sends the remaining notices to the new
     * one, and a null callback silences them and skips the active-task reload.
     */
    public void setCallback(StudyDataCallback callback) {
        this.callback = callback;
    }

    /**
     * start to fetch {@link StudyData} information
     */
    public void startFetch(final String uid, final LearnApi.ItemData itemData,
                           boolean forceRefresh, boolean reviewMode) {
        // 正在请求中, 不重复请求
        if (state == STATE_LOADING) {
            // A second call while a batch runs is dropped entirely, including its item,
            // forceRefresh and reviewMode.
            return;
        }
        // Assigned before buildTasks reads it to decide on the scene task.
        this.reviewMode = reviewMode;
        state = STATE_LOADING;

        this.forceRefresh = forceRefresh;
        // Must come before buildTasks: each task copies generation when constructed, and callbacks
        // from the previous batch, holding an older value, are then ignored.
        generation += 1;
        // reset
        this.studyData = new StudyData();
        this.error = null;

        // Runs after the fresh StudyData exists, so updatedAt lands on the object this batch
        // fills.
        applyUpdatedAt(itemData.updatedAt);

        // Drops tasks left from an earlier batch; their callbacks are already stale after the
        // generation bump.
        clearTasks();

        buildTasks(uid, itemData);

        loadPending();
    }

    private void applyUpdatedAt(String updatedAt) {
        studyData.setUpdatedAt(updatedAt);
    }

    private void addTask(FetchTask<?> task) {
        pendingTasks.add(task);
    }

    /**
     * An empty list counts as done, so after a batch is cleared, any answer from a reloaded active
     * task finds all tasks done and is delivered again.
     */
    private boolean allTasksDone() {
        for (FetchTask<?> task : pendingTasks) {
            if (task.status != TASK_STATUS_OK && task.status != TASK_STATUS_FAILED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only OK counts; since it runs after allTasksDone, false here means at least one task FAILED.
     */
    private boolean allTasksLoaded() {
        for (FetchTask<?> task : pendingTasks) {
            if (task.status != TASK_STATUS_OK) {
                return false;
            }
        }
        return true;
    }

    private void clearTasks() {
        pendingTasks.clear();
        activeTasks.clear();
    }

    /**
     * Checks for status 0 only; tasks still at -1 do not count, so the timeout is armed only after
     * some loader reports onLoading.
     */
    private boolean hasPendingTasks() {
        for (FetchTask<?> task : pendingTasks) {
            if (task.status == TASK_STATUS_PENDING) {
                return true;
            }
        }
        return false;
    }

    private void loadPending() {
        // A copy: a task answered from memory may complete the batch at once, which clears the list.
        for (FetchTask<?> task : new ArrayList<>(pendingTasks)) {
            task.refresh();
        }
    }

    /**
     * Reuses the same task objects, so their generation still matches and the answers are accepted
     * unless a new fetch has started.
     */
    private void reloadActive() {
        for (FetchTask<?> task : activeTasks) {
            task.startLoad();
        }
    }

    private void clearTimeoutFlag() {
        timeoutScheduled = false;
    }

    /**
     * isNewData is true only when the triggering task got onPartial (the full reload). First-pass
     * results (onComplete), empties, fallbacks and errors pass false.
     */
    private void onLoadComplete(boolean isNewData) {
        // Example: four tasks, three OK and one FAILED, gives allTasksDone true and allTasksLoaded
        // false, so notifyError runs with the failed task's error.
        if (allTasksDone()) {
            handler.removeCallbacks(timeoutRunnable);
            if (allTasksLoaded()) {
                notifyResult(isNewData);
            } else {
                notifyError();
            }
            // Clearing comes after notification so that reloadActive, called from notifyResult,
            // still sees activeTasks.
            clearTasks();
            clearTimeoutFlag();
            state = STATE_IDLE;
        } else if (hasPendingTasks() && !timeoutScheduled) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 100000);
            notifyStart();
            timeoutScheduled = true;
        }
    }

    /**
     * Calls the callback's onComplete once per batch, at the moment the timeout is first armed.
     */
    private void notifyStart() {
        StudyDataCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * forceRefresh from startFetch or a reload answer selects onItemChanged, otherwise
     * onItemLoaded; active tasks are reloaded only when a callback is set.
     */
    private void notifyResult(boolean isNewData) {
        StudyDataCallback callback = this.callback;
        if (callback != null) {
            if (forceRefresh || isNewData) {
                callback.onItemChanged(studyData);
            } else {
                callback.onItemLoaded(studyData);
            }
            reloadActive();
        }
    }

    private void notifyError() {
        StudyDataCallback callback = this.callback;
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Base of the per-field tasks: key and itemId go to the loader as given, and status moves from
     * -1 to PENDING, OK or FAILED through the loader callbacks.
     */
    abstract class FetchTask<T> {

        private final String key;
        private final String itemId;

        /**
         * Copied from the outer fetcher when the task object is built; isStale compares it with
         * the current value.
         */
        private final int generation = StudyDataFetcher.this.generation;
        int status = -1;

        public FetchTask(String key, String itemId) {
            this.key = key;
            this.itemId = itemId;
        }

        /**
         * Each call builds a new callback bound to this task; every method first drops the answer
         * if the batch has changed, then updates status and calls onLoadComplete.
         */
        private BaseLoader.LoadCallback<T> createLoadCallback() {
            return new BaseLoader.LoadCallback<T>() {
                @Override
                public void onLoading() {
                    if (isStale()) {
                        // generation has changed
                        return;
                    }

                    // Marks the task pending so onLoadComplete can arm the timeout.
                    FetchTask.this.setStatus(TASK_STATUS_PENDING);
                    onLoadComplete(false);
                }

                @Override
                public void onComplete(Map<String, T> itemMap) {
                    if (isStale()) {
                        // generation has changed
                        return;
                    }

                    // The first pass (load): studyData is filled before the status change, so
                    // it is set when onLoadComplete may deliver it.
                    FetchTask.this.onLoaded(itemMap);
                    FetchTask.this.setStatus(TASK_STATUS_OK);
                    onLoadComplete(false);
                }

                @Override
                public void onPartial(Map<String, T> itemMap) {
                    if (isStale()) {
                        // generation has changed
                        return;
                    }

                    // The full reload (retryFetch): new data.
                    FetchTask.this.onLoaded(itemMap);
                    FetchTask.this.setStatus(TASK_STATUS_OK);
                    onLoadComplete(true);
                }

                @Override
                public void onCoreIncomplete(Throwable error) {
                    if (isStale()) {
                        // generation has changed
                        return;
                    }

                    // Only a core failure marks FAILED, which turns the batch into an error; when
                    // several fail, the last one's error is reported.
                    StudyDataFetcher.this.error = error;
                    FetchTask.this.setStatus(TASK_STATUS_FAILED);
                    onLoadComplete(false);
                }

                @Override
                public void onNonCoreIncomplete(Throwable error) {
                    if (isStale()) {
                        // generation has changed
                        return;
                    }

                    // A non-core failure still counts as OK: onEmpty clears the field and usually
                    // queues the task for reload, so the batch can succeed without it.
                    FetchTask.this.onEmpty();
                    FetchTask.this.setStatus(TASK_STATUS_OK);
                    onLoadComplete(false);
                }
            };
        }

        private boolean isStale() {
            return generation != StudyDataFetcher.this.generation;
        }

        public void startLoad() {
            createLoader().retryFetch(key, Collections.singletonList(itemId), createLoadCallback(), true);
        }

        /**
         * First-pass load, started for each task by loadPending.
         */
        public void refresh() {
            createLoader().load(key, Collections.singletonList(itemId), createLoadCallback());
        }

        public void setStatus(int status) {
            this.status = status;
        }

        abstract void onEmpty();

        abstract void onLoaded(Map<String, T> result);

        abstract BaseLoader<?, T> createLoader();
    }

    /**
     * Each factory passes vocabId as both itemId and vocabId, so the loader is asked for one id
     * and the result map is read by that same id.
     */
    private FetchTask<VocabApi.Syllable> createSyllableTask(String uid, String vocabId) {
        return new SyllableFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.VocabData> createVocabTask(String uid, String vocabId) {
        return new VocabFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.VocabExampleData> createExampleTask(String uid, String vocabId) {
        return new ExampleFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<NoteApi.AggNoteRespV2> createNoteTask(String uid, String vocabId) {
        return new NoteFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.VocabExtExampleData> createPastExamExampleTask(String uid, String vocabId) {
        return new PastExamExampleFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.WordLogAggs> createSceneTask(String uid,String vocabId){
        return new SceneFetcher(this, uid, vocabId, vocabId);
    }
    private FetchTask<CollinsApi.CollinsSenseData> createCollinsSenseTask(String uid, String vocabId) {
        return new CollinsSenseFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<List<CollinsApi.CollinsExampleData>> createCollinsExampleTask(String uid, String vocabId) {
        return new CollinsExampleFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<CollinsApi.CollinsWordFreqData> createCollinsFreqTask(String uid, String vocabId) {
        return new CollinsFreqFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<AffixApi.AffixData> createAffixTask(String uid, String vocabId) {
        return new AffixFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<RootApi.SingleRootData> createRootTask(String uid, String vocabId) {
        return new RootFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<PhraseApi.UserPhraseWord> createPhraseTask(String uid, String vocabId) {
        return new PhraseFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.OriginalExampleWrapper> createOriginalExampleTask(String uid, String vocabId) {
        return new OriginalExampleFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<VocabApi.ExamFrequency> createExamFreqTask(String uid, String vocabId) {
        return new ExamFrequencyFetcher(this, uid, vocabId, vocabId);
    }

    /**
     * The parameter named uid receives StudyActivity.solveNix.mBookId from buildTasks.
     */
    private FetchTask<VocabApi.GetExampleRelatedVocabObject> createExtRelatedVocabTask(String uid, String vocabId) {
        return new ExtRelatedVocabFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<SynonymApi.SynonymsData> createSynonymTask(String uid,String vocabId){
        return new SynonymFetcher(this, uid, vocabId, vocabId);
    }

    private FetchTask<AskAiApi.MnemonicCard> createMnemonicTask(
            String uid, String vocabId) {
        return new MnemonicFetcher(this, uid, vocabId, vocabId);
    }
}
