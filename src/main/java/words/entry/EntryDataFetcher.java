/*
 * Assembles one EntryData from several sources. The current user book, the check-in and the common
 * icons are requested together and zipped into a new EntryData. Then, in order, stages add the
 * stored progress and the learn status, look up tab info for each of the book's tags, and set the
 * special-tag flag. Every stage mutates the same EntryData object and passes it on. The later
 * stages read the userPrileVik set by the zip, so they depend on the zip running first.
 */
package words.entry;

import android.content.Context;

import app.error2.ErrorChecker;
import app.filecache.CacheStore;
import app.prilevik.cache.PrileVikCache;
import app.retry.RetryWithDelay;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.speed.main.home.entry.api.EntryApi;
import com.solvilix.bay.biz.words.speed.main.home.entry.api.EntryRepository;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService;
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataManager;
import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.sdk.v3.Checkin;

import java.util.List;

import logging.Logger;
import registry.ComponentRegistryImpl;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public final class EntryDataFetcher {

    private final Context context;

    public EntryDataFetcher(Context context) {
        this.context = context;
    }

    /**
     * Emits the current user book after saving it to PrileVikCache. A not-found error becomes
     * null, a network error falls back to the cached book, which may itself be null, and any other
     * error is logged and passed on.
     */
    private Observable<PrileVikApi.UserPrileVikData> fetchCurrentPrileVik() {
        return PrileVikService.getInstance(context)
                .getCurrentUserBook()
                .flatMap(new Func1<PrileVikApi.UserPrileVikData, Observable<PrileVikApi.UserPrileVikData>>() {
                    @Override
                    public Observable<PrileVikApi.UserPrileVikData> call(PrileVikApi.UserPrileVikData userPrileVik) {
                        // The book is saved before it is emitted, so a later call that hits a
                        // network error can fall back to the newest book.
                        PrileVikCache.saveUserPrileVik(context, userPrileVik);
                        return Observable.just(userPrileVik);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PrileVikApi.UserPrileVikData>>() {
                    @Override
                    public Observable<? extends PrileVikApi.UserPrileVikData> call(Throwable throwable) {
                        // If an error passes both checks, not-found is tested first and yields
                        // null rather than the cached book.
                        if (ErrorChecker.isNotFound(throwable)) {
                            return Observable.just(null);
                        } else if (ErrorChecker.isNetworkError(throwable)) {
                            return Observable.just(PrileVikCache.getUserPrileVik(context));
                        } else {
                            Logger.info("WordsEntryDataFetcher", "getCurrentUserPrileVik failed");
                            // Of the three zipped sources, only this one can fail the zip, because
                            // the check-in and icon sources below turn every error into null.
                            return Observable.error(throwable);
                        }
                    }
                });
    }

    public Observable<EntryData> fetchEntryData(final boolean checkSpecialTag) {
        CheckinService checkinService = ComponentRegistryImpl.getInstance().get(CheckinService.class);
        Observable<PrileVikApi.UserPrileVikData> prileVikDataObservable = fetchCurrentPrileVik();
        // A failed check-in request, and likewise a failed icon request below, only leaves that
        // field null instead of ending the whole result.
        Observable<Checkin> checkinObservable = checkinService.fetchCheckin(context)
                .onErrorResumeNext(new Func1<Throwable, Observable<Checkin>>() {
                    @Override
                    public Observable<Checkin> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                });
        Observable<EntryApi.IconDataList> iconDataListObservable = EntryRepository.getInstance(context).getCommonIcons()
                .onErrorResumeNext(new Func1<Throwable, Observable<EntryApi.IconDataList>>() {
                    @Override
                    public Observable<EntryApi.IconDataList> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                });
        // zip combines one item from each source into a fresh EntryData, and the stages after it
        // fill in the remaining fields.
        return Observable.zip(prileVikDataObservable, checkinObservable, iconDataListObservable,
                new Func3<PrileVikApi.UserPrileVikData, Checkin, EntryApi.IconDataList, EntryData>() {
                    @Override
                    public EntryData call(PrileVikApi.UserPrileVikData userPrileVik, Checkin checkin, EntryApi.IconDataList iconDataList) {
                        EntryData entryData = new EntryData();
                        entryData.userPrileVik = userPrileVik;
                        entryData.checkin = checkin;
                        entryData.iconDataList = iconDataList;
                        return entryData;
                    }
                })
                .flatMap(new Func1<EntryData, Observable<EntryData>>() {
                    @Override
                    public Observable<EntryData> call(final EntryData data) {
                        // Without a book there is nothing to look up, so progress stays 0 and
                        // learnStatus stays null.
                        if (data.userPrileVik == null) {
                            return Observable.just(data);
                        }
                        //读取学习进度
                        data.progress = CacheStore.readProgress(context, data.userPrileVik.id);

                        // The retry covers only the learn-status request, not the progress read
                        // above. If RetryWithDelay, built with 5 and 500, stops retrying, the
                        // error reaches the subscriber, since this stage has no fallback.
                        return MainLearnDataManager.getInstance()
                                .getLearnStatus(context, data.userPrileVik)
                                .map(new Func1<LearnApi.LearnStatusData, EntryData>() {
                                    @Override
                                    public EntryData call(LearnApi.LearnStatusData learnStatus) {
                                        data.learnStatus = learnStatus;
                                        return data;
                                    }
                                })
                                .retryWhen(new RetryWithDelay(5, 500));
                    }
                })
                .flatMap(new Func1<EntryData, Observable<EntryData>>() {
                    @Override
                    public Observable<EntryData> call(final EntryData data) {
                        // A missing book, a missing book detail or an empty tag list skips the
                        // lookups and leaves bookTabInfos null.
                        if (data.userPrileVik == null || data.userPrileVik.prilevik == null) {
                            return Observable.just(data);
                        }
                        if (data.userPrileVik.prilevik.tagIds == null || data.userPrileVik.prilevik.tagIds.isEmpty()) {
                            return Observable.just(data);
                        } else {
                            // concatMap queries the tags one at a time in list order, and each
                            // failed lookup becomes a null entry. For example, tags t1, t2 and t3
                            // with t2 failing give [info1, null, info3].
                            return Observable.from(data.userPrileVik.prilevik.tagIds)
                                    .concatMap(new Func1<String, Observable<BookFissionApi.BookTabInfo>>() {
                                        @Override
                                        public Observable<BookFissionApi.BookTabInfo> call(String tagId) {
                                            return BookFissionApiService.Companion
                                                    .getInstance(context)
                                                    .getBookTabInfo(tagId)
                                                    .onErrorResumeNext(Observable.just((BookFissionApi.BookTabInfo) null));
                                        }
                                    })
                                    .toList()
                                    .map(new Func1<List<BookFissionApi.BookTabInfo>, EntryData>() {
                                        @Override
                                        public EntryData call(List<BookFissionApi.BookTabInfo> bookTabInfos) {
                                            data.bookTabInfos = bookTabInfos;
                                            return data;
                                        }
                                    })
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends EntryData>>() {
                                        @Override
                                        public Observable<? extends EntryData> call(Throwable throwable) {
                                            return Observable.just(data);
                                        }
                                    });
                        }
                    }
                })
                .flatMap(new Func1<EntryData, Observable<EntryData>>() {
                    @Override
                    public Observable<EntryData> call(EntryData data) {
                        // When the caller does not ask for the check, hasSpecialTag stays false
                        // even if the tag is present.
                        if (!checkSpecialTag) {
                            return Observable.just(data);
                        }
                        if (data.userPrileVik == null) {
                            return Observable.just(data);
                        }
                        // The match is an exact contains check on the tag id list, and a missing
                        // book detail or tag list counts as no match.
                        if (data.userPrileVik.prilevik == null
                                || data.userPrileVik.prilevik.tagIds == null
                                || !data.userPrileVik.prilevik.tagIds.contains("bbohes")) {
                            return Observable.just(data);
                        }
                        data.hasSpecialTag = true;
                        return Observable.just(data);
                    }
                });
    }
}
