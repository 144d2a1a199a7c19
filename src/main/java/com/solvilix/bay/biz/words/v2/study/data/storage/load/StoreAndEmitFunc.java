/*
 * Writes a remote response for the missing ids into the memory cache and the file cache through
 * the loader held by fetchFunc, then emits the same model so the subscriber in subscribeFetch
 * receives it.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import java.util.List;

import rx.Observable;

import rx.functions.Func1;

class StoreAndEmitFunc implements Func1 {

    final FetchFunc fetchFunc;
    final List missingIds;

    StoreAndEmitFunc(FetchFunc myfetchFunc, List missingIds) {
        this.fetchFunc = myfetchFunc;
        this.missingIds = missingIds;
    }

    @Override
    public Observable call(Object model) {
        fetchFunc.loader.storeToMemory(fetchFunc.dictId, missingIds, model);
        fetchFunc.loader.storeToFile(fetchFunc.dictId, missingIds, model);
        return Observable.just(model);
    }
}
