/*
 * Receives a Long value and stores it, narrowed to Int, in the shared
 * filterableCountTaskStatusCount counter. The write is handed to MainThreadHelper.runOnMainThread.
 * Because the counter is an IntRef passed in from outside, whoever created this handler can read
 * the stored count; for example, 3L stores 3.
 */
package com.solvilix.bay.biz.words.v2.book.view

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.utils.MainThreadHelper
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable

/**
 * 执行查询可筛词数任务状态的操作执行器。
 *
 * @property dialog     选词弹窗。
 * @property taskId     异步任务 id。
 * @property filterableCountTaskStatusCount 状态查询次数。
 */
internal class GetFilterableCountTaskStatusHandler(
    private val dialog: WordBookActionDialog,
    private val taskId: String,
    private val filterableCountTaskStatusCount: Ref.IntRef
) : (Long) -> Observable<out Response<PrileVikInnerApi.GetFilterableVocabCountData>?> {
    override fun invoke(l: Long): Observable<out Response<PrileVikInnerApi.GetFilterableVocabCountData>?> {
        MainThreadHelper.runOnMainThread {
            run {
                filterableCountTaskStatusCount.element = l.toInt()
            }
        }
        throw NullPointerException()
    }

}
