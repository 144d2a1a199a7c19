/*
 * A stateless function object, shaped for an Rx flatMap, that turns a QuoteSwitch into a one-item
 * Observable of its isEnable flag.
 */
package com.solvilix.biz.quote

import com.solvilix.biz.quote.http.QuoteSwitch
import rx.Observable

/**
 * 将服务端模型 QuoteSwitch 映射为发射其开关状态的 Observable。
 */
private object QuoteStatusMapper : (QuoteSwitch) -> Observable<out Boolean> {

    override fun invoke(qs: QuoteSwitch): Observable<out Boolean> {
        return Observable.just(qs.isEnable)
    }
}
