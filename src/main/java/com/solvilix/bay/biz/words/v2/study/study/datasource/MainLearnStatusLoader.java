/*
 * Sets the order of steps for getting learn status when a pending archive may exist. Without an
 * archive, or when loading it throws, status comes straight from the remote source. Otherwise the
 * archive is first checked for a usable local source. If that fails, the archive is uploaded and
 * then remote status is fetched, and any failure along the way goes back to resolveStatusError
 * with its cause.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import rx.Observable;

final class MainLearnStatusLoader {

    interface MainLearnStatusSource {
        MainLearnDataStorage.MainLearnDataWithUserBook loadPendingBook() throws Exception;

        Observable<LearnApi.LearnStatusData> fetchRemoteStatus();

        Observable<LearnApi.LearnStatusData> resolveStatusError(
                MainLearnDataStorage.MainLearnDataWithUserBook archive,
                Throwable cause
        );

        Observable<Boolean> restorePendingLearnData(
                MainLearnDataStorage.MainLearnDataWithUserBook archive
        );
    }

    private static Observable<LearnApi.LearnStatusData> loadStatusOrFallback(
            MainLearnStatusSource source
    ) {
        MainLearnDataStorage.MainLearnDataWithUserBook archive;
        try {
            archive = source.loadPendingBook();
        } catch (Exception t) {
            // A failed archive load is treated like having no archive, so status is fetched from
            // the server.
            return source.fetchRemoteStatus();
        }
        if (archive == null) {
            return source.fetchRemoteStatus();
        }
        // The null cause marks the first attempt; MainLearnStatusFetcher answers it with an error
        // when no local source is valid, and that error starts the restore.
        return source.resolveStatusError(archive, null)
                .onErrorResumeNext(throwable -> restoreWithFallback(source, archive, throwable));
    }

    private static Observable<LearnApi.LearnStatusData> restoreWithFallback(
            MainLearnStatusSource source,
            MainLearnDataStorage.MainLearnDataWithUserBook archive,
            Throwable cause
    ) {
        // A failure in the upload or in the remote fetch that follows it reaches fallbackOnError,
        // which calls resolveStatusError again, this time with a non-null cause.
        return source.restorePendingLearnData(archive)
                .flatMap(success -> continueAfterRestore(source, success))
                .onErrorResumeNext(throwable -> fallbackOnError(source, archive, throwable));
    }

    private static Observable<LearnApi.LearnStatusData> continueAfterRestore(
            MainLearnStatusSource source,
            Boolean restored
    ) {
        // The Boolean is not inspected; any emission from the restore leads to a remote fetch.
        return source.fetchRemoteStatus();
    }

    private static Observable<LearnApi.LearnStatusData> fallbackOnError(
            MainLearnStatusSource source,
            MainLearnDataStorage.MainLearnDataWithUserBook archive,
            Throwable throwable
    ) {
        return source.resolveStatusError(archive, throwable);
    }

    static Observable<LearnApi.LearnStatusData> createStatusObservable(MainLearnStatusSource source) {
        // defer loads the archive separately for each subscriber and only at subscription, on
        // whatever scheduler the caller applies.
        return Observable.defer(() -> loadStatusOrFallback(source));
    }
}
