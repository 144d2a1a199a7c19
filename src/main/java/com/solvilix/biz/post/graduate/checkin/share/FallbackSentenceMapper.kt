/*
 * Supplies a default CheckinSentence when the sentence request fails. It is passed to
 * onErrorResumeNext so that fetchPageShareData still zips with the page meta instead of failing
 * the whole share-data chain.
 */
package com.solvilix.biz.post.graduate.checkin.share

import com.solvilix.biz.post.graduate.common.api.model.CheckinSentence
import com.solvilix.biz.post.graduate.common.api.model.WeiboSentence
import com.solvilix.lib.anr.mt.MethodTrace

import rx.Observable
import rx.functions.Func1

class FallbackSentenceMapper: Func1<Throwable?, Observable<CheckinSentence>?> {
    override fun call(throwable: Throwable?): Observable<CheckinSentence>? {
        MethodTrace.enter(9194);
        val fallbackSentence = fallbackSentence(throwable)
        MethodTrace.exit(9194);
        return fallbackSentence
    }

    fun fallbackSentence(throwable: Throwable?): Observable<CheckinSentence>? {
        MethodTrace.enter(9195);
        // The throwable is never read, so every error maps to the same single-item Observable
        // holding this fixed sentence.
        val weiboSentence = WeiboSentence("梦与远方，我们终将抵达!", "", "")
        val sentence = CheckinSentence(weiboSentence)
        val just = Observable.just(sentence)
        MethodTrace.exit(9195);
        return just
    }

}
