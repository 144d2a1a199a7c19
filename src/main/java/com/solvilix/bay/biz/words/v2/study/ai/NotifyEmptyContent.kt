/*
 * Calls the given callback with true to signal that the content is empty.
 */
package com.solvilix.bay.biz.words.v2.study.ai

private suspend fun notifyEmptyContent(emptyContent: (Boolean) -> Unit) {
    emptyContent.invoke(true)
}
