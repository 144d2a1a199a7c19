/*
 * Decides, per user book, whether learn items and learn status come from the server or from the
 * saved MainLearnDataSource file, and keeps the chosen source in memory. getLearnStatus hands a
 * MainLearnStatusFetcher to MainLearnStatusLoader. That path either calls fetchLearnStatus or
 * installs a validated local source. fetchLearnStatus records finished counts and sync times, and
 * falls back to the saved file when the remote call keeps failing. The usingLocalData flag and
 * sourcesById are shared with MainLearnStatusFetcher, and getLearnItem branches on them, so the
 * status call is what selects where items come from. updateLearnData records progress both in
 * memory and on disk.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import android.content.Context;
import android.util.Pair;

import com.google.gson.JsonElement;
import com.solvilix.api.timezone.model.UserTimeZone;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient;
import com.solvilix.bay.biz.words.v2.study.study.api.K12ApiService;

import app.error2.ErrorChecker;
import study.expire.LearnDataExpireChecker;
import app.filecache.CacheStore;
import logging.Logger;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.retry.RetryWithDelay;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import app.rx.SimpleSubscriber;
import app.timezone.UserTimeZoneRepository;
import rx.functions.Func1;
import study.data.QueueChecker;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

public class MainLearnDataManager {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same per-id maps
     * and flag.
     */
    private static MainLearnDataManager instance;

    /**
     * Package-visible so MainLearnStatusFetcher can put a validated local source here; the
     * synchronized wrapper locks each map call on its own.
     */
    final Map<String, MainLearnDataSource> sourcesById = Collections.synchronizedMap(new HashMap<String, MainLearnDataSource>());
    /**
     * The latest aFinishedCount and cFinishedCount per user book id, taken from remote status and
     * used to seed a source that fetchLearnItemFromRemote builds fresh.
     */
    private final Map<String, Pair<Integer, Integer>> finishedCountsById = new HashMap<>();
    /**
     * True after status was served from the saved file instead of the server; it is written from
     * Rx callbacks that getLearnStatus runs on io threads, hence volatile.
     */
    volatile boolean usingLocalData = false;

    private MainLearnDataManager() {
    }

    public static synchronized MainLearnDataManager getInstance() {
        if (instance == null) {
            instance = new MainLearnDataManager();
        }
        return instance;
    }

    /**
     * True only when both the pending archive and the saved source file exist and pass
     * validateLocalSource. Errors from MainLearnDataStorage.loadData propagate as IOException.
     */
    public static boolean hasValidLocalData(
            Context context,
            PrileVikApi.UserPrileVikData userPrileVik
    ) throws IOException {
        MainLearnDataStorage.MainLearnDataWithUserBook cache = MainLearnDataStorage.loadData(
                context,
                userPrileVik.id
        );
        // The null check keeps validateLocalSource from ever receiving a missing archive.
        return cache != null && validateLocalSource(context, userPrileVik, cache) != null;
    }

    // The saved source is only usable while it still matches the pending book and task date,
    // is complete, not expired and not yet finished.
    static MainLearnDataSource validateLocalSource(
            Context context,
            PrileVikApi.UserPrileVikData userPrileVik,
            MainLearnDataStorage.MainLearnDataWithUserBook cache
    ) {
        MainLearnDataSource source = MainLearnDataFiles.read(context, userPrileVik.id);
        if (source == null) {
            return null;
        }
        // For example, a saved source with bookId "b1" is rejected once the user book's prilevikId
        // is "b2".
        if (source.bookId == null || !source.bookId.equals(userPrileVik.prilevikId)) {
            return null;
        }
        // The archive must also belong to the same book as the current user book, or the saved
        // progress is not continued.
        if (!userPrileVik.prilevikId.equals(cache.userPrileVikData.prilevikId)) {
            return null;
        }
        // The source's date must equal the date in the archive's pending update data, so the
        // source and the archive describe the same task date.
        if (source.date == null || !source.date.equals(cache.updateLearnItemData.date)) {
            return null;
        }
        if (source.aItems == null
                || source.cItems == null
                || source.aItemsKnown == null
                || source.cItemsKnown == null
        ) {
            return null;
        }
        // Expiry is asked of LearnDataExpireChecker for the context, not read from any field of
        // the source.
        if (LearnDataExpireChecker.isLearnDataExpired(context)) {
            return null;
        }
        // A finished source returns null, which makes MainLearnStatusFetcher take its error or
        // remote path instead of continuing locally.
        if (source.getStatus().isFinished) {
            return null;
        }
        return source;
    }

    public void clearSources(final Context context, final PrileVikApi.UserPrileVikData userPrileVikData) {
        // The memory and the flag are reset right away, so the next getLearnItem goes remote; the
        // file and cache deletion happen later on an io thread.
        sourcesById.clear();
        usingLocalData = false;
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                MainLearnDataFiles.delete(context, userPrileVikData.id);
                CacheStore.clearCache(context, userPrileVikData.id);
                // The single null emission only lets the subscriber complete; no value is used.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<>());
    }

    public List<LearnApi.ItemData> getKnownAItems(PrileVikApi.UserPrileVikData userPrileVikData) {
        // Returns the list held by the in-memory source itself, or null when no source is loaded
        // for this id.
        if (sourcesById.get(userPrileVikData.id) != null) return sourcesById.get(userPrileVikData.id).aItemsKnown;
        return null;
    }

    public List<LearnApi.ItemData> getKnownCItems(PrileVikApi.UserPrileVikData userPrileVikData) {
        if (sourcesById.get(userPrileVikData.id) != null) return sourcesById.get(userPrileVikData.id).cItemsKnown;
        return null;
    }

    public Observable<LearnApi.LearnItemData> getLearnItem(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik
    ) {
        // In local mode the in-memory source answers without any I/O; only when memory holds none
        // is the file read.
        if (usingLocalData) {
            MainLearnDataSource source = sourcesById.get(userPrileVik.id);
            if (source != null) {
                return Observable.just(source.getItemData());
            }
            return loadLocalLearnItem(context, userPrileVik);
        } else {
            return fetchLearnItemFromRemote(context, userPrileVik);
        }
    }

    /**
     * Reads the file at subscription, stores the parsed source in sourcesById, and fails with
     * FileNotFoundException when read returns null, whether the file is missing or was corrupt and
     * got deleted.
     */
    private Observable<LearnApi.LearnItemData> loadLocalLearnItem(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik
    ) {
        return Observable.create(new Observable.OnSubscribe<LearnApi.LearnItemData>() {
            @Override
            public void call(Subscriber<? super LearnApi.LearnItemData> subscriber) {
                MainLearnDataSource source = MainLearnDataFiles.read(context, userPrileVik.id);
                if (source != null) {
                    sourcesById.put(userPrileVik.id, source);
                    subscriber.onNext(source.getItemData());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new FileNotFoundException("learn data save fail userPrileVikId: " + userPrileVik.id));
                }
            }
        });
    }

    private Observable<LearnApi.LearnItemData> fetchLearnItemFromRemote(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik
    ) {
        return LearnApiClient.getInstance(context)
                .getLearnItems(userPrileVik.prilevikId)
                .flatMap(new Func1<LearnApi.LearnItemData, Observable<LearnApi.LearnItemData>>() {
                    @Override
                    public Observable<LearnApi.LearnItemData> call(LearnApi.LearnItemData learnItemData) {
                        // The check runs before any state change, so if it throws, nothing is
                        // saved and the error goes on to onErrorResumeNext like a request failure.
                        QueueChecker.checkLearnItemData(learnItemData);

                        MainLearnDataSource source = MainLearnDataFiles.read(context, userPrileVik.id);
                        // A saved source with the same date as the server data is reused, so
                        // progress already recorded for that date survives a refetch; a different
                        // date, or no file, rebuilds the source.
                        if (source != null && source.date != null && source.date.equals(learnItemData.date)) {
                            sourcesById.put(userPrileVik.id, source);
                        } else {
                            source = new MainLearnDataSource(userPrileVik, learnItemData);
                            // Counts come from the last fetchLearnStatus for this id; with no
                            // status fetched yet, the new source keeps its defaults.
                            Pair<Integer, Integer> counts = finishedCountsById.get(userPrileVik.id);
                            if (counts != null) {
                                source.setAlreadyFinishedCount(counts.first, counts.second);
                            }
                            MainLearnDataFiles.save(context, userPrileVik.id, source);
                            sourcesById.put(userPrileVik.id, source);
                            // The CacheStore entry for the id is cleared whenever a fresh source
                            // replaces the saved one.
                            CacheStore.clearCache(context, userPrileVik.id);
                        }

                        // The server's data is emitted even when the saved source was kept, so the
                        // caller always sees the remote queue.
                        return Observable.just(learnItemData);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LearnApi.LearnItemData>>() {
                    @Override
                    public Observable<? extends LearnApi.LearnItemData> call(Throwable throwable) {
                        // Only network errors fall back to the saved file, and its date is not
                        // checked here; other errors, or a network error with no file, propagate.
                        if (ErrorChecker.isNetworkError(throwable)) {
                            MainLearnDataSource source = MainLearnDataFiles.read(context, userPrileVik.id);
                            if (source != null) {
                                return Observable.just(source.getItemData());
                            }
                        }
                        return Observable.error(throwable);
                    }
                })
                .retryWhen(new RetryWithDelay(20, 500));
    }

    public Observable<LearnApi.LearnStatusData> getLearnStatus(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik
    ) {
        // The fetcher keeps only the application context, not the caller's.
        Context appContext = context.getApplicationContext();
        return MainLearnStatusLoader.createStatusObservable(
                new MainLearnStatusFetcher(this, appContext, userPrileVik))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    final Observable<LearnApi.LearnStatusData> fetchLearnStatus(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik
    ) {
        // Local mode is cleared before trying the server and comes back only if the fallback below
        // uses the saved file.
        usingLocalData = false;
        // The time zone sync runs on its own subscription and does not delay or affect the status
        // result.
        syncTimeZone(context);
        K12ApiService.Companion.getStatus(context, userPrileVik.prilevikId);
        return LearnApiClient.getInstance(context)
                .getLearnStatus(userPrileVik.prilevikId)
                .flatMap(new Func1<LearnApi.LearnStatusData, Observable<LearnApi.LearnStatusData>>() {
                    @Override
                    public Observable<LearnApi.LearnStatusData> call(LearnApi.LearnStatusData statusData) {
                        // Stored so that a source built later in fetchLearnItemFromRemote starts
                        // from the server's finished counts.
                        finishedCountsById.put(userPrileVik.id,
                                new Pair<>(statusData.aFinishedCount, statusData.cFinishedCount));

                        LearnDataExpireChecker.saveSyncTimes(context,
                                statusData.timestamp,
                                statusData.date);
                        Logger.info("TRACK_UPLOAD",
                                "get status from remote" +
                                        "\taf:" + statusData.aFinishedCount +
                                        "\ta:" + statusData.aCount +
                                        "\tcf:" + statusData.cFinishedCount +
                                        "\tc:" + statusData.cCount +
                                        "\tdate:" + statusData.date +
                                        "\tlearnTime:" + statusData.learningTime +
                                        "\ttimestamp:" + statusData.timestamp);

                        return Observable.just(statusData);
                    }
                })
                .retryWhen(new RetryWithDelay(5, 800))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LearnApi.LearnStatusData>>() {
                    @Override
                    public Observable<? extends LearnApi.LearnStatusData> call(Throwable error) {
                        // Any error, not only a network error, switches to an unexpired saved
                        // source and turns local mode on.
                        MainLearnDataSource source = MainLearnDataFiles.read(context, userPrileVik.id);
                        if (source != null && !LearnDataExpireChecker.isLearnDataExpired(context)) {
                            usingLocalData = true;
                            sourcesById.put(userPrileVik.id, source);
                            return Observable.just(source.getStatus());
                        }
                        // An HTTP 412 with no usable file emits a single null status instead of an
                        // error, so subscribers must accept null.
                        if (error instanceof HttpException
                                && ((HttpException) error).code() == 412) {
                            return Observable.just(null);
                        }
                        return Observable.error(error);
                    }
                });
    }

    private void syncTimeZone(final Context context) {
        UserTimeZoneRepository.getInstance(context)
                .fetchUserTimeZone()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<UserTimeZone>() {
                    @Override
                    public void onSuccess(UserTimeZone userTimeZone) {
                        // The server's time zone id is handed to LearnDataExpireChecker.
                        LearnDataExpireChecker.setLastLocalTimezoneId(context, userTimeZone.timezone);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                }));
    }

    /**
     * The update is applied to the in-memory source at once. When subscribed, it is applied again
     * to a fresh read of the file (the loaded source when the file is missing or unreadable), and
     * that copy replaces the in-memory entry only if the save succeeds. Nothing is written until
     * subscription.
     */
    public Observable<JsonElement> updateLearnData(
            final Context context,
            final PrileVikApi.UserPrileVikData userPrileVik,
            final LearnApi.UpdateLearnItemData updateData
    ) {
        MainLearnDataSource source = sourcesById.get(userPrileVik.id);
        if (source == null) {
            // With no source loaded, the immediate update is applied to a new object that is never
            // stored.
            source = new MainLearnDataSource();
        }
        source.update(updateData);
        return Observable.create(new Observable.OnSubscribe<JsonElement>() {
            @Override
            public void call(Subscriber<? super JsonElement> subscriber) {
                // The file is re-read so the update lands on the latest persisted state rather
                // than on the in-memory copy, as long as the file can be read.
                MainLearnDataSource latestSource = MainLearnDataFiles.read(context, userPrileVik.id);
                if (latestSource == null) {
                    // A missing or unreadable file falls back to the loaded source, so its book
                    // and finished counts are kept.
                    latestSource = sourcesById.get(userPrileVik.id);
                }
                if (latestSource == null) {
                    latestSource = new MainLearnDataSource();
                }
                latestSource.update(updateData);
                boolean saved = MainLearnDataFiles.save(context, userPrileVik.id, latestSource);
                if (saved) {
                    sourcesById.put(userPrileVik.id, latestSource);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } else {
                    // On failure the in-memory entry still holds the eager update from before
                    // subscription, while the file does not.
                    subscriber.onError(new FileNotFoundException("learn data save fail userPrileVikId: " + userPrileVik.id));
                }
            }
        });
    }
}
