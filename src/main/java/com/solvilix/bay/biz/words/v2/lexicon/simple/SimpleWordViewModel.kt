/*
 * Thin layer over SimpleLexiconRequests. Each method forwards its arguments straight to one
 * repository call and returns that call's result unchanged. The sorted list calls fix the order to
 * "CREATED_AT" with "DESC", so callers cannot choose another sort.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import androidx.lifecycle.ViewModel
import com.solvilix.base.android.AndroidAppHolder

class SimpleWordViewModel : ViewModel() {

    /**
     * Because of lazy, the repository is built only on the first call, and AndroidAppHolder.get()
     * is read then rather than when the ViewModel is created.
     */
    private val repository: SimpleLexiconRequests by lazy { SimpleLexiconRequests(AndroidAppHolder.get()) }

    fun fetchVocabPage(bookId: String, page: Int) = repository.fetchLearningItemsLite2(bookId, page)

    fun fetchSortedWordList(bookId: String, page: Int, pageSize: Int) =
        repository.fetchLearningWordList2(bookId, "CREATED_AT", "DESC", page, pageSize)

    fun fetchVocabLitePage(bookId: String, page: Int) = repository.fetchSimpleLearnedItemsLite2(bookId, page)

    fun fetchWordList(bookId: String, page: Int) = repository.fetchSimpleWordList2(bookId, "CREATED_AT", "DESC", page)

    fun fetchSortedWordPage(bookId: String, page: Int, pageSize: Int) =
        repository.fetchSimpleWordListPaged(bookId, "CREATED_AT", "DESC", page, pageSize)


    fun fetchWordPage(bookId: String, page: Int, pageSize: Int) =
        repository.fetchUnlearnedWordList(bookId, page, pageSize)

    fun fetchLitePage(bookId: String, page: Int) = repository.fetchUnlearnedItemsLite2(bookId, page)

    fun removeWords(bookId: String, wordIds: List<String>) =
        repository.postSimpleWords2(bookId, wordIds)

    /**
     * removeToFamiliar is passed through as is; the repository decides what it means.
     */
    fun removeWordsWithFlag(bookId: String, wordIds: List<String>, removeToFamiliar: Boolean) =
        repository.removeSimpleWords2(bookId, wordIds, removeToFamiliar)
}
