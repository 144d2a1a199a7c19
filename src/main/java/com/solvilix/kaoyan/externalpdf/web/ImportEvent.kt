/*
 * Events in the import flow: Upload and Import always carry a request id, while Discard may lack
 * one and can keep the file.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.util.UUID

internal sealed interface ImportEvent {
    data class Upload(
        val requestId: String,
        val importId: UUID,
    ) : ImportEvent

    data class Discard(
        val importId: UUID,
        val requestId: String?,
        val keepFile: Boolean,
    ) : ImportEvent

    data class Import(
        val requestId: String,
        val importId: UUID?,
    ) : ImportEvent
}
