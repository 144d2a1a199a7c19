/*
 * Supplies PgModeHomeEntryViewV2 with a deferred action for a BookGuideStateStore; nothing runs
 * until the caller invokes the returned lambda.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.v2

import com.solvilix.bay.biz.words.v2.book.dialog.BookGuideStateStore

internal fun PgModeHomeEntryViewV2.checkPgModeTipDialogAction(dialog: BookGuideStateStore): () -> Unit {
    // Always fails with a NullPointerException
    return { throw NullPointerException() }
}
