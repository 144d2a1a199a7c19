/*
 * Holds the state of a word search screen: it calls a SearchWordsService looked up from the
 * component registry and publishes history and search results through LiveData. History is read on
 * the IO dispatcher and then set on the main thread. Search results come from a subscription and
 * are cleared when it fails. If the lookup yields no service, each call that needs it returns
 * without effect. setCallback must run before queryWord, or the query receives a null config.
 */
package com.solvilix.bay.biz.words.v2.study.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.SearchWordsService
import app.extensions.subscribeWithCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import registry.ComponentRegistryImpl

class SearchWordsViewModel : ViewModel() {
    private var callback: SearchWordsService.PlayerConfig? = null

    /**
     * The lookup runs on first use, and lazy caches its result, so a null lookup stays null for
     * the life of this ViewModel.
     */
    private val searchWordsService: SearchWordsService? by lazy {
        ComponentRegistryImpl.getInstance().get(SearchWordsService::class.java)
    }

    private val historyWords = MutableLiveData<List<SearchWordsService.WordItem>>()
    val historyWordsLiveData: LiveData<List<SearchWordsService.WordItem>> = historyWords

    private val searchResults = MutableLiveData<List<SearchWordsService.WordItem>>()
    val searchResultsLiveData: LiveData<List<SearchWordsService.WordItem>> = searchResults

    fun clearHistoryWords(context: Context) {
        if (searchWordsService == null) return
        searchWordsService?.clearHistory(context) {
            historyWords.value = emptyList()
        }
    }

    fun clearSearchResults() {
        // Observers get null here, while clearHistoryWords posts an empty list instead.
        searchResults.value = null
    }

    fun queryWord(context: Context, word: String) {
        if (searchWordsService == null) return
        searchWordsService?.query(context = context, word = word, callback = callback)
    }

    fun loadHistoryWords(context: Context): Job = viewModelScope.launch {
        if (searchWordsService == null) return@launch
        val wordList = withContext(Dispatchers.IO) {
            searchWordsService?.getHistory(context)
        }
        historyWords.value = wordList
    }

    fun searchWords(context: Context, word: String) {
        if (searchWordsService == null) return
        searchWordsService?.search(
            context,
            word
        )?.subscribeWithCallbacks(
            context = context,
            onSuccess = {
                searchResults.value = it
            }, onException = {
                clearSearchResults()
            }
        )
    }

    fun setCallback(callback: SearchWordsService.PlayerConfig) {
        this.callback = callback
    }
}
