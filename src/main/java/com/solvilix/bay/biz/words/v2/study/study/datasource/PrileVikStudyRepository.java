/*
 * Submits a learning record in three chained steps. First it merges previously known A and C items
 * into the record and sends it through MainLearnDataManager. Then it saves the record with
 * MainLearnDataStorage. Finally it uploads the item data and the study time together and removes
 * the matching saved copy. Each step runs on the io scheduler and delivers its result on the main
 * thread, and the next step starts only from the previous step's success callback. The first
 * failure goes to the LearnSubmitCallback's onError and ends the chain, while
 * uploadLearnDataDirect enters straight at the last step.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import callback.LearnSubmitCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteManager;

import app.error2.ErrorChecker;
import app.lifecycle2.ContextCallbacks;
import scheduler.MainThreadScheduler;
import registry.ComponentRegistryImpl;
import study.data.StudyDataReporter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import app.rx.SimpleSubscriber;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习数据的提交仓库
 */
public class PrileVikStudyRepository {

    /**
     * Each new call overwrites its field, so cancelSubscriptions reaches only the most recent
     * sync, save and submit subscription.
     */
    private Subscription syncSubscription;
    private Subscription saveSubscription;
    private Subscription submitSubscription;
    private final ContextCallbacks syncListener;
    /**
     * Known items collected across submissions on this instance; seeded once from
     * MainLearnDataManager and then appended to on every submitLearnData.
     */
    private final List<LearnApi.ItemData> cachedAItems = new ArrayList<>();
    private final List<LearnApi.ItemData> cachedCItems = new ArrayList<>();
    /**
     * Set after the first seeding so the stored known items are loaded only once per instance;
     * clearCache does not reset it.
     */
    private boolean cacheInitialized = false;

    public PrileVikStudyRepository() {
        // The registry lookup may yield null; the upload success path checks for that before
        // calling onResume.
        this.syncListener = ComponentRegistryImpl.getInstance().get(ContextCallbacks.class);
    }

    /**
     * Zip emits only after both uploads emit, and an error from either one ends the chain; the
     * combined value flows on only after the matching local copy has been deleted.
     */
    static Observable<JsonElement> mergeAndSave(final Context context,
                                                final String userId,
                                                String key,
                                                Observable<JsonElement> learnItemsSync,
                                                Observable<JsonElement> todayStudyTimeSync) {
        // Only learnItemsSync gets the expired-error wrapping, so study-time failures reach the
        // subscriber unchanged.
        return Observable.zip(
                learnItemsSync.onErrorResumeNext(e -> wrapExpiredError(context, userId, key, e)),
                todayStudyTimeSync,
                (learnItemsResp, todayStudyTimeResp) -> mergeElements(learnItemsResp, todayStudyTimeResp)
        ).flatMap(element -> saveLocalDeferred(context, userId, key, element));
    }

    /**
     * fromCallable defers deleteIfMatches until subscription and turns any exception it throws
     * into a stream error.
     */
    private static Observable<JsonElement> saveLocalDeferred(Context context, String userId, String key, JsonElement element) {
        return Observable.fromCallable(() -> saveLocalAndReturn(context, userId, key, element));
    }

    /**
     * Despite the name, this only deletes the saved copy that matches the uploaded key; the
     * element passes through unchanged.
     * In uploadLearnData the userId argument is bookData.id.
     */
    private static JsonElement saveLocalAndReturn(Context context, String userId, String key, JsonElement element) throws Exception {
        MainLearnDataStorage.deleteIfMatches(context, userId, key);
        return element;
    }

    private static Observable<JsonElement> wrapExpiredError(Context context, String userId, String key, Throwable e) {
        // moveToExpired runs only for expired errors. The error is wrapped only when it also
        // returns true; every other error, including a rejected expired one, is passed on
        // unchanged.
        if (ErrorChecker.isExpired(e) && MainLearnDataStorage.moveToExpired(context, userId, key)) {
            // 过期错误时构造一个 ExpiredMainLearnTaskException 交给上层处理
            return Observable.error(new ExpiredMainLearnTaskException(e));
        } else {
            return Observable.error(e);
        }
    }

    /**
     * The study-time response is dropped, so subscribers see only the learn-items JSON; the
     * study-time call matters only because it must emit for zip to fire.
     */
    private static JsonElement mergeElements(JsonElement learnItemsResp, JsonElement todayStudyTimeResp) {
        // 只返回学习数据接口的结果
        return learnItemsResp;
    }

    /**
     * 取消所有订阅
     */
    public void cancelSubscriptions() {
        // The isUnsubscribed check skips subscriptions that already finished or were cancelled,
        // and null means that step never started.
        if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
            syncSubscription.unsubscribe();
        }
        if (saveSubscription != null && !saveSubscription.isUnsubscribed()) {
            saveSubscription.unsubscribe();
        }
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }

    /**
     * 清除内部缓存
     */
    public void clearCache() {
        // Only the two lists are emptied; cacheInitialized stays true, so stored known items are
        // not reloaded and the cache refills only from later submissions.
        cachedAItems.clear();
        cachedCItems.clear();
    }

    /**
     * 提交学习数据
     */
    public void submitLearnData(final Context context,
                                final PrileVikApi.UserPrileVikData bookData,
                                final LearnApi.UpdateLearnItemData updateLearnItemData,
                                final LearnSubmitCallback submitCallback) {
        //把已缓存的aItemsKnown和cItemsKnown合并进本次提交的数据
        mergeKnownItems(bookData, updateLearnItemData);

        // mergeKnownItems has already replaced both known-item lists, so the record sent here, and
        // saved and uploaded afterwards, carries the merged lists.
        submitSubscription = MainLearnDataManager.getInstance().updateLearnData(context, bookData, updateLearnItemData)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement value) {
                        // The local save starts only after this first update succeeds; observeOn
                        // makes this callback run on the main thread.
                        saveLocal(context, bookData, updateLearnItemData, submitCallback);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (submitCallback != null) {
                            submitCallback.onError(error);
                        }
                    }
                }));

    }

    /**
     * Example: storage holds [x] and the first submission carries [y], giving cache and record [x,
     * y]; a next submission carrying [z] gives [x, y, z]. Nothing is de-duplicated, so an item
     * sent twice appears twice.
     */
    private void mergeKnownItems(PrileVikApi.UserPrileVikData bookData, @NonNull LearnApi.UpdateLearnItemData learnData) {
        if (!cacheInitialized) {
            List<LearnApi.ItemData> aItems = MainLearnDataManager.getInstance().getKnownAItems(bookData);
            if (aItems != null) {
                cachedAItems.addAll(aItems);
            }
            List<LearnApi.ItemData> cItems = MainLearnDataManager.getInstance().getKnownCItems(bookData);
            if (cItems != null) {
                cachedCItems.addAll(cItems);
            }
            cacheInitialized = true;
        }

        // Null lists become empty so the addAll calls below work, and the record always leaves
        // with non-null lists.
        if (learnData.aItemsKnown == null) {
            learnData.aItemsKnown = new ArrayList<>();
        }
        if (learnData.cItemsKnown == null) {
            learnData.cItemsKnown = new ArrayList<>();
        }
        cachedAItems.addAll(learnData.aItemsKnown);
        // A copy is assigned rather than the cache itself, so later additions to the cache do not
        // alter a record already in flight.
        learnData.aItemsKnown = new ArrayList<>(cachedAItems);

        cachedCItems.addAll(learnData.cItemsKnown);
        learnData.cItemsKnown = new ArrayList<>(cachedCItems);
    }

    private void saveLocal(final Context context,
                           final PrileVikApi.UserPrileVikData bookData,
                           final LearnApi.UpdateLearnItemData updateLearnItemData,
                           final LearnSubmitCallback submitCallback) {
        saveSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The boolean from saveData picks the path: true emits one null value and
                // completes, while false fails with a plain "save fail" exception that reaches
                // submitCallback.onError.
                if (MainLearnDataStorage.saveData(context, bookData, updateLearnItemData)) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("save fail"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void handleValue(Object value) {
                        // Receives the null emitted above; its arrival is the only trigger for the
                        // upload.
                        uploadLearnData(context, bookData, updateLearnItemData, submitCallback);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (submitCallback != null) {
                            submitCallback.onError(error);
                        }
                    }
                });
    }

    private void uploadLearnData(final Context context,
                                 final PrileVikApi.UserPrileVikData bookData,
                                 final LearnApi.UpdateLearnItemData updateLearnItemData,
                                 final LearnSubmitCallback submitCallback) {

        // The key is the JSON of the whole record as it stands now, after any merge, and is what
        // moveToExpired and deleteIfMatches receive; changing the record after this line does not
        // change the key.
        String key = new Gson().toJson(updateLearnItemData);

        // 上传学习时间
        TpFavoriteApi.TimeRecord record = new TpFavoriteApi.TimeRecord();
        // The record's learningTime is reused as the study-time duration, and the book id comes
        // from prilevikId, as in the learn-items request.
        record.duration = updateLearnItemData.learningTime;
        record.bookId = bookData.prilevikId;
        // 学习数据带有日期时，使用该日期上传
        if (!TextUtils.isEmpty(updateLearnItemData.date)) {
            record.date = updateLearnItemData.date;
        }

        Observable<JsonElement> learnItemsSync = LearnApiClient.getInstance(context)
                .updateLearnItems(bookData.prilevikId, updateLearnItemData);
        Observable<JsonElement> todayStudyTimeSync =
                TpFavoriteManager.getInstance(context).postStudyTime(record);

        // Errors arriving here have already passed through wrapExpiredError, so onFailure may
        // receive an ExpiredMainLearnTaskException instead of the raw error.
        syncSubscription = mergeAndSave(context, bookData.id, key, learnItemsSync, todayStudyTimeSync)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        if (syncListener != null) {
                            // onResume runs before the callback's onSuccess, and the success
                            // report is sent last.
                            syncListener.onResume(context);
                        }
                        if (submitCallback != null) {
                            submitCallback.onSuccess();
                        }
                        //上传成功数据埋点
                        StudyDataReporter.logUpdate(updateLearnItemData);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (submitCallback != null) {
                            submitCallback.onError(error);
                        }
                        //上传失败数据埋点
                        StudyDataReporter.reportUploadError(error, updateLearnItemData);
                    }
                }));
    }

    /**
     * 不先保存到本地，直接上传学习数据
     */
    public void uploadLearnDataDirect(final Context context,
                                      final PrileVikApi.UserPrileVikData bookData,
                                      final LearnApi.UpdateLearnItemData updateLearnItemData,
                                      final LearnSubmitCallback submitCallback) {
        // This path also skips mergeKnownItems, so the record goes out with only the known items
        // it already carries, and the cache is left untouched.
        uploadLearnData(context, bookData, updateLearnItemData, submitCallback);
    }


}
