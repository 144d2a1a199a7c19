/*
 * Turns the file-cache result into a NetModel stream: when the counts of requested ids and names
 * on disk match, the disk data is stored in memory and emitted; otherwise whatever was on disk
 * goes to memory and only the missing ids are fetched remotely, with StoreAndEmitFunc saving that
 * response to both caches.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import java.util.ArrayList;
import java.util.List;

import app.filecache.CacheStore;

import rx.Observable;

import rx.functions.Func1;

/**
 * Serves the entries found on disk and fetches the missing ones remotely.
 */
class FetchFunc implements Func1 {

    final List vocabIds;
    final String dictId;
    final BaseLoader loader;

    FetchFunc(BaseLoader loader, List vocabIds, String dictId) {
        this.loader = loader;
        this.vocabIds = vocabIds;
        this.dictId = dictId;
    }

    public Observable call(CacheStore.CacheFileMap cache) {
        Object result = loader.readFromFile(cache);
        List onDiskIds = cache.getNames();

        // Compares counts, not ids: 10 requested and 10 names on disk counts as a full hit.
        if (vocabIds.size() == onDiskIds.size()) {
            loader.storeToMemory(dictId, vocabIds, result);
            return Observable.just(result);
        }

        if (!onDiskIds.isEmpty()) {
            Object partial = loader.readFromFile(cache);
            loader.storeToMemory(dictId, onDiskIds, partial);
        }

        // Copies the request first, so removeAll leaves the caller's list untouched.
        List missing = new ArrayList(vocabIds);
        missing.removeAll(onDiskIds);

        return loader.fetchRemote(dictId, missing, false).flatMap(new StoreAndEmitFunc(this, missing));
    }

    /**
     * Untyped Func1 bridge that casts its input, so createFileSource must emit a CacheFileMap.
     */
    @Override
    public Object call(Object input) {
        return call((CacheStore.CacheFileMap) input);
    }
}
