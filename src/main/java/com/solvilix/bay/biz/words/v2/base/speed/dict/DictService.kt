/*
 * Fetches a dictionary's titleCn through DictService2 and saves it to DictNameStore. On failure,
 * it emits the last saved name or the store's default.
 */
package com.solvilix.bay.biz.words.v2.base.speed.dict

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.book.api.DictService2
import rx.Observable

object DictService {

    fun fetchDictName(context: Context, dictId: String): Observable<String> {
        return DictService2
                .getInstance(context)
                .fetchDictData(dictId)
                .map {
                    // Saving first lets a later failed fetch return this name.
                    DictNameStore.saveDictName(context, dictId, it.titleCn)
                    it.titleCn
                }
                .onErrorResumeNext {
                    Observable.just(DictNameStore.getDictName(context, dictId))
                }
    }
}
