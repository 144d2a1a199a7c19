package com.solvilix.bay.biz.words.v2.book.activity

/**
 * Function object that forwards words and originalTaskId to reUploadVocabs of the held
 * activity.
 */
internal class ReUploadVocabsCallback(private val activity: AddCustomWordBookActivity) :
    (List<String>, String) -> Unit {
    override fun invoke(words: List<String>, originalTaskId: String) {
        activity.reUploadVocabs(words, originalTaskId)
    }
}
