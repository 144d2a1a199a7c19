/*
 * Submits a preset quick question: it asks askAiViewModel for a quick question stream built from
 * the dialog's vocabIdFrom, the item's trimmed text and the shortcutType fixed at construction.
 * The caller's four stage callbacks are forwarded unchanged.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal class VipInputViewStateSubmitQuickQuestion1(
    private val dialog: AiLearnDialog,
    private val item: QuickAskCache.QuickAskItem,
    private val shortcutType: Int,
) : (() -> Unit, () -> Unit, (String, Int) -> Unit, (Boolean, String) -> Unit) -> Unit {
    override fun invoke(
        start: () -> Unit,
        answerCreateSuccess: () -> Unit,
        reply: (String, Int) -> Unit,
        end: (Boolean, String) -> Unit,
    ) {
        dialog.askAiViewModel.createQuickQuestionStream(
            vocabId = dialog.vocabIdFrom,
            input = QuickAskCache.getTrimmedText(item),
            shortcutType = shortcutType,
            start = start,
            answerCreateSuccess = answerCreateSuccess,
            reply = reply,
            end = end,
        )
    }
}
