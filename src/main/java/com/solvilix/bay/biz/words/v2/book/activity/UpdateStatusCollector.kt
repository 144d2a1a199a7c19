/*
 * Writes each emitted status into the shared reference, so after collection ends the reference
 * holds the status of the last emission.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * [AddCustomWordBookActivity.pollUpdateStatus]
 */
internal class UpdateStatusCollector(
    private val ref: Ref.ObjectRef<Int?>
) : FlowCollector<BookFissionApi.UpdateStatus> {
    override suspend fun emit(value: BookFissionApi.UpdateStatus) {
        ref.element = value.status
    }
}
