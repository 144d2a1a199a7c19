/*
 * Wraps one shortcut request from the dialog as a function of four callbacks, so a caller supplies
 * the open, answer-created, text and close handlers when it runs it.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.bay.biz.words.v2.study.ai.QuickAskCache
import com.solvilix.bay.biz.words.v2.study.ai.QuickAskItem

private class RunShortcutWithStatusCheckLambda(
    private val dialog: AiLearnDialog,
    private val item: QuickAskItem,
    private val shortcutType: Int
) : (
    () -> Unit,
    () -> Unit,
    (String?, Int?) -> Unit,
    (Boolean?, String?) -> Unit
) -> Unit {

    override fun invoke(
        start: () -> Unit,
        answerCreateSuccess: () -> Unit,
        reply: (String?, Int?) -> Unit,
        end: (Boolean?, String?) -> Unit
    ) {
        // The callbacks pass through unchanged, and the text sent is the item's trimmed text from
        // QuickAskCache, with the dialog's vocabIdFrom.
        dialog.askAiViewModel.runShortcut(
            vocabId = dialog.vocabIdFrom,
            text = QuickAskCache.trimmedText(item),
            shortcutType = shortcutType,
            onOpen = start,
            onAnswerCreate = answerCreateSuccess,
            onText = reply,
            onClose = end
        )
    }
}
